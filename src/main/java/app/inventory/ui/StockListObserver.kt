/*
 * Shows an inventory list on an activity and updates the activity's stock labels each time
 * observed data arrives. The emitted value is cast to a list of InventoryEntry and handed to the
 * adapter, and the loading bar is hidden. Empty or null data shows only the empty state. Otherwise
 * the list and stock views are shown and the entries are scanned to pick the with-stock or
 * out-of-stock label.
 */
package app.inventory.ui

import android.view.View
import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.ItemQuantityActivityKt
import com.peldato.pplus2.migrated.R
import app.cache.model2.InventoryEntry

class StockListObserver<T>(private val activity: ItemQuantityActivityKt) : Observer<T> {

    override fun onChanged(data: T) {
        // An unchecked cast: a null value is treated the same as an empty list.
        val sdata = data as List<InventoryEntry>?
        activity.adapter.submitList(sdata)
        activity.binding.pbLoading.visibility = View.INVISIBLE

        if (sdata == null || sdata.isEmpty()) {
            activity.binding.recyclerPsm.visibility = View.GONE
            activity.binding.llStockState.visibility = View.GONE
            activity.binding.llEmptyState.visibility = View.VISIBLE
        } else {
            activity.binding.recyclerPsm.visibility = View.VISIBLE
            activity.binding.llStockState.visibility = View.VISIBLE
            activity.binding.llEmptyState.visibility = View.GONE
        }

        if (sdata == null || sdata.isEmpty()) {
            activity.binding.llStockState.visibility = View.GONE
            return
        }

        activity.binding.llStockState.visibility = View.VISIBLE

        // Example: entries with status 1, then reasonId 0, then reasonId 3 end as out-of-stock,
        // because the first is skipped and the second's with-stock setting is overwritten by the
        // third.
        for (q in sdata) {
            if (q.status == 1) {
                continue
            }
            // The first entry with a positive reasonId wins and ends the scan; its reasonName goes
            // on a second line under the out-of-stock text.
            if (q.reasonId > 0) {
                activity.setStockLabelActive(
                    activity.binding.tvWithStock,
                    false
                )
                activity.setStockLabelActive(
                    activity.binding.tvOutOfStock, true
                )
                activity.binding.tvOutOfStock.text =
                    "${activity.getString(R.string.oos)}\n${q.reasonName}"
                break
            } else {
                activity.setStockLabelActive(
                    activity.binding.tvWithStock,
                    true
                )
                activity.setStockLabelActive(
                    activity.binding.tvOutOfStock, false
                )
                // Resets any reason text so that only the plain out-of-stock label remains.
                activity.binding.tvOutOfStock.text = activity.getString(R.string.oos)
            }
        }
    }
}
