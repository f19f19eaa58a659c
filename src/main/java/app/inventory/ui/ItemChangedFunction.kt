/*
 * A function object that passes each changed stock record to the view model's updateCount.
 */
package app.inventory.ui

import app.cache.model2.StockRecord
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel

class ItemChangedFunction(
    private val model: PsmViewModel
) : Function1<StockRecord, Unit> {
    override fun invoke(record: StockRecord) {
        model.updateCount(record)
    }
}
