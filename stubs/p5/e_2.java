// Stand-in for Firebase's component factory interface.
package p5;

public interface e_2 {
    Object c(t_2 container);
}
