/*
 * Entry point of the chain: moves to the Default dispatcher and hands on the activity, which every
 * later step reaches through this object.
 */
package app.attendance.handler

import com.peldato.pplus2.attendance.activity.SelectStoreActivityKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrepareSelectStoreCoroutine(val activity: SelectStoreActivityKt) {
    suspend fun invokeSuspend() {
        withContext(Dispatchers.Default) {
            LoadIntentParamsCoroutine(this@PrepareSelectStoreCoroutine).invokeSuspend()
        }
    }
}
