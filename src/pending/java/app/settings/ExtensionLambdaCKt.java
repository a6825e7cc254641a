/*
 * Holds one static v0.b_2 wrapping SettingsButtonContent.extensionC; SettingsChromeExtension
 * passes it to i0.G.
 */
package app.settings;

public abstract class ExtensionLambdaCKt {
    public static final v0.b_2 lambda = new v0.b_2(1428902833, SettingsButtonContent.extensionC, false);
}
