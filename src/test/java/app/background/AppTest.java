/*
 * Shared base for the Robolectric tests. Before each test it sends io-scheduler work to the
 * trampoline scheduler, so that work runs on the calling thread, and it initialises Prefs against
 * the test application. After each test it resets every RxJava hook. Subclasses call launch to get
 * a set-up MainActivity, idle to drain posted main-looper work, and dialogTitle to read the newest
 * alert dialog.
 */
package app.background;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import ui.MainActivity;
import util.Prefs;

/** Runs the io steps on the test thread; their results arrive when the main looper idles. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void runIoInline() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Prefs.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert dialog has been created yet.
        return dialog == null ? null : shadowOf(dialog).getTitle().toString();
    }
}
