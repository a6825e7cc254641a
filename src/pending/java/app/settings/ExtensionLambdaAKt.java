/*
 * Holds one static v0.b_2 wrapping SettingsButtonContent.extensionA, with false.
 */
package app.settings;

public abstract class ExtensionLambdaAKt {
    public static final v0.b_2 lambda = new v0.b_2(374525364, SettingsButtonContent.extensionA, false);
}
