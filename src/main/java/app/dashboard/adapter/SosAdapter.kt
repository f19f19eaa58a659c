/*
 * Shows ItemGroup rows, each with an item name looked up by id and one TransactionQuantityView per
 * entry in groups. For each entry, the label, whether decimals are allowed and the maximum number
 * of decimals come from config lookups chosen by entryId. Quantity views are rebuilt on every
 * bind. An edit writes back to its PeriodValue and notifies the SosChangeListener.
 */
package app.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.cache.model2.ItemGroup
import app.cache.model2.PeriodValue
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.view.TransactionQuantityView
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

class SosAdapter(private val context: Context,
                 private val listener: SosChangeListener,
                 private val editable: Boolean) : ListAdapter<ItemGroup, SosViewHolder>(ItemGroup.DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SosViewHolder {
        return SosViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sos, parent, false))
    }

    override fun onBindViewHolder(holder: SosViewHolder, position: Int) {
        val item = getItem(position)
        item?.apply {
            // Removes the quantity views added by an earlier bind. Without this, a recycled row
            // would stack the old views and the new ones together.
            holder.facingsLayout.removeAllViews()
            // This lookup, and the config lookups below, are database calls made inside
            // onBindViewHolder, on the UI thread, on every bind.
            holder.labelText.text = InventoryModuleDatabase.getInstance(context).inventoryItemDao().findItemName(id)
            item.groups.forEach {
                val configDao = InventoryModuleDatabase.getInstance(context).configDao()
                // entryId 0 selects the front keys, 4 the depth keys, and any other value the side
                // keys.
                val group = when (it.entryId.toInt()) {
                    0 -> configDao.findValue("SOS_FACINGS_FRONT_LABEL", "Front")
                    4 -> configDao.findValue("SOS_FACINGS_DEPTH_LABEL", "Depth")
                    else -> configDao.findValue("SOS_FACINGS_SIDE_LABEL", "Side")
                }
                val allowDecimal = when (it.entryId.toInt()) {
                    // Decimals are allowed only when the lookup returns exactly 1.
                    0 -> configDao.countByCode("SOS_FRONT_ALLOW_DECIMAL", 0) == 1
                    4 -> configDao.countByCode("SOS_DEPTH_ALLOW_DECIMAL", 0) == 1
                    else -> configDao.countByCode("SOS_SIDE_ALLOW_DECIMAL", 0) == 1
                }
                val maxDecimal = when (it.entryId.toInt()) {
                    0 -> configDao.countByCode("SOS_FRONT_MAX_DECIMAL", 2)
                    4 -> configDao.countByCode("SOS_DEPTH_MAX_DECIMAL", 2)
                    else -> configDao.countByCode("SOS_SIDE_MAX_DECIMAL", 2)
                }
                // allowDecimal goes to the constructor and is set again on the next line.
                val quantityView = TransactionQuantityView(holder.itemView.context,
                        it.id,
                        it.value,
                        group,
                        maxDecimal,
                        false,
                        allowDecimal)
                quantityView.setAllowDecimal(allowDecimal)
                quantityView.setOnFocusChangeListener(SosQuantityFocusListener(quantityView))
                quantityView.setOnValueChangedListener(SosValueListener(it, listener))
                // In a read-only adapter each quantity view is made non-editable, but it still
                // gets both listeners.
                if(editable.not()) quantityView.setEditable(false)
                holder.facingsLayout.addView(quantityView)
            }
        }
    }

    /**
     * Receives the PeriodValue after its value has already been updated.
     */
    interface SosChangeListener {
        fun onItemChanged(item: PeriodValue)
    }
}
