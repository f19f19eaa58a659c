/*
 * Failure listener that drops the exception without logging or reporting it.
 */
package app.sellout.activity.inject

import com.google.android.gms.tasks.OnFailureListener

object IgnoreFailureListener
    : OnFailureListener {
    override fun onFailure(e: Exception) {
        //Do nothing
    }
}
