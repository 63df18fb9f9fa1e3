// Stand-in for AndroidX's accessibility view command interface.
package k0;

public interface k_2 {
    boolean a(android.view.View view);
}
