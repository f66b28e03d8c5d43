/*
 * Stand-in for the servers the app talks to, which can't be had here: the link-check service that
 * CheckUrlCoroutine asks and the one VideoApi falls back to, the media files they list, the update
 * check (AdsTypeLoader), the more-apps list (LfAppsFetcher) and the purchase check (PurchaseChecker).
 * Only runs started by the tests' Robolectric runner reach it; nothing in the app names it.
 *
 * start() brings up one HTTP proxy on 127.0.0.1 (ProxyServer) that serves every request itself
 * (Services), and routes the JVM to it through the standard settings alone: http(s).proxyHost and
 * http(s).proxyPort, and a trust store (javax.net.ssl.trustStore) holding the proxy's own CA, so that
 * the TLS clients built after it (the app's OkHttp client, HttpURLConnection) trust it.
 * The state below (version records, more-apps list, request log) is what a test may set or read.
 */
package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Standin {

    /** What the update check answers for one package. */
    public static final class VersionRecord {
        /** CurrentCodeVersion; the app shows its update dialog above 3. */
        public volatile int code;
        /** WelcomeMsg, shown when the app has moved to newPackage. */
        public volatile String message = "";
        /** NewPackageID, or null (sent as JSON null) while the app has not moved. */
        public volatile String newPackage;
    }

    /** One entry of the more-apps list. */
    public static final class MoreApp {
        public final String name;
        public final String description;
        public final String packageName;

        public MoreApp(String name, String description, String packageName) {
            this.name = name;
            this.description = description;
            this.packageName = packageName;
        }
    }

    /** The version records the update check answers from, by package; the app's own is at version 1 (its versionCode). */
    public static final Map<String, VersionRecord> VERSIONS = new ConcurrentHashMap<>();
    /** The more-apps list. */
    public static final List<MoreApp> MORE_APPS = new CopyOnWriteArrayList<>();
    /** Video ids whose media files the stand-in fails (500), as a broken server would. */
    public static final Set<String> FAILING_MEDIA = ConcurrentHashMap.newKeySet();
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static volatile CountDownLatch mediaGate = new CountDownLatch(0);
    private static ProxyServer proxy;

    static {
        version("saver.tik.tok.video.downloader").code = 1;
        MORE_APPS.add(new MoreApp("Stand-in Notes", "Notes that stay on your phone", "standin.example.notes"));
    }

    private Standin() { }

    /** Starts the stand-in and routes this JVM to it (once; later calls return at once). Returns its port. */
    public static synchronized int start() {
        if (proxy == null) {
            try {
                ProxyServer server = new ProxyServer(new Services());
                File trustStore = File.createTempFile("standin-ca", ".jks");
                trustStore.deleteOnExit();
                KeyStore store = KeyStore.getInstance("JKS");
                store.load(null, null);
                store.setCertificateEntry("standin-ca", server.ca.certificate());
                try (OutputStream out = new FileOutputStream(trustStore)) {
                    store.store(out, "standin".toCharArray());
                }
                System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
                System.setProperty("javax.net.ssl.trustStorePassword", "standin");
                System.setProperty("javax.net.ssl.trustStoreType", "JKS");
                for (String scheme : new String[] {"http", "https"}) {
                    System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                    System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
                }
                proxy = server;
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException("stand-in did not start", e);
            }
        }
        return proxy.port();
    }

    /** The version record of a package (made, at version 0, if it had none). */
    public static VersionRecord version(String packageName) {
        return VERSIONS.computeIfAbsent(packageName, p -> new VersionRecord());
    }

    /** What the stand-in received so far, one line each: the service, the method and what it was asked. */
    public static List<String> requests() {
        return new ArrayList<>(REQUESTS);
    }

    /** From now on, media answers send their headers and half their bytes, then wait for releaseMedia(). */
    public static void holdMedia() {
        mediaGate = new CountDownLatch(1);
    }

    public static void releaseMedia() {
        mediaGate.countDown();
    }

    static void awaitMedia() throws InterruptedException {
        mediaGate.await();
    }

    public static void clearRequests() {
        REQUESTS.clear();
    }

    static void log(String line) {
        REQUESTS.add(line);
    }
}
