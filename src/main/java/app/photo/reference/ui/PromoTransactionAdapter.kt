/*
 * Lists PromoHeaderModel transactions in a RecyclerView, with updates diffed by
 * PromoHeaderDiffCallback. onCreateViewHolder checks each required view and builds the binding.
 * onBindViewHolder reformats the transaction and creation dates, shows the summary only on
 * request, and picks a status icon from status and isDetailPosted. A tap sends the row's item to
 * callback through TransactionClickListener.
 */
package app.photo.reference.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.promo.model.PromoHeaderDiffCallback
import app.promo.model.PromoHeaderModel
import app.ui.binding.ItemPromoTransactionBinding
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.pplus2.migrated.R

class PromoTransactionAdapter(
    val callback: (PromoHeaderModel) -> Unit
) : ListAdapter<PromoHeaderModel, TransactionViewHolder>(PromoHeaderDiffCallback() as androidx.recyclerview.widget.DiffUtil.ItemCallback<PromoHeaderModel>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {

        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_promo_transaction, parent, false)

        // Each required view must be present in the inflated layout
        val ivStatus = v.findViewById<ImageView>(R.id.ivStatus)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.ivStatus))
        val lblDateCreated = v.findViewById<TextView>(R.id.lblDateCreated)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.lblDateCreated))
        val tvDate = v.findViewById<TextView>(R.id.tvDate)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.tvDate))
        val tvDateCreated = v.findViewById<TextView>(R.id.tvDateCreated)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.tvDateCreated))
        val tvSummary = v.findViewById<TextView>(R.id.tvSummary)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.tvSummary))

        // The root is cast to RelativeLayout, and lblDateCreated is passed into the binding but is
        // not changed when a row is bound.
        val binding = ItemPromoTransactionBinding(
            v as RelativeLayout,
            ivStatus,
            lblDateCreated,
            tvDate,
            tvDateCreated,
            tvSummary
        )

        return TransactionViewHolder(binding)

    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {

        val binding = holder.binding

        val item = currentList[position]

        item?.let {

            // The transaction date must match yyyy-MM-dd. If toDate returns null, the !! throws
            // NullPointerException during the bind.
            binding.tvDate.text = it.transactionDate.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
            // The creation time is read in 24-hour HH form and shown in 12-hour hh form with the
            // aa marker. For example, 14:30 is shown as 02:30 PM.
            binding.tvDateCreated.text = it.createdDate.toDate("yyyy-MM-dd HH:mm:ss")!!.formatDateDefault("MMM dd, yyyy hh:mm aa")

            // The summary is shown only when it is non-null and showDetails is true. Otherwise the
            // view is hidden, and any old text stays in it unseen.
            if (it.summary != null && it.showDetails) {

                binding.tvSummary.text = it.summary

                binding.tvSummary.visibility = View.VISIBLE

            } else {

                binding.tvSummary.visibility = View.GONE

            }

            // Status 1 uses the draft icon and 2 the lock. Status 3 shows the posted icon only
            // when isDetailPosted is true, and otherwise the same lock as 2. Any other value sets
            // a transparent icon, so a recycled row never keeps its previous icon.
            when (it.status) {

                1 -> binding.ivStatus.setImageResource(R.drawable.ic_draft_status)
                2 -> binding.ivStatus.setImageResource(R.drawable.ic_lock_primary)
                3 -> {

                    if (it.isDetailPosted) {

                        binding.ivStatus.setImageResource(R.drawable.ic_transaction_posted)

                    } else {

                        binding.ivStatus.setImageResource(R.drawable.ic_lock_primary)

                    }

                }
                else -> binding.ivStatus.setImageResource(R.drawable.ic_transparent)

            }

            // A new listener carrying this row's item replaces the old one on every bind.
            binding.root.setOnClickListener(TransactionClickListener(callback, it))

        }

    }

}
