/*
 * Binds freshness rows to RecyclerView item views. Each row gets a title, a subtitle that is
 * hidden when empty, an icon chosen by isNew, and one TransactionQuantityView per unit of measure.
 * ListAdapter compares submitted lists with FreshnessLotExpiryDiffCallback. The constructor flags
 * stay fixed for the adapter's lifetime and are applied the same way to every quantity view. Edits
 * go out through valueChangedCallback, keyed by the unit entry's id. Focus changes go to
 * FacingFocusListener, which receives the same flags and the EditActions.
 */
package app.dashboard.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import app.ui.listener.EditActions
import app.inventory.model.FreshnessLotExpiryDiffCallback
import app.inventory.model.FreshnessLotExpiryModel
import app.ui.binding.ItemLayoutFreshnessDetailBinding
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.view.TransactionQuantityView
import com.peldato.pplus2.view.TransactionQuantityView.ValueChangedListener

class FreshnessDetailAdapter(
    private val isEditable: Boolean,
    private val allowNegative: Boolean,
    private val allowDecimal: Boolean,
    private val decimalPlaces: Int,
    private val focusListener: EditActions,
    private val valueChangedCallback: (id: Long, value: Double?) -> Unit,
) : ListAdapter<FreshnessLotExpiryModel, BindingViewHolder>(FreshnessLotExpiryDiffCallback()) {

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.binding.llUomQuantity.removeAllViews()
            holder.binding.tvTitle.text = item.title
            if (!item.subTitle.isNullOrEmpty()) {
                holder.binding.tvSubtitle.text = item.subTitle
                holder.binding.tvSubtitle.visibility = View.VISIBLE
            } else {
                // The text is reset as well as hidden, so a recycled view never keeps an older
                // subtitle.
                holder.binding.tvSubtitle.text = null
                holder.binding.tvSubtitle.visibility = View.GONE
            }
            // One LayoutParams instance, aligned to the end, is shared by every quantity view
            // added to this row.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.END

            // Inputs are added in uoms order, so a row with two units gets two views in
            // llUomQuantity, and an empty uoms list leaves the container empty.
            for (x in item.uoms) {
                val view = TransactionQuantityView(
                    holder.itemView.context,
                    x.id,
                    x.quantity,
                    x.name,
                    decimalPlaces
                )
                view.layoutParams = params
                view.setAllowNegative(allowNegative)
                view.setAllowDecimal(allowDecimal)
                view.setQuantity(x.quantity)
                view.setEditable(isEditable)
                // enableInput is called only for editable adapters; read-only rows just get
                // setEditable(false).
                if (isEditable) {
                    view.enableInput()
                }
                view.setOnFocusChangeListener(
                    FacingFocusListener(
                        view,
                        holder,
                        decimalPlaces,
                        params,
                        allowNegative,
                        allowDecimal,
                        isEditable,
                        focusListener,
                        valueChangedCallback
                    )
                )
                view.setOnValueChangedListener(
                    object : ValueChangedListener {
                        // The previous value is ignored; the callback receives the unit entry id
                        // x.id and the new value, which may be null.
                        override fun invoke(prev: Double?, new: Double?) {
                            valueChangedCallback.invoke(x.id, new)
                        }
                    }
                )
                holder.binding.llUomQuantity.addView(view)
            }
            if (item.isNew) {
                holder.binding.ivIcon.setImageResource(R.drawable.ic_freshness_new)
            } else {
                holder.binding.ivIcon.setImageResource(R.drawable.ic_item)
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(
            ItemLayoutFreshnessDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
