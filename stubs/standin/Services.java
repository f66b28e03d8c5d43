/*
 * Part of the stand-in for the servers the app talks to (see Standin). Plays, told apart by host, path
 * and method (taken from the app's own encoded constants, see AppNames):
 * - the link-check service that CheckUrlCoroutine asks: its page (GET) starts a session and sets the
 *   session and XSRF cookies; its API (POST, JSON) answers from the link it receives when the session
 *   headers match, listing a video, its music and a thumbnail; a link it cannot read gets its failure
 *   answer, and so does a request without a valid session;
 * - the link-check service that VideoApi falls back to (POST, multipart form): the same work in its
 *   own format, with addresses relative to its host;
 * - the media files both list (GET, with Content-Length and byte ranges), made by Media;
 * - the update check of AdsTypeLoader (POST, JSON): answers for the package it is given from the
 *   version record held here (Standin.version);
 * - the more-apps list of LfAppsFetcher (GET): the list held here (Standin.MORE_APPS), without the
 *   asking package;
 * - the purchase check of PurchaseChecker (POST, JSON): always refuses every purchase it is sent.
 */
package standin;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Services {
    private static final String JSON = "application/json; charset=utf-8";
    private static final String SESSION_COOKIE = "standin_session";
    private static final String MEDIA = "/standin-media/";
    private static final Pattern VIDEO_ID = Pattern.compile("[A-Za-z0-9_-]*[0-9][A-Za-z0-9_-]*");

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> mediaFiles = new ConcurrentHashMap<>();
    private volatile AppNames names;

    Exchange.Answer answer(Exchange ex) {
        try {
            if (names == null) names = new AppNames();
            AppNames n = names;
            if (ex.is("GET", n.pageUrl)) return sessionPage();
            if (ex.is("POST", n.apiUrl)) return linkCheck(ex, n);
            if (ex.is("POST", n.fallbackUrl)) return fallbackCheck(ex, n);
            if (ex.is("POST", n.updateUrl)) return updateCheck(ex);
            if (ex.is("GET", n.moreAppsUrl)) return moreApps(ex);
            if (ex.is("POST", n.purchaseUrl)) return purchaseCheck(ex);
            if (ex.method.equals("GET") && ex.path.startsWith(MEDIA)) return media(ex);
            Standin.log("unknown " + ex.method);
            return new Exchange.Answer(404, "text/plain", "not found");
        } catch (Exception e) {
            e.printStackTrace();
            return new Exchange.Answer(500, "text/plain", String.valueOf(e));
        }
    }

    /** The video id of a link: an http(s) address whose last path segment holding a digit names it. */
    static String videoId(String link) {
        if (link == null) return null;
        try {
            java.net.URI uri = new java.net.URI(link.trim());
            if (uri.getHost() == null || !String.valueOf(uri.getScheme()).matches("https?") || uri.getPath() == null) return null;
            String id = null;
            for (String segment : uri.getPath().split("/")) {
                if (segment.length() >= 5 && VIDEO_ID.matcher(segment).matches()) id = segment;
            }
            return id;
        } catch (java.net.URISyntaxException e) {
            return null;
        }
    }

    private static String title(String id) {
        return "Stand-in clip " + id + " #standin";
    }

    private Exchange.Answer sessionPage() {
        Standin.log("session-page GET");
        String sid = token();
        String xsrf = token();
        sessions.put(sid, xsrf);
        return new Exchange.Answer(200, "text/html; charset=utf-8", "<!doctype html><title>Stand-in</title><p>link check</p>")
                .header("Set-Cookie", "XSRF-TOKEN=" + xsrf + "; Max-Age=7200; Path=/; SameSite=Lax")
                .header("Set-Cookie", SESSION_COOKIE + "=" + sid + "; Max-Age=7200; Path=/; HttpOnly; SameSite=Lax");
    }

    private Exchange.Answer linkCheck(Exchange ex, AppNames n) throws JSONException {
        String link = new JSONObject(ex.text()).optString("url", null);
        Standin.log("link-check POST " + link);
        Matcher m = Pattern.compile("(?:^|;)\\s*" + SESSION_COOKIE + "=([^;]*)").matcher(String.valueOf(ex.header(n.cookieHeader)));
        String xsrf = m.find() ? sessions.get(m.group(1)) : null;
        if (xsrf == null || !xsrf.equals(ex.header(n.xsrfHeader))) {
            return new Exchange.Answer(419, JSON, new JSONObject().put("message", "session expired").toString());
        }
        String id = videoId(link);
        if (id == null) {
            return new Exchange.Answer(422, JSON, new JSONObject().put("message", "link not readable").toString());
        }
        String[] k = n.apiKeys;
        String base = ex.origin() + MEDIA + id + "/";
        JSONArray list = new JSONArray()
                .put(new JSONObject().put(k[0], base + "video.mp4").put(k[4], id + ".mp4").put(k[5], "mp4").put(k[6], "video"))
                .put(new JSONObject().put(k[0], base + "music.mp3").put(k[4], id + ".mp3").put(k[5], "mp3").put(k[6], "audio"));
        JSONObject root = new JSONObject()
                .put(k[0], list)
                .put(k[1], new JSONObject().put(k[3], title(id)))
                .put(k[2], base + "thumb.jpg");
        return new Exchange.Answer(200, JSON, root.toString());
    }

    private Exchange.Answer fallbackCheck(Exchange ex, AppNames n) throws JSONException {
        String link = formField(ex, n.fallbackForm[0]);
        Standin.log("link-check-fallback POST " + link);
        String id = videoId(link);
        String[] k = n.fallbackKeys;
        JSONObject root = new JSONObject();
        if (id == null) {
            root.put(k[0], -1).put(k[2], "link not readable");
        } else {
            String base = MEDIA + id + "/";
            JSONObject data = new JSONObject()
                    .put(k[5], id)
                    .put(k[6], title(id))
                    .put(k[7], base + "thumb.jpg")
                    .put(k[8], base + "video.mp4")
                    .put(k[9], base + "video.mp4")
                    .put(k[10], base + "music.mp3");
            root.put(k[0], 0).put(k[1], data).put(k[2], k[4]);
        }
        return new Exchange.Answer(200, JSON, root.toString());
    }

    private Exchange.Answer updateCheck(Exchange ex) throws JSONException {
        String pkg = new JSONObject(ex.text()).optString("PackageID", null);
        Standin.log("update-check POST " + pkg);
        Standin.VersionRecord record = pkg == null ? null : Standin.VERSIONS.get(pkg);
        if (record == null) {
            return new Exchange.Answer(404, JSON, new JSONObject().put("Active", 0).toString());
        }
        JSONObject root = new JSONObject()
                .put("Active", 1)
                .put("CurrentCodeVersion", record.code)
                .put("WelcomeMsg", record.message)
                .put("NewPackageID", record.newPackage == null ? JSONObject.NULL : record.newPackage)
                .put("Banner", 1)
                .put("Popup", 1)
                .put("Native", 1);
        return new Exchange.Answer(200, JSON, root.toString());
    }

    private Exchange.Answer moreApps(Exchange ex) throws JSONException {
        String asking = ex.queryParameter("ap");
        Standin.log("more-apps GET " + asking);
        JSONArray list = new JSONArray();
        for (Standin.MoreApp app : Standin.MORE_APPS) {
            if (app.packageName.equals(asking)) continue;
            list.put(new JSONObject()
                    .put("Icon", ex.origin() + MEDIA + app.packageName + "/icon.png")
                    .put("Name", app.name)
                    .put("Description", app.description)
                    .put("Package", app.packageName));
        }
        return new Exchange.Answer(200, JSON, list.toString());
    }

    private Exchange.Answer purchaseCheck(Exchange ex) throws JSONException {
        JSONArray purchases;
        try {
            purchases = new JSONArray(ex.text());
        } catch (JSONException e) {
            Standin.log("purchase-check POST unreadable");
            return new Exchange.Answer(400, JSON, new JSONObject().put("Success", false).toString());
        }
        JSONArray list = new JSONArray();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < purchases.length(); i++) {
            String id = purchases.getJSONObject(i).optString("pID");
            ids.append(i > 0 ? "," : "").append(id);
            list.put(new JSONObject().put("pID", id).put("valid", false));
        }
        Standin.log("purchase-check POST " + ids + " refused");
        return new Exchange.Answer(200, JSON, new JSONObject().put("Success", true).put("PList", list).toString());
    }

    /** GET of a made media file, whole or by a byte range (so downloads can resume). */
    private Exchange.Answer media(Exchange ex) {
        String[] parts = ex.path.substring(MEDIA.length()).split("/");
        String name = parts.length == 2 ? parts[1] : "";
        Standin.log("media " + ex.method + " " + String.join("/", parts));
        String key = parts[0];
        if (Standin.FAILING_MEDIA.contains(key)) return new Exchange.Answer(500, "text/plain", "media failed");
        byte[] file;
        String type;
        switch (name) {
            case "video.mp4": file = mediaFiles.computeIfAbsent(key + "/" + name, x -> Media.video(key)); type = "video/mp4"; break;
            case "music.mp3": file = mediaFiles.computeIfAbsent(name, x -> Media.mp3()); type = "audio/mpeg"; break;
            case "thumb.jpg": file = mediaFiles.computeIfAbsent(key + "/" + name, x -> Media.picture(key, 240, 320, "jpg")); type = "image/jpeg"; break;
            case "icon.png": file = mediaFiles.computeIfAbsent(key + "/" + name, x -> Media.picture(key, 96, 96, "png")); type = "image/png"; break;
            default: return new Exchange.Answer(404, "text/plain", "not found");
        }
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.header("Range")));
        Exchange.Answer answer;
        if (!range.matches()) {
            answer = new Exchange.Answer(200, type, file).header("Accept-Ranges", "bytes");
            answer.gated = true;
            return answer;
        }
        int start = Integer.parseInt(range.group(1));
        int end = range.group(2).isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(range.group(2)), file.length - 1);
        if (start >= file.length || start > end) {
            return new Exchange.Answer(416, null, new byte[0]).header("Content-Range", "bytes */" + file.length);
        }
        answer = new Exchange.Answer(206, type, java.util.Arrays.copyOfRange(file, start, end + 1))
                .header("Accept-Ranges", "bytes")
                .header("Content-Range", "bytes " + start + "-" + end + "/" + file.length);
        answer.gated = true;
        return answer;
    }

    /** One text field of a multipart/form-data body (the boundary is the body's first line). */
    private static String formField(Exchange ex, String field) {
        String body = new String(ex.body, java.nio.charset.StandardCharsets.UTF_8);
        int eol = body.indexOf("\r\n");
        if (!body.startsWith("--") || eol < 0) return null;
        String boundary = body.substring(0, eol);
        Map<String, String> fields = new HashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (m.find()) fields.put(m.group(1), part.substring(split + 4).replaceFirst("\r\n$", ""));
        }
        return fields.get(field);
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
