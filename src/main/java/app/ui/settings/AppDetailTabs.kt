package app.ui.settings

/** The two tabs of an app's detail screen. */
enum class SettingsTab { STATS, SETUP }

/** Which of an app's settings is being edited. */
enum class SettingsDetail { BUDGET, SESSION_LENGTHS, BREATHE_SCREEN_DURATION }
