/*
 * Lists CategoryEntity items by name and description and passes the tapped item to a callback.
 * Holders are built by inflating item_survey and binding its three views into an ItemSurveyBinding
 * by hand. Missing views fail at creation time rather than at bind time.
 */
package app.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.inventory.model2.CategoryEntity
import app.ui.binding.ItemSurveyBinding
import com.peldato.pplus2.migrated.R

class SurveyAdapter(private val context: Context?,
                    private val callback: (CategoryEntity) -> Unit) : ListAdapter<CategoryEntity, SurveyViewHolder>(
    CategoryEntity.diffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_survey, parent, false)
        // Binds the row views by hand and reports the first one that is missing
        var missingId = R.id.ll_item_parent
        // missingId moves forward before each lookup, so the exception names the exact view that
        // came back null.
        val itemParent = view.findViewById<LinearLayout>(R.id.ll_item_parent)
        if (itemParent != null) {
            missingId = R.id.tv_description
            val description = view.findViewById<TextView>(R.id.tv_description)
            if (description != null) {
                missingId = R.id.tv_name
                val name = view.findViewById<TextView>(R.id.tv_name)
                if (name != null) {
                    // The cast requires the layout's root to be a LinearLayout; any other root
                    // type throws ClassCastException.
                    return SurveyViewHolder(ItemSurveyBinding(view as LinearLayout, itemParent, description, name))
                }
            }
        }
        // Reached only when a lookup returns null. getResourceName turns the stored id into its
        // full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: SurveyViewHolder, position: Int) {
        val item = getItem(position)
        item?.apply {
            holder.binding.tvName.text = name
            holder.binding.tvDescription.text = description
            // A new listener is set on every bind, so a recycled row reports its current item
            // rather than the earlier one.
            holder.binding.llItemParent.setOnClickListener(SurveyClickListener(callback, item))
        }
    }
}
