package app.sellout.transactions

import android.os.Build
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CellSelloutFieldBinding
import java.util.Locale

/**
 * Binds sellout input fields. Only editable, non-scanned rows report clicks to the listener.
 */
class SelloutFieldAdapter(
        val listener: SelloutFieldListener
) : ListAdapter<SelloutItem, RecyclerView.ViewHolder>(
        SelloutItem.DIFF_CALLBACK
) {

    interface SelloutFieldListener {
        fun onFieldClick(item: SelloutItem, position: Int)
    }

    class SelloutFieldViewHolder(val binding: CellSelloutFieldBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CellSelloutFieldBinding.inflate(layoutInflater, parent, false)

        return SelloutFieldViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelloutFieldViewHolder
        val item = getItem(position)

        //set item to binding
        viewHolder.binding.model = item

        // A scanned row (isScan == 1) is never editable, whatever isEditable says.
        var editable = item.isEditable
        if (editable && item.isScan == 1) {
            editable = false
        }

        // Neither view takes focus from a tap, so taps reach the click listener instead of
        // starting text input.
        viewHolder.binding.tvSellout.isClickable = editable
        viewHolder.binding.tvSellout.isFocusable = false
        viewHolder.binding.tvSellOutLayout.isClickable = editable
        viewHolder.binding.tvSellOutLayout.isFocusable = false
        viewHolder.binding.ivIndicator.visibility = if (item.isScan == 1) View.VISIBLE else View.GONE
        viewHolder.binding.tvSellOutLayout.error = item.errorMessage

        // Editable rows get a transparent stroke and no end icon. Only non-editable rows flagged
        // shouldFocus get focus, posted so it runs after layout.
        if (editable) {
            viewHolder.binding.tvSellOutLayout.setBoxStrokeColor(
                    viewHolder.binding.tvSellout.resources.getColor(
                            android.R.color.transparent
                    )
            )
            //no end icon if editable
            viewHolder.binding.tvSellOutLayout.setEndIconDrawable(null)
        } else if (item.shouldFocus) {
            //only apply focus if we are intending the field to be focused
            viewHolder.binding.tvSellout.post(FocusFieldRunnable(viewHolder, item))
        }

        //only show number pad if requested and editable
        if (item.useNumberPad && editable) {
            viewHolder.binding.tvSellout.inputType = InputType.TYPE_CLASS_NUMBER
            // Sign and decimal point are both allowed. From Android O, digits and separators
            // follow the default locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                viewHolder.binding.tvSellout.keyListener = (DigitsKeyListener.getInstance(Locale.getDefault(), true, true))
            } else {
                @Suppress("DEPRECATION")
                viewHolder.binding.tvSellout.keyListener = (DigitsKeyListener.getInstance(true, true))
            }
        }

        //hide text selection options on long click
        viewHolder.binding.tvSellout.customSelectionActionModeCallback = NoOpActionModeCallback()

        // Rows are recycled, so non-editable rows must clear listeners left over from an earlier
        // bind.
        if (editable) {
            viewHolder.binding.tvSellout.setOnClickListener { listener.onFieldClick(item, position) }
            viewHolder.binding.tvSellOutLayout.setOnClickListener { listener.onFieldClick(item, position) }
        } else {
            viewHolder.binding.tvSellout.setOnClickListener(null)
            viewHolder.binding.tvSellOutLayout.setOnClickListener(null)
        }

        //force data binding to refresh
        viewHolder.binding.executePendingBindings()
    }

    /**
     * Passes a copy, because ListAdapter ignores a resubmitted instance of the same list. Without
     * it, changes made to the caller's list in place would never be diffed.
     */
    override fun submitList(list: MutableList<SelloutItem>?) {
        super.submitList(list?.let { ArrayList(it) })
    }
}
