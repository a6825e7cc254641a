package com.eldevo.app;

/**
 * Build settings the Android build would generate; LOG_ENABLED turns the debug logging on.
 */
public final class BuildConfig {
    public static final Boolean LOG_ENABLED = true;
}
