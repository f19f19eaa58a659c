/*
 * Closes the screen with RESULT_OK once a true Boolean is emitted; false and non-Boolean values
 * are ignored.
 */
package app.select.di

import android.app.Activity
import androidx.lifecycle.Observer
import com.peldato.pplus2.activities.select.SelectActivityActivity

class FinishObserver<T>(private val activity: SelectActivityActivity) : Observer<T> {

    override fun onChanged(t: T) {
        if (t is Boolean && t) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
