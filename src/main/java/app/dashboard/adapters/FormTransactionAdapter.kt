/*
 * Builds each child row of an expandable list of form transactions. It inflates the unsent-form
 * binding, shows the timestamp, and derives a status label from two flags. A tap passes the
 * summary to onItemClick through FormTransactionClickListener.
 */
package app.dashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.model.FormTransactionSummary
import app.di.ExpandableGroupAdapter
import app.ui.binding.ItemUnsentFormBinding
import app.util.convertTimestampFormat
import com.peldato.pplus2.migrated.R

class FormTransactionAdapter(
    context: Context,
    val onItemClick: (FormTransactionSummary) -> Unit
) : ExpandableGroupAdapter<FormTransactionSummary>(context) {
    
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Every call inflates a new binding, and convertView is never read.
        val binding = ItemUnsentFormBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = groups[groupPosition].items[childPosition]
        binding.tvTimestamp.text = convertTimestampFormat(item.timestamp, "MMM dd, yyyy hh:mm aa")
        // Status comes from the two flags. Neither set gives draft, and only isFinalized set gives
        // finalized. Any row with forSending true shows unsent, whatever isFinalized is.
        binding.tvStatus.text = when {
            !item.isFinalized && !item.forSending -> context.getString(R.string.request_draft)
            item.isFinalized && !item.forSending -> context.getString(R.string.request_finalized)
            else -> context.getString(R.string.request_unsent)
        }
        binding.root.setOnClickListener(FormTransactionClickListener(this, item))
        return binding.root
    }
    
}
