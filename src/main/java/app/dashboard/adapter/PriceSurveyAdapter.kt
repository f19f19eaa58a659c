/*
 * Shows one price survey row per item: the item name, an optional currency-formatted item price,
 * and a warning when any unit's price is zero or less and zero is not allowed. Each row also has
 * one price view per unit of measure. The constructor settings apply to every row: the decimal
 * limits and editability go to each unit's input. Each input gets a PriceChangeListener, which
 * updates the model, rechecks the warning and forwards the change to valueChangedCallback. Rows
 * come from the ListAdapter's list and are diffed with the item's DIFF_CALLBACK.
 */
package app.dashboard.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.cache.model2.PriceSurveyDetailsListItem
import app.inventory.repository.UomPriceView
import app.ui.binding.RowViews
import app.ui.widget.PlainPasswordTransformation
import com.peldato.pplus2.migrated.R
import java.text.NumberFormat
import java.util.Locale

class PriceSurveyAdapter(
    private val editable: Boolean,
    private val currencyLocale: Locale,
    private val maxDecimals: Int,
    private val minDecimals: Int,
    private val allowZero: Boolean,
    private val showSubtitle: Boolean,
    private val valueChangedCallback: (Long, Long, Double?) -> Unit,
) : ListAdapter<PriceSurveyDetailsListItem, PriceSurveyViewHolder>(
    PriceSurveyDetailsListItem.DIFF_CALLBACK
) {
    override fun onBindViewHolder(holder: PriceSurveyViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position) ?: return

        // Unit views are rebuilt on every bind. Without this clear, a recycled row would keep the
        // previous item's units next to the new ones.
        binding.detailsContainer.removeAllViews()

        binding.valueText.text = item.itemName
        if (showSubtitle) {
            binding.subtitleText.visibility = View.VISIBLE
            // With a US currency locale, 3.5 shows as "$3.50", and at most two fraction digits are
            // kept. A null price leaves the subtitle visible but empty.
            binding.subtitleText.text = item.itemPrice?.let { price ->
                val formatter = NumberFormat.getCurrencyInstance(currencyLocale)
                formatter.maximumFractionDigits = 2
                formatter.format(price)
            }
        } else {
            binding.subtitleText.visibility = View.GONE
            binding.subtitleText.text = null
        }

        // Only prices of zero or less count; a price of 0.5 is positive. Null prices are
        // ignored.
        val hasZeroPrice = item.uom.any { it.price != null && it.price!!.toDouble() <= 0 }
        // Uses the same rule as PriceChangeListener, so the warning after a bind matches the
        // warning after an edit.
        if (hasZeroPrice && !allowZero) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = "Price input less then or equal to zero is not allowed."
        } else {
            binding.titleText.visibility = View.GONE
            binding.titleText.text = null
        }
        // One params instance is shared by all unit views in this row and aligns each of them to
        // the end of the container.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.END
        }
        // Unit views are added in the order of the item's uom list.
        item.uom.forEachIndexed { _, uom ->
            val uomPriceView = UomPriceView(holder.itemView.context).apply {
                setUom(uom.name)
                setPrice(uom.price)

                // maxDecimals goes to limit and minDecimals goes to decimals, on both the input
                // and its watcher, so the two stay in step.
                priceInput.apply {
                    limit = maxDecimals
                    decimals = minDecimals
                    watcher.apply {
                        limit = maxDecimals
                        decimals = minDecimals
                    }
                    transformationMethod = PlainPasswordTransformation()
                }

                setEditable(editable)
                // The listener holds this holder, so its warning updates affect whichever row the
                // holder shows. A rebind rebuilds the row and replaces these listeners.
                setOnValueChangedListener(
                    PriceChangeListener(
                        holder = holder,
                        uom = uom,
                        maxDecimals = maxDecimals,
                        minDecimals = minDecimals,
                        editable = editable,
                        allowZero = allowZero,
                        item = item,
                        valueChangedCallback = valueChangedCallback,
                        layoutParams = layoutParams
                    )
                )
                this.layoutParams = layoutParams
            }
            binding.detailsContainer.addView(uomPriceView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceSurveyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_layout_price_survey_transaction,
            parent,
            false
        )
        // Bind the required child views; report the first one that is missing
        var missingId = R.id.ivIcon
        // missingId follows the lookup order: ivIcon, llUomPrices, tvError, tvItemDetails,
        // tvSubtitle, tvTitle.
        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
        if (ivIcon != null) {
            missingId = R.id.llUomPrices
            val llUomPrices = view.findViewById<LinearLayout>(R.id.llUomPrices)
            if (llUomPrices != null) {
                missingId = R.id.tvError
                val tvError = view.findViewById<TextView>(R.id.tvError)
                if (tvError != null) {
                    missingId = R.id.tvItemDetails
                    val tvItemDetails = view.findViewById<LinearLayout>(R.id.tvItemDetails)
                    if (tvItemDetails != null) {
                        missingId = R.id.tvSubtitle
                        val tvSubtitle = view.findViewById<TextView>(R.id.tvSubtitle)
                        if (tvSubtitle != null) {
                            missingId = R.id.tvTitle
                            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                            if (tvTitle != null) {
                                // The views are passed to RowViews in lookup order. The root must
                                // be a LinearLayout, or the cast throws.
                                val viewBinding = RowViews(
                                    view as LinearLayout,
                                    ivIcon,
                                    llUomPrices,
                                    tvError,
                                    tvItemDetails,
                                    tvSubtitle,
                                    tvTitle
                                )
                                return PriceSurveyViewHolder(viewBinding)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
