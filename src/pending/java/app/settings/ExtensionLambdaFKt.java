/*
 * Holds one static v0.b_2 wrapping SettingsButtonContent.extensionF, with false.
 */
package app.settings;

public abstract class ExtensionLambdaFKt {
    public static final v0.b_2 lambda = new v0.b_2(-1339798716, SettingsButtonContent.extensionF, false);
}
