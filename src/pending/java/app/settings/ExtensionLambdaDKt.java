/*
 * Holds one static v0.b_2 wrapping SettingsButtonContent.extensionD, with false.
 */
package app.settings;

public abstract class ExtensionLambdaDKt {
    public static final v0.b_2 lambda = new v0.b_2(441404190, SettingsButtonContent.extensionD, false);
}
