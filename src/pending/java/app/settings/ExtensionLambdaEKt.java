/*
 * Holds one static v0.b_2 wrapping SettingsButtonContent.extensionE, with false.
 */
package app.settings;

public abstract class ExtensionLambdaEKt {
    public static final v0.b_2 lambda = new v0.b_2(760836204, SettingsButtonContent.extensionE, false);
}
