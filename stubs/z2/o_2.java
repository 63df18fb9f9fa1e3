// Stand-in for a Google library's callback holder: its callback interface.
package z2;

public final class o_2 {
    public interface a_2 {
    }
}
