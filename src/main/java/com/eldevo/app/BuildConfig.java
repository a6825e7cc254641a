package com.eldevo.app;

/**
 * Build constants (the Android build would generate this class).
 */
public final class BuildConfig {
    public static final Boolean LOG_ENABLED = Boolean.TRUE;
}
