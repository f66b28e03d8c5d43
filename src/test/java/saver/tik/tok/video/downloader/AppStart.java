package saver.tik.tok.video.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import standin.Standin;

/**
 * The start command (kept out of the test suite by its name):
 * {@code mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 * Runs the app as Android would, under Robolectric with the stand-in servers up: the manifest's App,
 * then its launcher activity; lets the splash hand over, prints what the main screen shows and saves
 * a screenshot of it to target/app-start.png.
 */
@RunWith(StandinRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume, as a real launch does.
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("launcher activity: " + splash.getClass().getName());

        // One second of main-looper time lets the splash's delayed handover run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Failing here keeps a missing handover from looking like an empty main screen.
        if (next == null) throw new AssertionError("the launcher activity started nothing");
        Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("main screen: " + main.getClass().getName());

        // let the main screen's background work (update check, more-apps list) reach the stand-in and come back
        for (int i = 0; i < 50; i++) {
            // Real sleeps let worker threads progress, and each idle runs what they posted to the
            // main looper. Fifty rounds of 100 ms give about 5 s.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("stand-in received: " + Standin.requests());

        System.out.println("the main screen shows:");
        printTexts(main.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("over it, a dialog shows:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }

        View decor = main.getWindow().getDecorView();
        // The decor has a size only after setup's layout; createBitmap throws
        // IllegalArgumentException on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Maven Surefire sets basedir to the module directory; without it the current directory is
        // used.
        File png = new File(System.getProperty("basedir", "."), "target/app-start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getCanonicalPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Only the component's class name is used; an intent without a component throws
        // NullPointerException.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** The texts (or, when empty, the hints) of the visible views, in layout order, each with its view id. */
    private static void printTexts(View view, String indent) {
        // isShown() is false if this view or any ancestor is hidden, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                String id = "-";
                try {
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException noName) {
                    // a view without an id, or with a generated one
                }
                // Newlines are flattened so that each view prints on one line.
                System.out.println(indent + id + ": " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }
}
