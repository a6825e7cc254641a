/*
 * Holds five static v0.b_2 instances. Two wrap SettingsRowContent extensions and three wrap
 * SettingsButtonContent extensions, each with its own fixed integer and false.
 */
package app.settings;

public abstract class ExtensionLambdasKt {
    public static final v0.b_2 lambdaA = new v0.b_2(-2064348436, SettingsRowContent.extensionsA, false);
    public static final v0.b_2 lambdaB = new v0.b_2(-1827308125, SettingsRowContent.extensionsB, false);
    public static final v0.b_2 lambdaC = new v0.b_2(-1764688430, SettingsButtonContent.extensionsC, false);
    public static final v0.b_2 lambdaD = new v0.b_2(2107984055, SettingsButtonContent.extensionsD, false);
    public static final v0.b_2 lambdaE = new v0.b_2(-995106938, SettingsButtonContent.extensionsE, false);
}
