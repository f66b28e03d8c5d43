/*
 * Part of the stand-in for the servers the app talks to (see Standin): the one address the run's JVM
 * proxy settings point at. It is an HTTP proxy on 127.0.0.1 that serves every request itself: it
 * accepts CONNECT and ends TLS with a certificate made for the requested host by its own CA, and it
 * also serves plain-http requests sent in absolute form. Each request goes to Services.
 */
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import okhttp3.tls.HeldCertificate;

final class ProxyServer {
    private static final char[] KEY_PASSWORD = "standin".toCharArray();

    final HeldCertificate ca = new HeldCertificate.Builder()
            .certificateAuthority(0)
            .commonName("Stand-in CA")
            .build();
    private final Map<String, SSLContext> contexts = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-connection");
        t.setDaemon(true);
        return t;
    });
    private final ServerSocket server;
    private final Services services;

    ProxyServer(Services services) throws IOException {
        this.services = services;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Robolectric puts Conscrypt first among the JVM's security providers, which the JDK's TLS
        // classes cannot set themselves up with: let them set up now, on the JDK's own providers.
        List<Provider> ahead = new ArrayList<>();
        for (Provider p : Security.getProviders()) {
            if (p.getName().equals("SUN")) break;
            ahead.add(p);
            Security.removeProvider(p.getName());
        }
        try {
            contextFor("localhost").createSSLEngine().getSSLParameters();
        } finally {
            for (int i = 0; i < ahead.size(); i++) Security.insertProviderAt(ahead.get(i), i + 1);
        }
        Thread accept = new Thread(this::acceptAll, "standin-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    private void acceptAll() {
        while (true) {
            try {
                Socket socket = server.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream raw = s.getInputStream();
            String first = Exchange.readLine(raw);
            if (first == null) return;
            if (first.startsWith("CONNECT ")) {
                String authority = first.split(" ")[1];
                int colon = authority.lastIndexOf(':');
                String host = authority.substring(0, colon);
                int port = Integer.parseInt(authority.substring(colon + 1));
                while (!Exchange.readLine(raw).isEmpty()) { }
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket tls = (SSLSocket) contextFor(host).getSocketFactory().createSocket(s, host, port, true);
                tls.setUseClientMode(false);
                exchanges(null, new BufferedInputStream(tls.getInputStream()), new BufferedOutputStream(tls.getOutputStream()), "https", host);
            } else {
                exchanges(first, new BufferedInputStream(raw), new BufferedOutputStream(s.getOutputStream()), "http", null);
            }
        } catch (Exception e) {
            // the client closed or gave up on the connection
        }
    }

    /** Serves the requests of one connection (kept alive) until the client closes it. */
    private void exchanges(String line, InputStream in, OutputStream out, String scheme, String tunnelHost) throws IOException {
        if (line == null) line = Exchange.readLine(in);
        while (line != null && !line.isEmpty()) {
            Exchange exchange = new Exchange(line, in, scheme, tunnelHost);
            Exchange.Answer answer = services.answer(exchange);
            boolean close = exchange.closes();
            answer.write(out, close);
            if (close) return;
            line = Exchange.readLine(in);
        }
    }

    /** A TLS server context whose certificate is made for this host and signed by the stand-in's CA. */
    private SSLContext contextFor(String host) {
        return contexts.computeIfAbsent(host, h -> {
            try {
                HeldCertificate cert = new HeldCertificate.Builder()
                        .commonName(h)
                        .addSubjectAlternativeName(h)
                        .signedBy(ca)
                        .build();
                KeyStore keys = KeyStore.getInstance("JKS");
                keys.load(null, null);
                keys.setKeyEntry("host", cert.keyPair().getPrivate(), KEY_PASSWORD,
                        new Certificate[] {cert.certificate(), ca.certificate()});
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                kmf.init(keys, KEY_PASSWORD);
                SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
                context.init(kmf.getKeyManagers(), null, null);
                return context;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
