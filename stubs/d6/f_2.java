// Stand-in for Firebase's library-version component: its version extractor interface.
package d6;

public final class f_2 {
    public interface a_2 {
        String b(android.content.Context context);
    }
}
