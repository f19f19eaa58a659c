/*
 * Shows OCR-read inventory items in an expandable list grouped by a title that is passed on as a
 * date, with search filtering, status messages and per-UOM quantity editors. filter rebuilds
 * filteredGroups from the full groups list, and the count and view methods read only
 * filteredGroups, while getAllItems still walks every group. getChildView inflates a new row on
 * each call, picks one status message by a fixed priority and wires quantity, conflict-button and
 * long-click handlers. Those handlers share the row's hasError and daysOutOfStockMissing flags
 * through Ref holders.
 */
package app.field.editor

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.di.ExpandableGroupAdapter
import app.di.ExpandableListItem
import app.inventory.model2.Reason
import app.inventory.ocr.model.InventoryAreaOcrItem
import app.inventory.quantity.QuantityView
import app.ui.binding.ItemInventoryAreaOcrItemBinding
import com.peldato.pplus2.migrated.R
import kotlin.jvm.internal.Ref
import unnamed.TransactionActionClickListener

/**
 * daysOutOfStockRequired affects both the error-only filter and the row message;
 * onOutOfStockTagging goes to the long-click handler and processOutOfStock to both conflict
 * buttons.
 */
class InventoryAreaOcrAdapter(
    context: Context,
    val daysOutOfStockRequired: Boolean,
    val onOutOfStockTagging: (date: String, item: InventoryAreaOcrItem) -> Unit,
    val processOutOfStock: (date: String, item: InventoryAreaOcrItem, reason: Reason?) -> Unit,
    val addDaysOutOfStock: (item: InventoryAreaOcrItem, daysOutOfStock: Reason?) -> Unit
) : ExpandableGroupAdapter<InventoryAreaOcrItem>(context) {

    /**
     * Every count and view method indexes this list, so positions always refer to the filtered
     * view; filter replaces it.
     */
    var filteredGroups: List<ExpandableListItem<InventoryAreaOcrItem>> = groups

    /**
     * Read when each row's QuantityView widgets are built, so a change shows on rows built after
     * it.
     */
    var showImages = true

    fun filter(constraint: String, showErrorsOnly: Boolean) {
        // A code or name holding the search text ignoring case matches; an empty search keeps all.
        val filtered = groups.map {
            var items = it.items.filter {
                it.code.contains(constraint, ignoreCase = true) or
                        it.name.contains(constraint, ignoreCase = true)
            }
            // Error-only mode keeps an item when any check below finds a problem; for example, a
            // transacted out-of-stock item with a reason and a positive UOM sum is kept by the
            // first check.
            if (showErrorsOnly)
                items = items.filter {
                    if (it.hasTransaction) {
                        val sumOfUoms = it.sumOfUoms

                        if (it.isOutOfStock
                            && it.outOfStockReason != null
                            && sumOfUoms != null && sumOfUoms > 0
                        ) {
                            // out of stock is not allowed for sku with inventory
                            return@filter true
                        }
                        if (it.isOutOfStock
                            && it.outOfStockReason == null
                            && sumOfUoms != null && sumOfUoms.toInt() == 0
                        ) {
                            // invalid out of stock code
                            return@filter true
                        }

                        // Otherwise a transacted item is kept when any UOM has an error, or when
                        // days are required and an out-of-stock item with a reason has no
                        // daysOutOfStock; for example, no UOM errors, required true, reason set
                        // and days null makes the inner expression false, so the item is kept.
                        !(it.uoms.none { it.error } && (!daysOutOfStockRequired || !it.isOutOfStock || it.outOfStockReason == null || it.daysOutOfStock != null))
                    } else {
                        // An item without a transaction is hidden only when no UOM has an error,
                        // status is 1, and it is either unmapped or mapped with a non-zero
                        // mappingStatus and not tagged as not carried; inactive items or those
                        // with mappingStatus 0 are kept.
                        !(it.uoms.none { it.error } && it.status == 1 && (!it.isMapped || (it.mappingStatus != 0 && !it.isNotCarried))) // skip the unmapped
                    }
                }

            // A group left with no items becomes null and is removed by filterNotNull, so empty
            // headers never appear.
            if (items.isNotEmpty()) ExpandableListItem(it.title, items) else null
        }.filterNotNull()

        filteredGroups = filtered
        // Needed so the list re-reads the group and child counts from the new filteredGroups.
        notifyDataSetChanged()
    }

    /**
     * Reads groups rather than filteredGroups, so items hidden by the current filter are still
     * returned.
     */
    fun getAllItems(): List<InventoryAreaOcrItem> {
        val ret = arrayListOf<InventoryAreaOcrItem>()

        for (group in groups) {
            ret.addAll(group.items)
        }

        return ret
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return filteredGroups[groupPosition].items.size
    }

    override fun getGroupCount(): Int {
        return filteredGroups.size
    }

    /**
     * convertView is ignored and a fresh binding is inflated each time, so handlers and quantity
     * widgets never carry over from another row.
     */
    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?
    ): View {

        val detailsBind = ItemInventoryAreaOcrItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        val date = filteredGroups[groupPosition].title
        val item = filteredGroups[groupPosition].items[childPosition]

        val onOutOfStockTagging: (date: String, item: InventoryAreaOcrItem) -> Unit =
            onOutOfStockTagging
        val processOutOfStock: (date: String, item: InventoryAreaOcrItem, reason: Reason?) -> Unit =
            processOutOfStock

        detailsBind.apply {
            tvItemLabel.text = item.code
            tvItemSubLabel.text = item.name

            // Kept in a Ref so FieldValueHandler receives the same mutable flag that the
            // conflict-button check below reads.
            val hasError = Ref.BooleanRef()

            val daysOutOfStockMissing = Ref.BooleanRef()
            var canChangeQuantity = true

            // With no UOMs quantity stays changeable; otherwise at least one UOM must be editable.
            if (item.uoms.isNotEmpty()) {
                canChangeQuantity = item.uoms.any { it.isEditable }
            }
            // False when there are no UOMs, which keeps the out-of-stock panel hidden further
            // down.
            val canOutOfStock = item.uoms.any { it.isOutStockAllowed }

            if (item.hasTransaction) {
                ivIcon.setColorFilter(context.getColor(R.color.colorPrimary))
                tvItemLabel.setTextColor(context.getColorStateList(R.color.gray33))
                tvItemSubLabel.setTextColor(context.getColorStateList(R.color.gray33))
                tvError.visibility = View.VISIBLE

                // A null sum counts as 0.0, so an out-of-stock item with a reason and sum null is
                // not an error, while a sum of 2.0 is.
                hasError.element = item.isOutOfStock && item.outOfStockReason != null && (item.sumOfUoms ?: 0.0) > 0

                // Messages are chosen in this order, but hasError was set above, so the conflict
                // buttons still appear even when the carryover or carried-tag message wins.
                if (!canChangeQuantity) {
                    tvError.text = "The quantity cannot be changed due to the Carryover Rule."
                    tvError.setTextColor(context.getColorStateList(R.color.orangeCustom))
                    ivIcon.setColorFilter(context.getColor(R.color.orangeCustom))
                    tvItemLabel.setTextColor(context.getColorStateList(R.color.orangeCustom))
                    tvItemSubLabel.setTextColor(context.getColorStateList(R.color.orangeCustom))
                } else if (item.carriedTag == true) {
                    tvError.text = "SKU will be carried to store upon apply."
                    tvError.setTextColor(context.getColorStateList(R.color.colorPrimaryDark))
                } else if (hasError.element) {
                    tvError.text = "Out of stock is not allowed for SKU with inventory."
                    tvError.setTextColor(context.getColorStateList(R.color.red_button_color))
                    ivIcon.setColorFilter(context.getColor(R.color.red_button_color))
                    tvItemLabel.setTextColor(context.getColorStateList(R.color.red_button_color))
                    tvItemSubLabel.setTextColor(context.getColorStateList(R.color.red_button_color))
                } else if (item.isOutOfStock && item.outOfStockReason == null && (item.sumOfUoms?.toInt() == 0)) {
                    hasError.element = true
                    tvError.text = "Invalid out of stock code."
                    tvError.setTextColor(context.getColorStateList(R.color.red_button_color))
                    ivIcon.setColorFilter(context.getColor(R.color.red_button_color))
                    tvItemLabel.setTextColor(context.getColorStateList(R.color.red_button_color))
                    tvItemSubLabel.setTextColor(context.getColorStateList(R.color.red_button_color))
                } else if (item.isOutOfStock && item.outOfStockReason != null && daysOutOfStockRequired && item.daysOutOfStock == null) {
                    daysOutOfStockMissing.element = true
                    tvError.text =
                        "Days out of stock is required."
                    tvError.setTextColor(context.getColorStateList(R.color.red_button_color))
                    ivIcon.setColorFilter(context.getColor(R.color.red_button_color))
                    tvItemLabel.setTextColor(context.getColorStateList(R.color.red_button_color))
                    tvItemSubLabel.setTextColor(context.getColorStateList(R.color.red_button_color))
                } else {
                    tvError.visibility = View.GONE
                    tvError.text = null
                    tvError.setTextColor(context.getColorStateList(R.color.red_button_color))
                }
            } else {
                // An item without a transaction is always drawn in red, and its message is picked
                // from the most basic failure: inactive, then not carried, then incomplete
                // mapping, then unmapped.
                ivIcon.setColorFilter(context.getColor(R.color.red_button_color))
                tvItemLabel.setTextColor(context.getColorStateList(R.color.red_button_color))
                tvItemSubLabel.setTextColor(context.getColorStateList(R.color.red_button_color))
                tvError.visibility = View.VISIBLE

                tvError.text = if (item.status != 1) {
                    "SKU is inactive."
                } else if (item.isMapped && item.mappingStatus != 0 && item.isNotCarried) {
                    "SKU is mapped but tagged as not carried."
                } else if (item.isMapped && item.mappingStatus != 0) {
                    "Incomplete mapping data."
                } else {
                    "SKU is not mapped or not yet effective."
                }
            }

            // One params object with end gravity is shared by every quantity widget in this row.
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            layoutParams.gravity = Gravity.END

            // One or two UOMs sit side by side, three or more are stacked; the same choice is
            // passed to each QuantityView and its handler.
            val horizontalQuantityUom = item.uoms.size < 3
            if (horizontalQuantityUom) {
                llUomQuantity.gravity = Gravity.CENTER_VERTICAL
                llUomQuantity.orientation = LinearLayout.HORIZONTAL
            } else {
                llUomQuantity.gravity = Gravity.LEFT
                llUomQuantity.orientation = LinearLayout.VERTICAL
            }

            // The reason panel replaces the quantity editors only when the item is out of stock,
            // its sum truncates to 0 and some UOM allows out of stock; otherwise the quantity
            // editors are shown.
            if (item.isOutOfStock && item.sumOfUoms?.toInt() == 0 && canOutOfStock) {
                ivIcon.setImageResource(R.drawable.ic_out_of_stock)
                ivIcon.setColorFilter(context.getColor(R.color.orangeCustom))
                llReason.visibility = View.VISIBLE
                llUomQuantity.visibility = View.GONE

                // A missing reason shows a red dash; a set reason is coloured by whether the item
                // was modified.
                if (item.outOfStockReason == null) {
                    tvReason.text = "-"
                    tvReason.setTextColor(context.getColorStateList(R.color.red_button_color))
                } else {
                    tvReason.text = item.outOfStockReason?.description
                    if (item.isModified) {
                        tvReason.setTextColor(context.getColorStateList(R.color.colorPrimaryDark))
                    } else {
                        tvReason.setTextColor(context.getColorStateList(R.color.gray))
                    }
                }
                // Days out of stock are shown only when set and above zero.
                llDaysOOS.visibility = if (item.daysOutOfStock != null && item.daysOutOfStock!! > 0) View.VISIBLE else View.GONE
                tvDaysOutOfStock.text = item.daysOutOfStock?.toString()

                if (item.isModified) {
                    tvDaysOutOfStock.setTextColor(context.getColorStateList(R.color.colorPrimaryDark))
                } else {
                    tvDaysOutOfStock.setTextColor(context.getColorStateList(R.color.gray))
                }
            } else {
                // This icon choice overrides the colour set earlier, so an error row gets a red
                // warning icon and a valid row the with-stock icon.
                if (hasError.element) {
                    ivIcon.setImageResource(R.drawable.ic_warning)
                    ivIcon.setColorFilter(context.getColor(R.color.red_button_color))
                } else {
                    ivIcon.setImageResource(R.drawable.ic_with_stock)
                    ivIcon.setColorFilter(context.getColor(R.color.colorPrimaryDark))
                }

                llReason.visibility = View.GONE
                llUomQuantity.visibility = View.VISIBLE

                // Clears the layout before adding one QuantityView for each UOM.
                llUomQuantity.removeAllViews()
                // actual quantity fields from uom
                item.uoms.forEach {
                    val quantityWidget = QuantityView(context, horizontalQuantityUom)
                    quantityWidget.setUom(it.uom)
                    quantityWidget.setQuantity(it.quantity)
                    quantityWidget.setError(it.error)
                    quantityWidget.setModified(it.modified)

                    if (this@InventoryAreaOcrAdapter.showImages) {
                        quantityWidget.setImage(it.mappedImage)
                    } else {
                        quantityWidget.setImage(null)
                    }

                    // Each widget's handler receives its UOM, the widget, this adapter, the layout
                    // choice, the shared hasError flag, the item, the row binding and the shared
                    // layout params.
                    quantityWidget.setOnValueChangedListener(
                        FieldValueHandler(
                            it,
                            quantityWidget,
                            this@InventoryAreaOcrAdapter,
                            horizontalQuantityUom,
                            hasError,
                            item,
                            this,
                            layoutParams
                        )
                    )
                    quantityWidget.layoutParams = layoutParams
                    llUomQuantity.addView(quantityWidget)
                }
            }

            // Runs after both branches, so any error hides the reason and quantity panels and
            // shows the conflict buttons instead.
            if (hasError.element) {
                llConflictActionButton.visibility = View.VISIBLE
                llReason.visibility = View.GONE
                llUomQuantity.visibility = View.GONE
            } else {
                llConflictActionButton.visibility = View.GONE
            }

            // Both buttons call processOutOfStock through TransactionActionClickListener with the
            // group title as the date; this one passes action 0 and btnOOS passes 1.
            btnWS.setOnClickListener(
                TransactionActionClickListener(0, processOutOfStock, date, item)
            )

            btnOOS.setOnClickListener(
                TransactionActionClickListener(1, processOutOfStock, date, item)
            )

            // Long press hands the item, its group title and the days-missing flag to
            // LongClickHandler together with onOutOfStockTagging.
            root.setOnLongClickListener(
                LongClickHandler(
                    this@InventoryAreaOcrAdapter,
                    daysOutOfStockMissing,
                    item,
                    onOutOfStockTagging,
                    date
                )
            )
        }

        return detailsBind.root
    }

    /**
     * Every child row is selectable, so the list delivers clicks for any item.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    companion object {
        const val NO_GROUP = 0
    }
}
