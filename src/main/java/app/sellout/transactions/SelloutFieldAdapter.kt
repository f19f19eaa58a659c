/*
 * Renders sellout input rows whose look and behavior follow each SelloutItem's flags. A row is
 * editable only when isEditable is set and isScan is not 1. Editable rows get a transparent
 * outline, no end icon, an optional number pad and click callbacks to the SelloutFieldListener.
 * Other rows get back the outline and end icon captured when their holder was created, and they
 * may post a one-time focus request. Both views are made non-focusable, so taps go to the click
 * callbacks.
 */
package app.sellout.transactions

import android.os.Build
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.ui.binding.SellOutItemBinding
import com.peldato.pplus2.migrated.R
import java.util.Locale

class SelloutFieldAdapter(
        val listener: SelloutFieldListener
) : ListAdapter<SelloutItem, RecyclerView.ViewHolder>(
        SelloutItem.DIFF_CALLBACK
) {

    interface SelloutFieldListener {
        fun onFieldClick(item: SelloutItem, position: Int)
    }

    class SelloutFieldViewHolder(val binding: SellOutItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These are captured from the freshly inflated layout, so a row recycled from an editable
         * bind can get the original outline and end icon back.
         */
        val defaultStrokeColor = binding.inputLayout.boxStrokeColor
        val defaultEndIcon = binding.inputLayout.endIconDrawable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<SellOutItemBinding>(layoutInflater, R.layout.cell_sellout_field, parent, false)

        return SelloutFieldViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelloutFieldViewHolder
        val item = getItem(position)

        //set item to binding
        viewHolder.binding.setModel(item)

        var editable = item.isEditable
        // For example, isEditable true with isScan 1 gives a read-only row that shows the scan
        // icon.
        if (editable && item.isScan == 1) {
            editable = false
        }

        viewHolder.binding.inputField.isClickable = editable
        viewHolder.binding.inputField.isFocusable = false
        viewHolder.binding.inputLayout.isClickable = editable
        viewHolder.binding.inputLayout.isFocusable = false
        viewHolder.binding.iconView.visibility = if (item.isScan == 1) View.VISIBLE else View.GONE
        viewHolder.binding.inputLayout.error = item.errorMessage

        if (editable) {
            viewHolder.binding.inputLayout.setBoxStrokeColor(
                    viewHolder.binding.inputField.resources.getColor(
                            android.R.color.transparent
                    )
            )
            //no end icon if editable
            viewHolder.binding.inputLayout.setEndIconDrawable(null)
        } else {
            viewHolder.binding.inputLayout.setBoxStrokeColor(viewHolder.defaultStrokeColor)
            viewHolder.binding.inputLayout.setEndIconDrawable(viewHolder.defaultEndIcon)
            // Posting defers the focus until after this bind returns. The runnable then clears
            // shouldFocus so that a rebind does not focus again.
            if (item.shouldFocus) {
                //only apply focus if we are intending the field to be focused
                viewHolder.binding.inputField.post(FocusFieldRunnable(viewHolder, item))
            }
        }

        //only show number pad if requested and editable
        if (item.useNumberPad && editable) {
            viewHolder.binding.inputField.inputType = InputType.TYPE_CLASS_NUMBER
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // These digit keys accept a sign and a decimal point. From API 26 on, the
                // locale-aware variant is used.
                viewHolder.binding.inputField.keyListener = (DigitsKeyListener.getInstance(Locale.getDefault(), true, true))
            } else {
                @Suppress("DEPRECATION")
                viewHolder.binding.inputField.keyListener = (DigitsKeyListener.getInstance(true, true))
            }
        }

        //hide text selection options on long click
        viewHolder.binding.inputField.customSelectionActionModeCallback = NoOpActionModeCallback()

        if (editable) {
            // The position is read at tap time, so it reflects any moves made since binding.
            viewHolder.binding.inputField.setOnClickListener { listener.onFieldClick(item, viewHolder.adapterPosition) }
            viewHolder.binding.inputLayout.setOnClickListener { listener.onFieldClick(item, viewHolder.adapterPosition) }
        } else {
            viewHolder.binding.inputField.setOnClickListener(null)
            viewHolder.binding.inputLayout.setOnClickListener(null)
        }

        //force data binding to refresh
        viewHolder.binding.executePendingBindings()
    }

    /**
     * ListAdapter ignores a list that is the same instance as its current one, so a copy is
     * submitted. A caller that edits and resubmits its own list still gets a diff. Submitting null
     * clears the list.
     */
    override fun submitList(list: MutableList<SelloutItem>?) {
        super.submitList(list?.let { ArrayList(it) })
    }
}
