// Compile-only stand-in for a library type under an invented decompiler name (a player); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package player;

import query.QueryEngine;

public class Player {
    public interface Listener {
        void onChanged(Object state);

        void onMediaSourceChanged(MediaSource source, int index);

        void onStateChanged(Object state, QueryEngine engine);
    }
}
