// Stand-in for Firebase's heartbeat consumer type.
package w5;

public interface e_2 {
}
