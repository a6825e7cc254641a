package app.settings

/**
 * The settings pages: BASE is the list, the others are the pages its rows (StateResetter 19-26) open. FAQ is reached
 * only by name (the "initialPage" route argument): it is InternalUtils.backNavigationScreen, a back row over the
 * "there are no FAQs yet" card (SettingsButtonContent 5).
 */
enum class SettingsPage {
    /**
     * The constant names double as values of the "initialPage" route argument, for example
     * "settings?initialPage=FAQ".
     */
    BASE,
    CHANGE_GOAL,
    PERMISSIONS,
    SUBSCRIPTION,
    DISPLAY_NAME,
    EMAIL,
    CALL_A_FOUNDER,
    REPORT_AN_ERROR,
    CHROME_EXTENSION,
    FAQ;

    /**
     * entries lists the pages in declaration order.
     */
    companion object {
        /** Every page, for looking one up by name. */
        val pages: List<SettingsPage> get() = entries
    }
}
