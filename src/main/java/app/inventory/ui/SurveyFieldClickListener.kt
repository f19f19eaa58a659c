package app.inventory.ui

import android.view.View
import android.widget.Button
import com.peldato.pplus2.inventory.activity.SurveyTransactionInputActivity
import app.inventory.model.TitledItem
import app.search.SearchDialog2
import inventory.osa.mapper.DateFilterState
import java.util.Locale

/**
 * A [View.OnClickListener] that provides the user with a dialog
 * with select-able options for the view.
 * @property activity The [SurveyTransactionInputActivity] that owns `this` instance.
 * @property detail The data associated with the view
 * @property button The button that shows the selected option
 */
class SurveyFieldClickListener(
    private val activity: SurveyTransactionInputActivity,
    private val detail: DateFilterState,
    private val button: Button
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Options are split on commas without trimming, and every item gets id 0. "Yes,No" gives
        // "Yes" and "No". Null options give an empty list.
        val list =
            detail.options.options?.split(",")?.map { TitledItem(0L, it) }?.toCollection(ArrayList())
                ?: arrayListOf()

        SearchDialog2(
            activity,
            detail.fieldName.uppercase(Locale.getDefault()),
            null,
            null,
            list
        ) { dialog, item, _ ->
            val newItem = item as TitledItem
            // The button text and the stored value both take the chosen title.
            dialog.dismiss(); button.text = newItem.title; detail.answer = newItem.title
            activity.viewModel.hasChanges = true
            // Re-check conditions, since other fields may depend on this value.
            activity.validateFields()
        }.show()
    }
}
