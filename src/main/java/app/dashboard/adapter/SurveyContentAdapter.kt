/*
 * Renders each SurveyContent as a row of cells built in code inside
 * ItemContainerHolder.itemContainer. The row holds a name column of columnWidth, then one cell of
 * detailWidth per entry in fields, in list order. Every bind discards the old cells and creates
 * new views, so nothing from a recycled row survives. All borders switch to the gray variant when
 * the item is locked. Tapping the row goes through SurveyContentClickListener to
 * SurveyClickListener.onSurveyClick with the item and its bound position.
 */
package app.dashboard.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.pplus2.migrated.R
import inventory.osa.mapper.SurveyContent

class SurveyContentAdapter(
    private val listener: SurveyClickListener,
    private val context: Context,
    private val columnWidth: Int,
    private val detailWidth: Int
) : ListAdapter<SurveyContent, RecyclerView.ViewHolder>(SurveyContent.diffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_survey_content, parent, false)
        return ItemContainerHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ItemContainerHolder
        val data = getItem(position)
        val listener = listener
        
        val context = context
        val columnWidth = columnWidth
        val detailWidth = detailWidth

        if (data == null) return

        // Recycled holders keep the previous item's cells; clearing first stops columns from
        // accumulating across binds.
        holder.itemContainer.removeAllViews()
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL

            // The category/brand line appears only when both are non-blank; either one alone is
            // not shown.
            val hasName = !data.category.isNullOrBlank() && !data.brand.isNullOrBlank()

            background =
                if (data.isLocked) context.getDrawable(R.drawable.gray_box_border)
                else context.getDrawable(R.drawable.box_border)

            TextView(context).apply {
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                text = data.itemName
                setTypeface(null, Typeface.BOLD)

                // Without a second line the name stretches to the column height with at least 80
                // px and equal 20 px margins; with one, its bottom margin drops to 1 so the two
                // lines sit close together.
                if (!hasName) {
                    minHeight = 80
                }

                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    if (hasName) LinearLayout.LayoutParams.WRAP_CONTENT
                    else LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    setMargins(20, 20, 20, if (hasName) 1 else 20)
                }
            }.also { addView(it) }

            if (hasName) {
                TextView(context).apply {
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    gravity = Gravity.LEFT
                    // For category Snacks and brand Chips this reads Snacks / Chips.
                    text =
                        if (!data.category.isNullOrBlank() && !data.brand.isNullOrBlank())
                            "${data.category} / ${data.brand}"
                        else null


                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(20, 1, 20, 20)
                    }
                }.also { addView(it) }
            }

            // The name column takes the fixed columnWidth and full height, with 1 px side margins
            // separating it from neighboring cells.
            layoutParams =
                LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                    .apply {
                        setMargins(1, 0, 1, 0)
                    }
        }.also { view ->
            (holder.itemContainer).addView(view)
        }

        // Each field adds exactly one cell after the name column, so three fields give four cells
        // in all.
        data.fields.onEach { detail ->
            // Every type other than a checkbox is shown as text
            when {
                detail.fieldType != "CHECK_BOX" -> {
                    LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        background =
                            if (data.isLocked) context.getDrawable(R.drawable.gray_box_border)
                            else context.getDrawable(R.drawable.box_border)
                    }.also { container ->
                        TextView(context).apply {
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                            gravity = Gravity.CENTER
                            maxLines = 2
                            ellipsize = TextUtils.TruncateAt.END
                            // A null or blank answer shows no text; DATE answers are read as
                            // yyyy-MM-dd and shown as abbreviated month, day and year, and other
                            // types show the raw answer.
                            text =
                                (if (!detail.answer.isNullOrBlank()) when (detail.fieldType) {
                                    "DATE" -> detail.answer?.toDate("yyyy-MM-dd")
                                        ?.formatDateDefault("MMM dd, yyyy")

                                    else -> detail.answer
                                } else null)

                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                setMargins(7, 5, 7, 5)
                            }
                        }.also { container.addView(it) }
                    }
                }

                else -> {
                    LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        gravity = Gravity.CENTER
                        background =
                            if (data.isLocked) context.getDrawable(R.drawable.gray_box_border)
                            else context.getDrawable(R.drawable.box_border)
                    }.apply {
                        CheckBox(context).apply {
                            // Checked only when the answer equals the string 1; a null or any
                            // other answer leaves it unchecked. With click and focus turned off,
                            // the box only displays the answer.
                            isChecked = "1".equals(detail.answer, true)
                            gravity = Gravity.CENTER
                            isClickable = false
                            isFocusable = false
                            buttonTintList = ColorStateList.valueOf(context.getColor(R.color.blue3))
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(-20, 0, -20, 0)
                            }
                        }.also { addView(it) }
                    }

                }
            }.apply {
                // Both branches yield their LinearLayout, so every field cell, text or checkbox,
                // gets the same detailWidth and full height here.
                layoutParams = LinearLayout.LayoutParams(detailWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                    .apply {
                        setMargins(1, 0, 1, 0)
                    }
            }.also { view ->
                (holder.itemContainer).addView(view)
            }
        }

        // The position handed on is the one given to this bind call.
        holder.itemView.setOnClickListener(
            SurveyContentClickListener(
                holder,
                listener,
                data,
                position
            )
        )
    }

    /**
     * Receives the tapped row's SurveyContent and the position it was bound at.
     */
    interface SurveyClickListener {
        fun onSurveyClick(surveyContent: SurveyContent, position: Int)
    }
}
