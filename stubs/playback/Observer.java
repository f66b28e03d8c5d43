// Compile-only stand-in for a library type under an invented decompiler name (a player listener); only dead library cases of the merged-lambda classes
// (com.applovin.exoplayer2.a/.b, androidx.core.view.inputmethod.a_2) name it, and no job reaches it.
package playback;

public interface Observer {
    void onCueChanged();

    void onPlayerReleased();

    void onSeekProcessed();

    void onPlayerChanged();

    void onPlaybackStarted();

    void onPlaybackStartedLegacy();

    void onPlaybackEnded();

    void onPlaybackReset();

    void onStart();

    void onStop();
}
