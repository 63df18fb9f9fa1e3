/*
 * Handles two unrelated jobs in one class: as a view callback it moves a SideSheetBehavior to a
 * target state, and as an RxJava Function it loads the places for one tid from the database. Each
 * job reads owner and state differently.
 */
package app.background;

import android.view.View;
import android.view.ViewParent;

import com.aerostatmaps.paris.db.AppDatabase;
import com.aerostatmaps.paris.db.DatabaseFactory;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class SideSheetStateHandler implements io.reactivex.rxjava3.functions.Function, k0.k_2 {
    /**
     * owner is the SideSheetBehavior for a and the MainModel for apply.
     */
    public final Object owner;
    /**
     * The target sheet state for a, and the tid whose places apply loads.
     */
    public final int state;

    @Override
    public final boolean a(View view) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.owner;
        int newState = this.state;
        // Values 1 and 2 throw. Any other value goes ahead, and the callback then returns true.
        if (newState == 1 || newState == 2) {
            throw new IllegalArgumentException("STATE_" + (newState == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
        }
        Reference weakReference = sideSheetBehavior.p;
        // When the reference in p is missing or cleared, the state is passed straight to t.
        // Otherwise a runnable built from the behavior and the state either runs now or is posted
        // to the view.
        if (weakReference == null || weakReference.get() == null) {
            sideSheetBehavior.t(newState);
        } else {
            View view2 = (View) sideSheetBehavior.p.get();
            d5.e_2 settleRunnable = new d5.e_2(sideSheetBehavior, newState);
            ViewParent parent = view2.getParent();
            // Wait for a pending layout pass before settling
            if ((parent != null && parent.isLayoutRequested()) && view2.isAttachedToWindow()) {
                view2.post(settleRunnable);
            } else {
                settleRunnable.run();
            }
        }
        return true;
    }

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        MainModel mainModel = (MainModel) this.owner;
        ArrayList list;
        // Without a ready database an empty list is returned, so subscribers receive no places
        // rather than an error.
        if (mainModel.fileManager.databaseReady) {
            AppDatabase database = DatabaseFactory.open(mainModel.context, false);
            list = database.placeDao().getPlacesByTid(this.state);
            database.close();
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    public SideSheetStateHandler(int state, Object obj) {
        this.owner = obj;
        this.state = state;
    }
}
