/*
 * Prints the state of a freshly launched MainActivity for manual inspection: the status line, the
 * newest dialog's title and message if that dialog is still showing, and the name of every place
 * in the list adapter. It asserts nothing, so it only fails if the launch itself throws.
 */
package ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.background.AppTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app under Robolectric and prints what the main screen shows: mvn test -Dtest=AppLauncher */
public class AppLauncher extends AppTest {
    @Test
    public void launchApp() {
        MainActivity activity = launch();
        System.out.println("Status: " + activity.status.getText());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        }
        for (int i = 0; i < activity.getPlacesFragment().adapter.getCount(); i++) {
            System.out.println("- " + activity.getPlacesFragment().adapter.getItem(i).name);
        }
    }
}
