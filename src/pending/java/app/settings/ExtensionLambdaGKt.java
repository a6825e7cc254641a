/*
 * Holds one static v0.b_2 wrapping SettingsButtonContent.extensionG, with false.
 */
package app.settings;

public abstract class ExtensionLambdaGKt {
    public static final v0.b_2 lambda = new v0.b_2(-1141322629, SettingsButtonContent.extensionG, false);
}
