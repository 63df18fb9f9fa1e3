/*
 * Calls SideSheetStateHandler and SwitchedCallback directly with the arguments the side sheet and
 * Firebase component code would pass. The side sheet test covers refused states, direct setting, a
 * change that waits for the main looper, and a change applied at once after the view is detached.
 * The Firebase test checks the objects built from a hand-made container, the version strings, and
 * the values read from cursors.
 */
package app.background;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The side sheet and Firebase steps, called the way Material and Firebase call them. */
public class LibraryStepsTest extends AppTest {
    @Test
    public void sideSheetStateIsSetDirectlyPostedOrSettledAtOnce() {
        SideSheetBehavior behavior = new SideSheetBehavior();
        // States 1 and 2 are refused with IllegalArgumentException, and for state 1 the exact
        // message text is checked.
        Exception dragging = assertThrows(IllegalArgumentException.class, () -> new SideSheetStateHandler(1, behavior).a(null));
        assertEquals("STATE_DRAGGING should not be set externally.", dragging.getMessage());
        assertThrows(IllegalArgumentException.class, () -> new SideSheetStateHandler(2, behavior).a(null));
        // With no view passed and behavior.p unset, state 3 is set during the call.
        new SideSheetStateHandler(3, behavior).a(null);
        assertEquals(3, behavior.state);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View sheet = new View(activity);
        parent.addView(sheet);
        activity.setContentView(parent);
        behavior.p = new WeakReference<>(sheet);
        // After requestLayout, the change to state 4 is not applied during the call; it lands only
        // when the main looper idles.
        parent.requestLayout();
        new SideSheetStateHandler(4, behavior).a(sheet);
        assertEquals(3, behavior.state);
        idle();
        assertEquals(4, behavior.state);
        parent.removeView(sheet);
        // Once the sheet is removed from its parent, state 5 is applied during the call.
        new SideSheetStateHandler(5, behavior).a(sheet);
        assertEquals(5, behavior.state);
    }

    @Test
    public void firebaseComponentStepsBuildFromTheContainer() {
        Context context = RuntimeEnvironment.getApplication();
        Set<Object> consumers = Collections.singleton(new Object());
        x5.a_2<Object> provider = new x5.a_2<Object>() { };
        Map<Class<?>, Object> parts = new HashMap<>();
        parts.put(Context.class, context);
        parts.put(l5.d.class, new l5.d("app-key"));
        parts.put(w5.e_2.class, consumers);
        parts.put(d6.d.class, consumers);
        // The container answers a and d from the parts map and b with the single provider, so each
        // assertSame traces an object back to what was put in.
        p5.t_2 container = new p5.t_2() {
            public <T> T a(Class<T> type) {
                return type.cast(parts.get(type));
            }

            public <T> x5.a_2<T> b(Class<T> type) {
                return (x5.a_2<T>) provider;
            }

            public <T> Set<T> d(Class<T> type) {
                return (Set<T>) parts.get(type);
            }
        };
        w5.d controller = (w5.d) new SwitchedCallback(0).c(container);
        assertSame(context, controller.context);
        assertEquals("app-key", controller.persistenceKey);
        assertSame(consumers, controller.consumers);
        assertSame(provider, controller.userAgentProvider);
        d6.b_2 publisher = (d6.b_2) new SwitchedCallback(3).c(container);
        assertSame(consumers, publisher.versions);
        // Two publishers built separately share one registrar object.
        assertSame(publisher.registrar, ((d6.b_2) new SwitchedCallback(7).c(container)).registrar);

        context.getApplicationInfo().targetSdkVersion = 33;
        // Callback 8 gives targetSdkVersion as text. Callback 9 gives an empty string while no
        // installer is set, and gives the installer name with its space and slash turned into
        // underscores once one is set.
        assertEquals("33", new SwitchedCallback(8).b(context));
        assertEquals("", new SwitchedCallback(9).b(context));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "app store/1");
        assertEquals("app_store_1", new SwitchedCallback(9).b(context));
        List<Object> components = Collections.singletonList(new Object());
        assertSame(components, new SwitchedCallback(1).a(() -> components));

        // An in-memory database supplies real cursors: callback 4 reads the first column as a
        // Long, or null when there is no row, and callbacks 5 and 6 report whether a row exists.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        assertEquals(42L, new SwitchedCallback(4).apply(db.rawQuery("SELECT 42", null)));
        assertNull(new SwitchedCallback(4).apply(db.rawQuery("SELECT 1 WHERE 0", null)));
        assertEquals(true, new SwitchedCallback(5).apply(db.rawQuery("SELECT 1", null)));
        assertEquals(false, new SwitchedCallback(6).apply(db.rawQuery("SELECT 1 WHERE 0", null)));
        db.close();
    }
}
