// Stand-in for AndroidX's ViewCompat: whether a view is attached to a window.
package j0;

public final class b0_2 {
    public static final class g_2 {
        public static boolean b(android.view.View view) {
            return view.isAttachedToWindow();
        }
    }
}
