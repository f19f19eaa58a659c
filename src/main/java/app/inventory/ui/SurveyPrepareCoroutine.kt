/*
 * Prepares the survey transaction screen for SurveyTransactionActivity. SurveyPrepareCoroutine is
 * invoked as a suspend function. It first shows the progress bar. On Dispatchers.Default it reads
 * the intent extras, optionally deletes the header, and loads the survey fields, sync status,
 * survey record and calendar dates. It also computes column widths. It then switches to the main
 * dispatcher to attach the list adapter, wire the toolbar, filter and toggle buttons, and observe
 * the model's LiveData. It builds the column header row and finally triggers the first reload and
 * the options menu.
 */
package app.inventory.ui

import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.dashboard.adapter.SurveyContentAdapter
import app.search.SearchDialog2
import app.ui.showDialogSafely
import com.peldato.pplus2.inventory.activity.SurveyTransactionActivity
import com.peldato.pplus2.migrated.R
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import app.util.formatDateDefault
import app.util.toDate
import java.util.Calendar
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SurveyPrepareCoroutine(private val activity: SurveyTransactionActivity) {

    /**
     * Progress is shown and the filter bar hidden in the caller's context, before the work moves
     * to the background. The surveyList observer restores both once content arrives.
     */
    suspend operator fun invoke() {

        activity.binding.mProgress.visibility = View.VISIBLE
        activity.binding.filterLayout.visibility = View.GONE

        withContext(Dispatchers.Default) {


            // When an extra is absent the id falls back to -1L rather than null, so the later
            // headerId!! calls pass even without the extra.
            activity.model.headerId = activity.intent.getLongExtra("PARAM_HEADER_ID", -1L)
            activity.model.ownerId = activity.intent.getLongExtra("PARAM_OWNER_ID", -1L)

            val ownerId = activity.intent.getLongExtra("PARAM_OWNER_ID", -1L)

            activity.model.apply {
                // The deletion runs before getSurveyFields below, so the field list is read only
                // after any header removal has completed.
                if (shouldDeleteHeader()) repository.deleteTransaction(headerId!!)
            }

            val fieldList = activity.model.repository.getSurveyFields(activity.model.headerId!!)
            val ongoingSync = activity.model.loadSyncStatus(activity.model.selectedSurvey())

            val item = activity.model.database.surveyDao().getById(activity.model.selectedSurvey().surveyId)
            val itemTitle = item.short_name
            val itemSubtitle = item.description
            val ownerTitle = item.first_column_header.orEmpty()

            // Each !! in this block makes the coroutine fail with a NullPointerException if the
            // calendar row, either date, or the parsed result is null. In that case nothing on the
            // main dispatcher runs.
            val info = activity.model.database.fegCalendarDao().findById(activity.model.selectedSurvey().fegCalendarId)!!
            val start = info.startDate!!.toDate(
                format = "yyyy-MM-dd"
            )!!
            val end = info.endDate!!.toDate(
                format = "yyyy-MM-dd"
            )!!

            // Every branch yields exactly one string, so first() always returns it. A single-day
            // range prints one full date. A range within one month prints the month once and ends
            // with the day and year. A range across months repeats the month on both ends.
            val dateRange = sequence {
                if (start.isSameMonth(end)) {

                    val calStart = Calendar.getInstance()
                    val calEnd = Calendar.getInstance()
                    calStart.time = start
                    calEnd.time = end

                    // Only the day of month is compared, which is enough because this branch is
                    // reached only when isSameMonth holds.
                    val sameDay = calStart[Calendar.DATE] == calEnd[Calendar.DATE]

                    if (sameDay) {
                        yield(start.formatDateDefault("MMM dd, yyyy"))
                    }
                    else {
                        yield("${start.formatDateDefault("MMM dd")} - ${end.formatDateDefault("dd, yyyy")}")
                    }
                }
                else {
                    yield("${start.formatDateDefault("MMM dd")} - ${end.formatDateDefault("MMM dd, yyyy")}")
                }
            }.first()

            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            // The division happens before the multiplication, so remainders are dropped. A 1080 px
            // or a 1079 px screen both give 10 * 60 = 600 px.
            val fieldWidth = (displayMetrics.widthPixels / 100) * 60
            // 120 dp is converted to pixels for the current density, for example 240 px at a
            // density of 2.0.
            val storeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                120f,
                displayMetrics
            ).roundToInt()

            // Adapter, listeners, observers and view creation all touch views, so they run on the
            // main dispatcher. The values computed above are captured from the enclosing scope.
            withContext(Dispatchers.Main) {
                activity.adapter = SurveyContentAdapter(
                    activity,
                    activity,
                    fieldWidth,
                    storeWidth
                )
                activity.binding.rvCameras.layoutManager = LinearLayoutManager(activity)
                activity.binding.rvCameras.adapter = activity.adapter
                // These set the icon and text of the empty-state layout, which the surveyList
                // observer shows when the content is null or empty.
                activity.binding.deleteButton.imageView.setImageResource(R.drawable.ic_survey)
                activity.binding.deleteButton.textView.text = activity.getString(R.string.no_data)
                activity.binding.toolbar.findViewById<TextView>(R.id.toolbarTitle)
                    .text = itemTitle
                activity.binding.toolbar.findViewById<TextView>(R.id.toolbarSubtitle)
                    .text = dateRange
                // Tapping the title area shows a balloon below the tapped view. It lists title,
                // date range and description as three bullet lines, and it is bound to the
                // activity lifecycle.
                activity.binding.toolbar.findViewById<LinearLayout>(R.id.toolbarTitleContainer)
                    .setOnClickListener {
                        val bullet = "\u2022"
                        val message = "$bullet $itemTitle\n$bullet $dateRange\n$bullet $itemSubtitle"

                        Balloon.Builder(activity)
                            .setWidth(BalloonSizeSpec.WRAP)
                            .setHeight(BalloonSizeSpec.WRAP)
                            .setText(message)
                            .setTextSize(15f)
                            .setTextColorResource(R.color.black)
                            .setMaxLines(3)
                            .setArrowAlignAnchorPadding(10)
                            .setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
                            .setPaddingHorizontal(12)
                            .setPaddingTop(12)
                            .setPaddingBottom(12)
                            .setCornerRadius(2f)
                            .setBackgroundColorResource(R.color.white)
                            .setLifecycleOwner(activity)
                            .setArrowElevation(10)
                            .setElevation(10)
                            .setBalloonAnimation(BalloonAnimation.ELASTIC).build().showAlignBottom(it)
                    }
                // The category picker lists items filtered by the current brandId and filterMode.
                // Both are read with !!, so they must already hold values. Choosing an item
                // updates the button text and categoryId, and the categoryId observer then reloads
                // the survey view.
                activity.binding.addSave.setOnClickListener {
                    val filterTitle = activity.getString(R.string.filter_by_category).toUpperCase()
                    val list = activity.model.repository.getCategoryItems(
                        headerId = activity.model.headerId!!,
                        activity.model.brandId.value!!,
                        activity.model.filterMode.value!!,
                    )
                    SearchDialog2(
                        activity,
                        filterTitle,
                        null,
                        null,
                        list
                    ) { dialog, item, _ ->
                        dialog.dismiss()
                        activity.binding.addSave.text = item.title
                        activity.model.categoryId.value = item.id
                    }.show()
                }

                // The brand picker mirrors the category picker. Its list depends on the current
                // categoryId, and a choice writes brandId, so each filter narrows the other's
                // options.
                activity.binding.addCancel.setOnClickListener {
                    val filterTitle = activity.getString(R.string.filter_by_brand).toUpperCase()
                    val list = activity.model.repository.getBrandItems(
                        headerId = activity.model.headerId!!,
                        activity.model.categoryId.value!!,
                        activity.model.filterMode.value!!,
                    )
                    SearchDialog2(
                        activity,
                        filterTitle,
                        null,
                        null,
                        list
                    ) { dialog, item, _ ->
                        dialog.dismiss()
                        activity.binding.addCancel.text = item.title
                        activity.model.brandId.value = item.id
                    }.show()
                }

                // beginDelayedTransition must be called before the visibility change so that the
                // change is captured and animated as a 200 ms slide from the top.
                activity.binding.decline.setOnClickListener {
                    val transition = Slide(Gravity.TOP)
                    transition.duration = 200
                    transition.addTarget(activity.binding.scanAll)
                    TransitionManager.beginDelayedTransition(activity.binding.bottomSearch, transition)

                    val visibility = if (activity.binding.scanAll.isVisible) View.GONE else View.VISIBLE
                    activity.binding.scanAll.visibility = visibility

                    // The icon follows the new visibility. The else branch cannot be hit here
                    // because visibility is only VISIBLE or GONE. The null check covers create
                    // returning null.
                    val icon = when (visibility) {
                        View.VISIBLE -> AnimatedVectorDrawableCompat.create(
                            activity,
                            R.drawable.ic_chevron_up_to_down
                        )
                        View.GONE -> AnimatedVectorDrawableCompat.create(
                            activity,
                            R.drawable.ic_chevron_down_to_up
                        )
                        else -> null
                    }

                    if (icon != null) {
                        activity.binding.decline.setImageDrawable(icon)
                        icon.start()
                    }
                }

                // Changes to any of the four filter values reload the survey view, except while
                // isLoading is true. This keeps a load in progress from starting another.
                with(activity.model) {
                    categoryId.observe(activity) {
                        if (!activity.isLoading) {
                            activity.reloadSurveyView()
                        }
                    }
                    brandId.observe(activity) {
                        if (!activity.isLoading) {
                            activity.reloadSurveyView()
                        }
                    }
                    surveyName.observe(activity) {
                        if (!activity.isLoading) {
                            activity.reloadSurveyView()
                        }
                    }
                    filterMode.observe(activity) {
                        if (!activity.isLoading) {
                            activity.reloadSurveyView()
                        }
                    }
                    // Each content update goes to the adapter with RefreshSurveyRunnable as its
                    // commit callback. It then swaps between the filter bar and the empty-state
                    // layout and clears isLoading, so filter changes can trigger reloads again.
                    surveyList.observe(activity) { content ->
                        activity.adapter.submitList(
                            content,
                            RefreshSurveyRunnable(activity, content)
                        )
                        if (content.isNullOrEmpty()) {
                            activity.binding.mProgress.visibility = View.GONE
                            activity.binding.filterLayout.visibility = View.GONE
                            activity.binding.deleteButton.rootLayout.visibility = View.VISIBLE
                        }
                        else {
                            activity.binding.mProgress.visibility = View.GONE
                            activity.binding.deleteButton.rootLayout.visibility = View.GONE
                            activity.binding.filterLayout.visibility = View.VISIBLE
                        }
                        activity.isLoading = false
                    }
                }

                // Header row: owner column first, then one column per survey field
                with (activity.binding.camera) {
                    // Clearing the container first keeps the header from gaining duplicate columns
                    // if this setup runs again on the same view.
                    removeAllViews()

                    val displayWidth = displayMetrics.widthPixels
                    // This uses the same integer formula as fieldWidth passed to the adapter, so
                    // the owner header column lines up with the owner cells below it.
                    val itemWidth = (displayWidth / 100) * 60

                    TextView(activity).apply {
                        setTextAppearance(R.style.AppTheme_ReportHeader)
                        background = ContextCompat.getDrawable(activity, R.drawable.survey_item_header)
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        gravity = Gravity.CENTER
                        setTextColor(ContextCompat.getColor(activity, R.color.white))
                        maxLines = 2
                        ellipsize = TextUtils.TruncateAt.END
                        // ownerTitle falls back to an empty string when the survey has no first
                        // column header, so the column still appears, just unlabeled.
                        text = ownerTitle.toUpperCase()
                        setPadding(5, 0, 5, 0)

                        with(LinearLayout.LayoutParams(
                            itemWidth,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )) {
                            setMargins(1, 0, 1, 0)
                            this@apply.layoutParams = this
                        }
                    }.also {
                        addView(it)
                    }

                    // One header cell is added per survey field, in the order getSurveyFields
                    // returned them. Each is 120 dp wide, the same value given to the adapter as
                    // storeWidth.
                    fieldList.forEach { field ->
                        val fieldName = field.shortName
                        val fieldSize = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 120f, displayMetrics
                        ).roundToInt()

                        TextView(activity).apply {
                            setTextAppearance(R.style.AppTheme_ReportHeader)
                            background = ContextCompat.getDrawable(activity, R.drawable.survey_field_header)
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                            gravity = Gravity.CENTER
                            setTextColor(ContextCompat.getColor(activity, R.color.white))
                            text = fieldName
                            maxLines = 2
                            ellipsize = TextUtils.TruncateAt.END
                            setPadding(5, 0, 5, 0)

                            with(LinearLayout.LayoutParams(
                                fieldSize,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )){
                                setMargins(1, 0, 1, 0)
                                this@apply.layoutParams = this
                            }
                        }.also {
                            addView(it)
                        }
                    }
                }

                // This is the first explicit load, run after the observers are attached so its
                // result reaches the surveyList observer. Setting menuReady before
                // invalidateOptionsMenu lets the rebuilt menu see the ready state.
                activity.reloadSurveyView()
                activity.menuReady = true
                activity.invalidateOptionsMenu()

                // When a sync is in progress, a non-cancelable dialog is shown after setup. It can
                // be closed only through its OK button, and it is shown through showDialogSafely
                // rather than directly.
                if (ongoingSync) {
                    val dialog = with(AlertDialog.Builder(activity)) {
                        setCancelable(false)
                        setMessage(R.string.on_going_sync_message)
                        setPositiveButton(R.string.ok, DismissSimpleListener)
                        create()
                    }
                    activity.showDialogSafely(dialog)
                }

            }
        }
    }
}
