/*
 * Leaves the breathe screen by starting MainActivity in a fresh task and then finishing the
 * current activity.
 */
package app.breathe

import android.content.Intent
import com.eldevo.app.MainActivity
import com.eldevo.app.activities.BreatheScreenActivity

class NevermindAction(val activity: BreatheScreenActivity): () -> Unit{
    override fun invoke() {
        val mainActIntent = Intent(activity, MainActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK, and the pair discards the existing
        // back stack.
        mainActIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(mainActIntent)
        activity.finish()
    }
}
