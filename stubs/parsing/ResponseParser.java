// Compile-only stand-in for a library type under an invented decompiler name (datatransport's LogResponse parser); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package parsing;

import java.io.IOException;
import java.io.Reader;

public class ResponseParser {
    public static Object parse(Reader reader) throws IOException {
        return null;
    }
}
