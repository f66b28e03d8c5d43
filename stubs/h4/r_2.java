// Compile-only stand-in for Guava's ImmutableList as minified into the app; only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package h4;

public abstract class r_2<E> extends java.util.AbstractList<E> {
}
