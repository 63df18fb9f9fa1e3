// Stand-in for Firebase's shared library-version registrar.
package d6;

public final class c_2 {
    /** The shared instance. */
    public static volatile c_2 b;
}
