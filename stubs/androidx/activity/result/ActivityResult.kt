// Stands in for androidx.activity's ActivityResult (activity-result launchers, host bridge).
package androidx.activity.result

import android.content.Intent

/** What a started activity answered: its result code and data. */
class ActivityResult(val resultCode: Int, val data: Intent?)
