/*
 * Part of the stand-in for the servers the app talks to (see Standin): one HTTP/1.1 request as the
 * stand-in proxy received it (plain or inside a CONNECT tunnel), and the answer written back to it.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Exchange {
    final String method;
    final String scheme;
    final String host;
    final String path;
    final String query;
    final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final byte[] body;

    /** Reads the rest of a request whose first line is given; tunnelHost is the CONNECT host, or null. */
    Exchange(String requestLine, InputStream in, String scheme, String tunnelHost) throws IOException {
        String[] parts = requestLine.split(" ");
        if (parts.length < 3) throw new IOException("bad request line");
        method = parts[0];
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            // Repeated headers are joined with "; ", as Cookie lines are. HTTP joins other
            // repeated fields with ", ".
            if (colon > 0) headers.merge(line.substring(0, colon).trim(), line.substring(colon + 1).trim(), (a, b) -> a + "; " + b);
        }
        String target = parts[1];
        String authority = tunnelHost;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            // absolute form: a plain-http request sent through the proxy
            URI uri = URI.create(target);
            scheme = uri.getScheme();
            authority = uri.getHost();
            target = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
        }
        if (authority == null) authority = headers.getOrDefault("Host", "");
        this.scheme = scheme;
        this.host = authority.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        int q = target.indexOf('?');
        path = (q < 0 ? target : target.substring(0, q)).replaceFirst("^/*", "/");
        query = q < 0 ? "" : target.substring(q + 1);
        body = readBody(in);
    }

    private byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only a Content-Length body is read. A chunked request body, which HTTP/1.1 allows, is
        // left unread in the stream.
        if (headers.containsKey("Content-Length")) {
            out.write(in.readNBytes(Integer.parseInt(headers.get("Content-Length"))));
        }
        return out.toByteArray();
    }

    /** True when this request is the given method on the host and path of the given address. */
    boolean is(String method, String address) {
        URI uri = URI.create(address);
        String p = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        return this.method.equals(method) && host.equalsIgnoreCase(uri.getHost()) && path.equals(p);
    }

    String header(String name) {
        return headers.get(name);
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The value of one query parameter, URL-decoded, or null. */
    String queryParameter(String name) {
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** This exchange's own origin, for the addresses of media the stand-in serves from the same host. */
    String origin() {
        return scheme + "://" + host;
    }

    boolean closes() {
        return "close".equalsIgnoreCase(headers.get("Connection"));
    }

    /** Reads one CRLF-terminated line byte by byte (so nothing past it is consumed), or null at the end. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
    }

    /** An answer: status, headers (repeatable, e.g. Set-Cookie) and body. */
    static final class Answer {
        final int status;
        final List<String[]> headers = new ArrayList<>();
        final byte[] body;
        /** A media answer: its second half waits while the stand-in holds media (Standin.holdMedia). */
        boolean gated;

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.body = body;
            if (contentType != null) header("Content-Type", contentType);
        }

        Answer(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        Answer header(String name, String value) {
            headers.add(new String[] {name, value});
            return this;
        }

        void write(OutputStream out, boolean close) throws IOException {
            StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(status).append(' ').append(reason(status)).append("\r\n");
            for (String[] h : headers) sb.append(h[0]).append(": ").append(h[1]).append("\r\n");
            sb.append("Content-Length: ").append(body.length).append("\r\n");
            if (close) sb.append("Connection: close\r\n");
            out.write(sb.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            if (gated) {
                out.write(body, 0, body.length / 2);
                out.flush();
                try {
                    Standin.awaitMedia();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                out.write(body, body.length / 2, body.length - body.length / 2);
            } else {
                out.write(body);
            }
            out.flush();
        }

        private static String reason(int status) {
            switch (status) {
                case 200: return "OK";
                case 206: return "Partial Content";
                case 400: return "Bad Request";
                case 404: return "Not Found";
                case 416: return "Range Not Satisfiable";
                case 419: return "Page Expired";
                case 422: return "Unprocessable Entity";
                default: return "Error";
            }
        }
    }
}
