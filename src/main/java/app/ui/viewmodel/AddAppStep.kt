package app.ui.viewmodel

/** The two steps of adding an app: pick it, then set its daily budget. */
enum class AddAppStep { SELECT_APP, SELECT_BUDGET }
