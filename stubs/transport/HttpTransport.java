// Compile-only stand-in for a library type under an invented decompiler name (datatransport's CctTransportBackend); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package transport;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public class HttpTransport {
    public int readTimeout;
    public Encoder encoder;

    public interface Encoder {
        void encode(Object payload, Writer writer) throws IOException;
    }

    public static class Request {
        public URL url;
        public String apiKey;
        public Object payload;
    }

    public static class Response {
        /**
         * Keeps none of its arguments, unlike the library's response, which holds them.
         */
        public Response(int status, URL redirect, long nextRequestWaitMillis) {
        }
    }
}
