// Stand-in for Material's TextInputLayout: its listener interface.
package com.google.android.material.textfield;

public final class TextInputLayout {
    public interface e_2 {
    }
}
