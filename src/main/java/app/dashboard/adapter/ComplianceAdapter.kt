/*
 * Shows dashboard compliance rows, each with a store name and, when the row has a transaction, its
 * date and a status icon; taps go to the constructor callback. Rows are counted and bound from
 * visibleList, not from the ListAdapter's current list. visibleList changes only when filterItems
 * sets it to fullList or to the part of fullList whose store name matches the query. Each bind
 * gives the row a new ComplianceItemClickListener holding that row's model. onCreateViewHolder
 * inflates the row and wraps its three child views in a binding, and throws if any of them is
 * missing.
 */
package app.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.inventory.model.DashboardInventoryComplianceDiffCallback
import app.inventory.model.DashboardInventoryComplianceModel
import app.ui.binding.ItemDashboardInventoryComplianceBinding
import app.util.formatDateDefault
import app.util.parseDateWithZone
import com.peldato.pplus2.migrated.R

class ComplianceAdapter(
    private val callback: (model: DashboardInventoryComplianceModel) -> Unit
) : ListAdapter<DashboardInventoryComplianceModel, ComplianceViewHolder>(
    DashboardInventoryComplianceDiffCallback()
) {
    /**
     * The source list for filterItems. Assign it before filtering, because an empty fullList gives
     * no rows for any query.
     */
    var fullList: List<DashboardInventoryComplianceModel> = listOf()
    /**
     * Starts as the list current at construction. getItemCount and onBindViewHolder read only this
     * list.
     */
    private var visibleList: List<DashboardInventoryComplianceModel> = currentList
    override fun getItemCount(): Int {
        return visibleList.size
    }

    override fun onBindViewHolder(holder: ComplianceViewHolder, position: Int) {
        val model = visibleList[position]
        val binding = holder.binding
        binding.tvStore.text = model.storeName

        // A row without a transaction id hides the date and the icon. Holders are recycled, so
        // each branch must set the visibility of both views.
        if (model.transactionId != null) {
            // The stored text is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as month
            // abbreviation, day, year and 12-hour time. A null transactionDate leaves the date
            // view visible but empty.
            binding.tvDate.text = model.transactionDate?.let {
                it.parseDateWithZone(
                    "yyyy-MM-dd HH:mm:ss"
                ).formatDateDefault("MMM dd, yyyy hh:mm aa")
            }

            binding.tvDate.visibility = View.VISIBLE
            binding.ivIcon.visibility = View.VISIBLE
            // Status icon chosen by the transaction status code
            when (model.status) {
                // Codes 1 and 5 share the draft icon, and 2 and 6 share the primary lock. Code 4
                // and any unlisted code both use ic_transparent.
                1, 5 ->
                    binding.ivIcon.setImageResource(R.drawable.ic_draft_status)

                2, 6 -> binding.ivIcon.setImageResource(R.drawable.ic_lock_primary)

                3 ->
                    binding.ivIcon.setImageResource(R.drawable.ic_transaction_posted)

                4 ->
                    binding.ivIcon.setImageResource(R.drawable.ic_transparent)

                7 ->
                    binding.ivIcon.setImageResource(R.drawable.ic_approved)

                8 ->
                    binding.ivIcon.setImageResource(R.drawable.ic_disapproved)

                15 -> binding.ivIcon.setImageResource(R.drawable.ic_lock_red)

                else ->
                    binding.ivIcon.setImageResource(R.drawable.ic_transparent)
            }
        } else {
            binding.tvDate.visibility = View.GONE
            binding.ivIcon.visibility = View.GONE
        }
        // The listener is replaced on every bind, so a recycled row reports its current model
        // rather than the one it showed before.
        binding.root.setOnClickListener(
            ComplianceItemClickListener(callback, model)
        )

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ComplianceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_dashboard_inventory_compliance_item,
            parent,
            false,
        )
        // Bind the required child views; report the first one that is missing
        var missingId = R.id.ivIcon
        // missingId is moved forward just before each lookup. On failure it names the first absent
        // view, in the order ivIcon, tvDate, tvStore.
        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
        if (ivIcon != null) {
            missingId = R.id.tvDate
            val tvDate = view.findViewById<TextView>(R.id.tvDate)
            if (tvDate != null) {
                missingId = R.id.tvStore
                val tvStore = view.findViewById<TextView>(R.id.tvStore)
                if (tvStore != null) {
                    // The layout root must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    val binding = ItemDashboardInventoryComplianceBinding(
                        view as RelativeLayout,
                        ivIcon,
                        tvDate,
                        tvStore
                    )
                    return ComplianceViewHolder(binding)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Matching is on the whole name and ignores case; it is not a substring search. For example,
     * "main store" matches "Main Store" but "main" does not. Null, empty or whitespace-only text
     * restores fullList.
     */
    fun filterItems(newText: String?) {
        visibleList = if (!newText.isNullOrBlank()) {
            fullList.filter {
                it.storeName.equals(
                    newText,
                    ignoreCase = true
                )
            }
        } else {
            fullList
        }
        // A full refresh is needed because visibleList does not go through the ListAdapter's
        // diffing.
        notifyDataSetChanged()
    }
}
