package app.core;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Holds the current id token and the listeners for it.
 * Part of src/pending/java/app/core/TokenManager.java: the Firebase token sync (static block, refreshIdToken)
 * comes in with sign-in.
 */
public final class TokenManager {
    public static final ArrayList listeners = new ArrayList();
    public static String token;

    /**
     * A listener added while a token is cached is called at once with that token.
     */
    public static void addListener(Function1 listener) {
        listeners.add(listener);
        String current = token;
        if (current != null) {
            listener.invoke(current);
        }
    }
}
