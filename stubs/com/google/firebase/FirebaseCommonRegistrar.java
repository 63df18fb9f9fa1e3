// Stand-in for Firebase's common registrar: turns a name into a user-agent token.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    /** Spaces and slashes separate user-agent tokens, so they become underscores. */
    public static String a(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
