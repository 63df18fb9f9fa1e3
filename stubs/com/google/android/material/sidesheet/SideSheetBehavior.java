// Stand-in for Material's SideSheetBehavior: the sheet view and the state it is in.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public final class SideSheetBehavior {
    /** The sheet view, when one is attached. */
    public WeakReference<View> p;
    public int state = 5;

    /** Sets the state. */
    public void t(int state) {
        this.state = state;
    }
}
