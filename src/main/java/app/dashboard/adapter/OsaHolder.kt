/*
 * Holds one stock-status row's views and builds its selectable status cells; OsaStatusAdapter
 * empties rowOneLayout and rowTwoLayout and refills them through createCell on each bind.
 */
package app.dashboard.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.widget.OsaCellView
import com.peldato.pplus2.migrated.R
import app.inventory.model2.StockStatusReason

class OsaHolder(view: View) : RecyclerView.ViewHolder(view) {
    val skuNameText: TextView = view.findViewById(R.id.tv_sku_name)
    val reasonText: TextView = view.findViewById(R.id.tv_reason_text)
    val reasonLayout: LinearLayout = view.findViewById(R.id.ll_reason_single)
    val daysOosText: TextView = view.findViewById(R.id.tv_days_oos_text)
    val daysOosLayout: LinearLayout = view.findViewById(R.id.ll_days_oos)
    val rowOneLayout: LinearLayout = view.findViewById(R.id.llRowOne)
    val rowTwoLayout: LinearLayout = view.findViewById(R.id.llRowTwo)

    /**
     * Each call makes a new OsaCellView whose background follows isSelected and whose buttons
     * follow enableButtons; its cell clicks go through OsaCellListenerAdapter to the given
     * OsaStatusListener.
     */
    fun createCell(
        status: StockStatusReason, 
        isSelected: Boolean, 
        data: app.cache.model2.OsaDetailsListItem, 
        enableButtons: Boolean, 
        context: Context, 
        listener: OsaStatusAdapter.OsaStatusListener
    ): View {
        return OsaCellView(context, status, data).apply {
            setBackgroundColor(isSelected)
            setEnableButtons(enableButtons)
            setOnClickListener(OsaCellListenerAdapter(listener))

            // Zero width with weight 0.5 gives the row its width by weight, so cells placed in the
            // same row get equal widths.
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                0.5f
            )
        }
    }
}
