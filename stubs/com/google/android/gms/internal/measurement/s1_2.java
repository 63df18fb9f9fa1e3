// Stand-in for the analytics measurement client: keeps the collection switch, sends nothing.
package com.google.android.gms.internal.measurement;

public final class s1_2 {
    /** Whether analytics collection is enabled. */
    public volatile boolean collectionEnabled = true;

    /** Runs a client task. */
    public void b(Runnable task) {
        task.run();
    }
}
