// Stand-in for Firebase's component container: gives an instance, a set or a provider per type.
package p5;

import java.util.Set;

public interface t_2 {
    <T> T a(Class<T> type);

    <T> x5.a_2<T> b(Class<T> type);

    <T> Set<T> d(Class<T> type);
}
