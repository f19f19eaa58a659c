/*
 * Builds the survey input form for one survey detail. It reads the header id, detail id and
 * editable flag from the launching intent, then loads the detail rows on the IO dispatcher. Those
 * rows are grouped into a SurveyContent with ordered fields. On the main thread it inflates one
 * row view per field, choosing the layout by field type. Each row's listeners write edits straight
 * back into its DateFilterState, and the spinner stays up until every row is added and
 * validateFields has run once.
 */
package app.inventory.ui

import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.attendance.timeout.DecimalInputFilter
import app.inventory.dashboard.SurveyDetailComparator
import app.ui.isValidDate
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.pplus2.inventory.activity.SurveyTransactionInputActivity
import com.peldato.pplus2.migrated.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import inventory.osa.mapper.DateFilterState
import inventory.osa.mapper.SurveyContent
import inventory.osa.mapper.SurveyFieldOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Loads the survey content in the background, then builds one input view per field on the main thread.
 */
suspend fun SurveyTransactionInputActivity.prepare() {
    // The loading state is reversed only at the very end of the main-thread block.
    binding.progressBar.visibility = View.VISIBLE
    binding.scrollView.visibility = View.GONE
    withContext(Dispatchers.IO) {
        // Missing extras fall back to -1 and false, and -1 ids are passed to the repository
        // unchanged.
        viewModel.headerId = intent.getLongExtra("PARAM_HEADER_ID", -1L)
        viewModel.detailId = intent.getLongExtra("PARAM_DETAIL_ID", -1L)
        viewModel.editable = intent.getBooleanExtra("PARAM_EDITABLE", false)

        // Populate survey form list: group the flat rows by item, the last item wins
        val items = viewModel.repository.getSurveyDetails(
            viewModel.headerId!!, viewModel.detailId!!
        )
        // If the repository returns no rows, the loop below never runs and this default
        // SurveyContent is what gets stored.
        var content = SurveyContent()
        // distinctBy keeps the first row of each itemId, so item-level data comes from that row.
        // Each pass overwrites content; for example, rows for items 5, 7, 5 give the passes 5 then
        // 7, and content ends as item 7.
        items.distinctBy { it.itemId }.forEach { item ->
            val fields = ArrayList<DateFilterState>()
            // Every item re-filters the full row list, then sorts with SurveyDetailComparator,
            // which decides the on-screen field order.
            items.filter { it.itemId == item.itemId }
                .sortedWith(SurveyDetailComparator())
                .forEach { detail ->
                    val options = SurveyFieldOptions(
                        detail.sequence,
                        detail.maxLength,
                        detail.singleSelectChoices,
                        detail.disabledValue,
                        detail.disabledCondition,
                        detail.required,
                        detail.disabledSurveyFieldMappingId,
                        detail.minValue,
                        detail.maxValue,
                        detail.minPrice,
                        detail.maxPrice,
                        detail.displayOption
                    )
                    // This object is later shared by the row's tag and listeners, so user edits
                    // mutate it in place inside viewModel.content.
                    fields.add(
                        DateFilterState(
                            0L,
                            detail.detailId,
                            detail.fieldShortName,
                            detail.fieldCode,
                            detail.fieldMappingId,
                            detail.answer,
                            options
                        )
                    )
                }
            content = SurveyContent(
                0L,
                viewModel.headerId!!,
                item.detailId,
                item.itemName,
                item.packType,
                item.packSize,
                item.itemId,
                false,
                fields
            )
        }
        // The value is stored while still on IO; the main-thread block reads it back through the
        // view model.
        viewModel.content = content

        withContext(Dispatchers.Main) {
            binding.subtitleView.text = viewModel.content.itemName
            // Kotlin string concatenation renders null as "null", so a missing category gives
            // "null / brand". The visibility check below hides the title whenever either part is
            // null.
            binding.titleView.text = viewModel.run {
                content.category + " / " + content.brand
            }
            binding.titleView.visibility = if (viewModel.run {
                    content.category != null && content.brand != null
                }) View.VISIBLE else View.GONE
            // Rows are appended to contentLayout in the same order as the fields.
            viewModel.content.fields.forEach {
                val field = it

                // Any field type other than the three named ones falls through to the text box
                // branch.
                val view = when (it.fieldType) {
                    "SINGLE_SELECT" -> {
                        // The view is inflated with no parent, which is why layout params are set
                        // explicitly near the end of the loop.
                        val subView = LayoutInflater.from(this@prepare)
                            .inflate(R.layout.item_survey_field_single_select, null)
                        val bSingleSelect = subView.findViewById<Button>(R.id.bSingleSelect)
                        // A null or blank answer leaves the button showing the layout's default
                        // text.
                        if (field.answer.isNullOrBlank().not()) {
                            bSingleSelect.text = field.answer
                        }

                        bSingleSelect.setOnClickListener(
                            SurveyFieldClickListener(this@prepare, field, bSingleSelect)
                        )
                        // Both the input widget and, further down, the row root carry the field as
                        // their tag.
                        bSingleSelect.tag = field
                        subView
                    }

                    "DATE" -> {
                        val subView = LayoutInflater.from(this@prepare)
                            .inflate(R.layout.item_survey_field_date, null)
                        val bDate = subView.findViewById<Button>(R.id.bDate)
                        // The mutable holder lets the click listener replace the chosen date
                        // later. It starts at the view model's dateFilter and is overwritten only
                        // when the stored answer passes isValidDate.
                        val dateHolder = Ref.ObjectRef<String?>()
                        dateHolder.element = viewModel.dateFilter
                        if (!field.answer.isNullOrBlank() && field.answer!!.isValidDate()) {
                            // The stored answer is parsed as yyyy-MM-dd. It is kept in the holder
                            // in the timestamp pattern and shown on the button in the "MMM dd,
                            // yyyy" pattern.
                            val date = field.answer!!.toDate("yyyy-MM-dd")
                            dateHolder.element = date?.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")!!
                            bDate.text = date?.formatDateDefault("MMM dd, yyyy")
                        }
                        bDate.setOnClickListener(
                            DateButtonListener(this@prepare, bDate, field, dateHolder)
                        )
                        bDate.tag = field
                        subView
                    }

                    "CHECK_BOX" -> {
                        val subView = LayoutInflater.from(this@prepare)
                            .inflate(R.layout.item_survey_field_checkbox, null)
                        val cbCheckBox = subView.findViewById<MaterialCheckBox>(R.id.cbSurveyField)
                        // A missing answer is written back as "0" in the field itself, so the
                        // field holds "0" even if the box is never touched.
                        if (field.answer.isNullOrBlank()) field.answer = "0"
                        // Only an answer that parses to exactly 1 checks the box; "0" or "2" leave
                        // it unchecked.
                        cbCheckBox.isChecked = field.answer!!.toInt() == 1
                        // The listener is attached after isChecked is set, so the initial state
                        // does not trigger it or mark hasChanges.
                        cbCheckBox.setOnCheckedChangeListener(
                            SurveyCheckChangeListener(this@prepare, field)
                        )
                        cbCheckBox.tag = field
                        subView
                    }

                    else -> {
                        val subView = LayoutInflater.from(this@prepare)
                            .inflate(R.layout.item_survey_field_textbox, null)
                        val tiLayout =
                            subView.findViewById<TextInputLayout>(R.id.tilSurveyInputLayout)
                        val tiEtText = subView.findViewById<TextInputEditText>(R.id.tilSurveyInputText)
                        // The stored answer is set before the text watcher is added, so filling it
                        // in is not treated as a user edit.
                        tiEtText.setText(field.answer)

                        var decimal = false
                        // Every non-TEXT type reaching this branch is treated as numeric; only
                        // DECIMAL and PRICE_RANGE accept a decimal point.
                        if (field.fieldType != "TEXT") {
                            tiEtText.inputType =
                                InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            decimal =
                                field.fieldType == "DECIMAL" || field.fieldType == "PRICE_RANGE"
                            // The locale-aware DigitsKeyListener overload exists only from API 26;
                            // older devices use the overload without a locale.
                            tiEtText.keyListener = if (Build.VERSION.SDK_INT >= 26)
                                DigitsKeyListener.getInstance(
                                    Locale.getDefault(),
                                    true,
                                    decimal
                                )
                            else DigitsKeyListener.getInstance(true, decimal)

                            if (decimal)
                                // Assigning filters replaces any filters that came from the
                                // layout.
                                tiEtText.filters = arrayOf<InputFilter>(
                                    DecimalInputFilter(10, 2)
                                )
                            else {
                                tiEtText.filters = arrayOf<InputFilter>(
                                    DecimalInputFilter(10, 0)
                                )
                            }
                        } else {
                            // A null maxLength falls back to 250. The counter and the LengthFilter
                            // share this limit, so the counter can never show more than the filter
                            // allows.
                            val maxLength = field.options.maxLength ?: 250

                            tiLayout.isCounterEnabled = true
                            tiLayout.counterMaxLength = maxLength
                            tiEtText.filters = arrayOf<InputFilter>(
                                InputFilter.LengthFilter(maxLength)
                            )
                        }
                        tiEtText.addTextChangedListener(
                            SurveyFieldTextWatcher(this@prepare, field)
                        )
                        tiEtText.tag = field
                        subView
                    }
                }

                // The row root is tagged too, so each child of contentLayout carries its field.
                view.tag = field

                view.findViewById<TextView>(R.id.tvTitle).text = field.fieldName
                // Check boxes never show the required mark. INVISIBLE keeps the mark's space in
                // the row, whereas GONE would remove it.
                view.findViewById<TextView>(R.id.tvRequired).visibility =
                    if (field.fieldType != "CHECK_BOX" && field.options.required == 1) View.VISIBLE else View.INVISIBLE
                val llParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // setMargins takes raw pixels, so this spacing varies with screen density.
                llParams.setMargins(0, 10, 0, 10)
                view.layoutParams = llParams

                binding.contentLayout.addView(view)
            }

            // Validation runs once after all rows exist, so the first state shown reflects the
            // stored answers.
            validateFields()
            binding.progressBar.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
        }
    }
}
