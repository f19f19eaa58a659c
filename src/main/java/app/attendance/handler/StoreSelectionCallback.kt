/*
 * Handles a store tap from the adapter by returning its id to the caller under the "store" extra
 * with RESULT_OK and closing the screen.
 */
package app.attendance.handler

import android.app.Activity
import android.content.Intent

class StoreSelectionCallback(private val setup: SetupAdapterCoroutine) : (Long) -> Unit {
    override fun invoke(storeId: Long) {
        val activity = setup.loadIntent.prepare.activity
        val intent = Intent()
        intent.putExtra("store", storeId)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
