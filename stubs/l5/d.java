// Stand-in for the Firebase app: keeps its persistence key.
package l5;

public class d {
    private final String persistenceKey;

    public d(String persistenceKey) {
        this.persistenceKey = persistenceKey;
    }

    public String c() {
        return persistenceKey;
    }
}
