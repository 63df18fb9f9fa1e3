// Stand-in for an AndroidX callback type.
package k0;

public interface d {
}
