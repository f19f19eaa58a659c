package inventory.osa.mapper

import androidx.recyclerview.widget.DiffUtil

/**
 * One item (transaction_survey_detail row) of a survey transaction with its fields' answers: a
 * row of the answers grid and the content of the input screen.
 */
class SurveyContent(
    val id: Long = 0L,
    val headerId: Long = 0L,
    val detailId: Long = 0L,
    val itemName: String? = null,
    val category: String? = null,
    val brand: String? = null,
    val itemId: Long = 0L,
    val isLocked: Boolean = false,
    val fields: List<DateFilterState> = emptyList()
) {
    companion object {
        /** Rows are the same detail; contents are the same when every answer is. */
        fun diffCallback() = object : DiffUtil.ItemCallback<SurveyContent>() {
            override fun areItemsTheSame(oldItem: SurveyContent, newItem: SurveyContent) =
                oldItem.detailId == newItem.detailId

            override fun areContentsTheSame(oldItem: SurveyContent, newItem: SurveyContent) =
                oldItem.isLocked == newItem.isLocked &&
                    oldItem.fields.map { it.answer } == newItem.fields.map { it.answer }
        }
    }
}
