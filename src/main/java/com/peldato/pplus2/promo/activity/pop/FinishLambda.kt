/*
 * Closes the given pop transaction detail activity each time run is called.
 */
package com.peldato.pplus2.promo.activity.pop

class FinishLambda(
    private val activity: PopTransactionDetailActivity,
) {
    fun run() {
        activity.finish()
    }
}
