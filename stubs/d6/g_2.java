// Stand-in for Firebase's user-agent publisher type.
package d6;

public interface g_2 {
}
