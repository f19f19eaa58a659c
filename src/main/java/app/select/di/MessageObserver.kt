/*
 * Shows each String message as a short toast, then posts null so the same message is not shown
 * again; null values are skipped.
 */
package app.select.di

import androidx.lifecycle.Observer
import app.ui.showShortToast
import com.peldato.pplus2.activities.select.SelectActivityActivity

class MessageObserver<T>(private val activity: SelectActivityActivity) : Observer<T> {

    override fun onChanged(t: T) {
        if (t is String) {
            activity.showShortToast(t)
            activity.viewModel.message.postValue(null)
        }
    }
}
