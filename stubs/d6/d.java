// Stand-in for Firebase's library version type.
package d6;

public interface d {
}
