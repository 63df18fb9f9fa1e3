// Stand-in for Firebase's heartbeat controller: keeps what it is built from.
package w5;

import android.content.Context;

import java.util.Set;

public final class d {
    public final Context context;
    public final String persistenceKey;
    public final Set consumers;
    public final x5.a_2 userAgentProvider;

    public d(Context context, String persistenceKey, Set consumers, x5.a_2 userAgentProvider) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
    }
}
