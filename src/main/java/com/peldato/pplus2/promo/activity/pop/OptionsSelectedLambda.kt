/*
 * Runs the detail validate-and-save flow on the IO dispatcher, so its data source calls leave the
 * calling thread.
 */
package com.peldato.pplus2.promo.activity.pop

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OptionsSelectedLambda(
    private val activity: PopTransactionDetailActivity,
) {
    suspend fun run() =
        withContext(Dispatchers.IO) {
            SaveDetailLambda(activity).run()
        }
}
