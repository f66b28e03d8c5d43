// Compile-only stand-in for a kotlin-stdlib multifile-facade part of kotlin.io.FilesKt (synthetic there, so it
// cannot be extended). No job reaches it.
package app.filebase;

public class FileHelperBase {
}
