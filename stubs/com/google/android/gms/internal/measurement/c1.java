// Stand-in for the analytics client's task that sets collection enabled or disabled.
package com.google.android.gms.internal.measurement;

public final class c1 implements Runnable {
    private final s1_2 client;
    private final Boolean enabled;

    public c1(s1_2 client, Boolean enabled, int kind) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        client.collectionEnabled = enabled;
    }
}
