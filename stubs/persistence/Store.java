// Compile-only stand-in for a library type under an invented decompiler name (datatransport's event store); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package persistence;

public class Store {
    public Object runTask() {
        return null;
    }
}
