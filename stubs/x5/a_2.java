// Stand-in for Firebase's provider type.
package x5;

public interface a_2<T> {
}
