package app.download;

import android.content.DialogInterface;

/**
 * "Later" on the update dialog: closes it and changes nothing.
 */
public final class LateClickListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance; the listener holds no state, so every dialog can reuse it.
     */
    public static final LateClickListener INSTANCE = new LateClickListener();

    private LateClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
