/*
 * Drives the attendance screen, which shows today's time in, time out and break, a time in/out
 * button, a break button and a due-activities card. Taps only set event LiveData on an
 * activity-scoped AttendanceMainViewModel. Observers registered in onViewCreated turn each event
 * into a dialog, a break dialog or a launched screen, and most set the event back to null so
 * LiveData does not replay it to a new view. Every AlertDialog goes through the dialog field, and
 * each place that fills it dismisses the previous one first. Results of launched screens, and
 * onResume, end in refresh, which rereads the database.
 */
package app.attendance.details

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.cloud.Analytics
import app.cloud.AnalyticsEvent
import app.model.Location2
import app.attendance.breakdialog.BreakDialogFragment
import app.ui.showShortToast
import app.util.convertTimestampFormat
import com.peldato.pplus2.attendance.activity.AttendanceLogActivity
import com.peldato.pplus2.attendance.activity.ActivityFormDueActivity
import com.peldato.pplus2.attendance.activity.LogOvertimeActivity
import com.peldato.pplus2.attendance.viewmodel.AttendanceMainViewModel
import com.peldato.pplus2.main.MainActivity
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sync.SyncServiceV2
import unnamed.EodConfirmListener

class AttendanceFragment @JvmOverloads constructor(
    /** A store to time in at, handed on from store GPS tagging; null when none. */
    private val redirectStoreId: Long? = null,
) : BaseInjectedFragment() {

    /**
     * The one AlertDialog this screen currently owns. It is public because the nested observers
     * and showFinalizeDialog assign it. Call dismissDialog before replacing it, or the old dialog
     * stays on screen with no reference left to close it.
     */
    var dialog: Dialog? = null
    /**
     * The inflated layout, set in onCreateView. refresh, setEditable, setLoading and
     * DueStatusObserver do nothing while it is null.
     */
    private var root: View? = null

    /**
     * The view model comes from the hosting activity's ViewModelStore and default factory, so
     * other fragments of that activity that ask the same way get this same instance and its
     * events. The providers run on first access, which must happen while the fragment is attached,
     * since requireActivity throws otherwise.
     */
    val viewModel: AttendanceMainViewModel by createViewModelLazy(
        AttendanceMainViewModel::class,
        OwnerViewModelStoreProvider(this, 0),
        factoryProducer = ActivityFactoryProvider(this)
    )

    /**
     * Used only to give location an active observer tied to the view lifecycle. LiveData calls
     * onActive when it gains one, and the values delivered here are dropped.
     */
    private class NoOpObserver : Observer<Location2?> {
        override fun onChanged(value: Location2?) {
            // Updates are ignored.
        }
    }

    /**
     * This method only publishes one event; the work happens in the observers. confirmEvent runs
     * AttendanceObserver modes 5 and 4, timeOutEvent mode 7, logOvertimeEvent mode 3 and
     * timeInEvent mode 6. Trace: a user who is not clocked in and not on a break, with today's
     * attendance found and a pending time-out session, reaches the third branch, and
     * LogOvertimeActivity opens.
     */
    private fun onCheckInClick() {
        // Branch order matters. Someone who is not clocked in but is on either kind of break gets
        // the confirm flow. Otherwise being clocked in means time out; a time in after the day's
        // time out, within the overtime period, is an overtime's; anything else means time in.
        if (!viewModel.isClockedIn() && (viewModel.isOnMealBreak() || viewModel.isOnNoMealBreak())) {
            // A true confirmEvent opens the break dialog through AttendanceObserver mode 5, so a
            // break in progress is handled from the attendance button too.
            viewModel.confirmEvent.value = true
        } else if (viewModel.isClockedIn()) {
            // Time Out
            viewModel.timeOutEvent.value = true
        } else if (viewModel.findAttendance(null) != null && viewModel.timeOutSessionSource.hasPendingSession()) {
            viewModel.logOvertimeEvent.value = true
        } else {
            // Mode 6 then opens the time in screen with isLastAttendanceOut false.
            viewModel.timeInEvent.value = true
        }
    }

    // Mode 0 takes the hosting activity's store, mode 1 the store of the owner the producer returns.
    private class OwnerViewModelStoreProvider(
        private val host: Any,
        private val mode: Int,
    ) : () -> ViewModelStore {
        /**
         * In mode 0, host must be a Fragment attached to an activity. In mode 1, it must be a
         * function returning a ViewModelStoreOwner, or the cast throws ClassCastException on
         * invoke.
         */
        @Suppress("UNCHECKED_CAST")
        override fun invoke(): ViewModelStore = if (mode == 0) {
            (host as Fragment).requireActivity().viewModelStore
        } else {
            (host as () -> ViewModelStoreOwner)().viewModelStore
        }
    }

    private class ActivityFactoryProvider(
        private val host:  Fragment,
    ) : () -> ViewModelProvider.Factory {
        /**
         * This pairs with the activity store from mode 0, so lookup and creation use the same
         * owner. requireActivity throws if this is called while detached.
         */
        override fun invoke(): ViewModelProvider.Factory = host.requireActivity().defaultViewModelProviderFactory
    }
	
    /**
     * Hands back the same fragment on every call, for APIs that want a () -> Fragment.
     */
    private class FragmentProvider(private val fragment:  Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    /**
     * One listener class serves three views, chosen by mode as wired in onCreateView: 0 is the
     * attendance button, 1 the break button and 2 the due-activity card. Any other mode does
     * nothing.
     */
    private class AttendanceClickListener(
        private val mode: Int,
        private val host: AttendanceFragment,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (mode) {
                0 -> host.onCheckInClick()
                1 -> {
                    // A break can be confirmed only while clocked in or already on a break.
                    // In any other state an error message is published instead.
                    if (host.viewModel.isClockedIn() || host.viewModel.isOnMealBreak() || host.viewModel.isOnNoMealBreak()) {
                        host.viewModel.confirmEvent.value = true
                    } else {
                        // ErrorDialogObserver mode 0 shows this as a time-out-error dialog, and it
                        // stays set until AttendanceObserver mode 8 clears it.
                        host.viewModel.errorMessage.value = host.viewModel.context.getString(R.string.break_before_in)
                    }
                }
                2 -> {
                    // Nothing opens when contextWrapper is null. The store id falls back to -1
                    // when absent. Request code 504 is shared with the overtime screen, and
                    // onActivityResult treats both alike.
                    host.contextWrapper?.let {
                        val storeId = host.viewModel.args.getLong("SELECTED_STORE_ID", -1L)
                        host.startActivityForResult(
                            Intent(it, ActivityFormDueActivity::class.java).putExtra("PARAM_STORE_ID", storeId),
                            504
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * One observer class serves many LiveData, picked by mode in onViewCreated. Most branches
     * reset their event to null after acting, so the last value is not delivered again to an
     * observer registered for a recreated view. The null this dispatches is skipped by the let or
     * == true checks.
     */
    private class AttendanceObserver<T>(
        private val mode: Int,
        private val host: AttendanceFragment,
    ) : Observer<T?> {
        override fun onChanged(value: T?) {
            when (mode) {
                0 -> {
                    value?.let {
                        val context = host.contextWrapper
                        if (context != null) {
                            host.dismissDialog()
                            val builder = AlertDialog.Builder(context)
                            builder.setTitle(R.string.time_out_restriction)
                            builder.setMessage(host.getString(R.string.restricted_timeout_rationale))
                            builder.setPositiveButton(R.string.ok, SyncConfig(host))
                            host.dialog = builder.create()
                            host.showDialog()
                        }
                        // This clears timeOutEvent, not restrictedTimeOutEvent. The restricted
                        // event stays set until showPage sees it, clears it and starts a sync. The
                        // reset also happens when no context was available.
                        host.viewModel.timeOutEvent.value = null
                    }
                }
                1 -> {
                    value?.let {
                        host.contextWrapper?.let {

                            Analytics.logAction(AnalyticsEvent.EOD_DIALOG)

                            host.dismissDialog()
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(R.string.end_of_day_confirmation_title)
                            builder.setMessage(R.string.end_of_day_confirmation_body)
                            // Both buttons use one listener class, told apart by its first
                            // argument.
                            builder.setPositiveButton(R.string.yes, EodConfirmListener(0, host))
                            builder.setNeutralButton(R.string.no, EodConfirmListener(1, host))
                            host.dialog = builder.create()
                            host.showDialog()
                        }
                        // Cleared even without a context, so an end-of-day request raised while
                        // detached is dropped rather than shown later.
                        host.viewModel.endOfDayEvent.value = null
                    }
                }
                2 -> {
                    // Only true acts. The null is applied at once; the posted false arrives later
                    // on the main thread, and this branch ignores it.
                    if (value == true) {
                        host.viewModel.processingEvent.postValue(false)
                        host.setLoading(false)
                        host.viewModel.processingEvent.value = null
                    }
                }

                3 -> {
                    value?.let {
                        host.contextWrapper?.let {

                            Analytics.logAction(AnalyticsEvent.LOG_OVERTIME)

                            // Started from the fragment, so the result comes back to this
                            // fragment's onActivityResult, which refreshes the labels.
                            host.startActivityForResult(Intent(it, LogOvertimeActivity::class.java), 504)
                        }
                        host.viewModel.logOvertimeEvent.value = null
                    }
                }

                4 -> {
                    value?.let {
                        // This acts on any non-null value, false included, so a false confirmEvent
                        // still hides the progress and is reset. Mode 5 opens the break dialog
                        // only for true.
                        host.hideProgress()
                        host.viewModel.confirmEvent.value = null
                    }
                }
                5 -> if (value == true) host.showBreakDialog()
                6 -> {
                    value?.let {
                        // Passes false as isLastAttendanceOut; only the path through
                        // confirmEndOfDay passes a caller's value.
                        host.logAttendance(false)
                        host.viewModel.timeInEvent.value = null
                    }
                }
                7 -> {
                    value?.let {
                        // While loading, the attendance button is disabled, so another tap cannot
                        // publish a new time out until setLoading(false).
                        host.setLoading(true)
                        // Reset before requestTimeOut, so an event the view model publishes during
                        // that call is not overwritten by this null.
                        host.viewModel.timeOutEvent.value = null
                        host.viewModel.requestTimeOut()
                    }
                }
                // OK on an error dialog, as the dialog's listener flagged it.
                8 -> if (value == true) {
                    host.viewModel.acceptRequested.value = null
                    host.viewModel.errorMessage.value = null
                }
                // Both the flag and the promo message are cleared before refresh, so
                // ErrorDialogObserver mode 1 receives null and shows nothing new.
                9 -> if (value == true) {
                    host.viewModel.retryRequested.value = null
                    host.viewModel._promoMessage.value = null
                    host.refresh()
                }
                // Clears all five messages that share ErrorDialogObserver mode 2, not only the one
                // answered. Each new dialog of that mode replaced the previous one, so only the
                // last was on screen.
                10 -> if (value == true) {
                    host.viewModel.proceedRequested.value = null
                    host.viewModel._inventoryMessage.value = null
                    host.viewModel._osaMessage.value = null
                    host.viewModel._sosMessage.value = null
                    host.viewModel._nearExpiryMessage.value = null
                    host.viewModel._priceSurveyMessage.value = null
                    host.refresh()
                }
                else -> {}
            }
        }
    }

    /**
     * Turns a message LiveData into a dialog; the mode chooses the title and the OK listener. The
     * message is not cleared here. It stays set, and is delivered again to a new observer, until
     * AttendanceObserver modes 8 to 10 or showPage set it to null.
     */
    private class ErrorDialogObserver<T>(
        private val mode: Int,
        private val host:  AttendanceFragment,
    ) : Observer<T?> {
        override fun onChanged(value: T?) {
            when (mode) {
                0 -> {
                    value?.let {
                        host.contextWrapper?.let {
                            host.dismissDialog()
                            // Any non-null value must be a String; anything else throws
                            // ClassCastException here.
                            val error = value as String
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(R.string.time_out_error)
                            builder.setTitle(R.string.time_out_error)
                            builder.setMessage(error)
                            builder.setPositiveButton(R.string.ok, TimeOutErrorListener(host, error))
                            host.dialog = builder.create()
                            host.showDialog()
                        }
                    }
                }
                1 -> {
                    value?.let {
                        host.contextWrapper?.let {
                            host.dismissDialog()
                            val error = value as String
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(R.string.time_out_error)
                            builder.setTitle(R.string.time_out_error)
                            builder.setMessage(error)
                            builder.setPositiveButton(R.string.ok, TimeOutRetryListener(host, error))
                            host.dialog = builder.create()
                            host.showDialog()
                        }
                    }
                }
                // Shared by the five message LiveData registered with mode 2; a later message
                // replaces the dialog of an earlier one.
                2 -> {
                    value?.let {
                        host.contextWrapper?.let {
                            host.dismissDialog()
                            val error = value as String
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(R.string.time_out_error)
                            builder.setTitle(R.string.time_out_error)
                            builder.setMessage(error)
                            builder.setPositiveButton(R.string.ok, TimeOutReloadListener(host, error))
                            host.dialog = builder.create()
                            host.showDialog()
                        }
                    }
                }
                3 -> {
                    value?.let {
                        host.contextWrapper?.let {
                            host.dismissDialog()
                            val error = value as String
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(R.string.time_out_error)
                            builder.setTitle(R.string.time_out_error)
                            builder.setMessage(error)
                            builder.setPositiveButton(R.string.ok, TimeOutDismissListener(host, error))
                            host.dialog = builder.create()
                            host.showDialog()
                        }
                    }
                }
                4 -> {
                    value?.let {
                        host.contextWrapper?.let {
                            host.dismissDialog()
                            val error = value as String
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(R.string.time_out_error)
                            builder.setTitle(R.string.time_out_error)
                            builder.setMessage(error)
                            builder.setPositiveButton(R.string.ok, SendEmailListener(host, error))
                            host.dialog = builder.create()
                            host.showDialog()
                        }
                    }
                }
                5 -> {
                    value?.let {
                        host.contextWrapper?.let {
                            host.dismissDialog()
                            val error = value as String
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(R.string.time_out_error)
                            builder.setMessage(error)
                            builder.setPositiveButton(R.string.ok, ReloadFormsListener(host, error))
                            host.dialog = builder.create()
                            host.showDialog()
                        }
                    }
                }
                // A null listener makes OK only close the dialog; this branch resets nothing.
                6 -> {
                    value?.let {
                        host.contextWrapper?.let {
                            host.dismissDialog()
                            val error = value as String
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(R.string.time_in_error)
                            builder.setMessage(error)
                            builder.setPositiveButton(R.string.ok, null)
                            host.dialog = builder.create()
                            host.showDialog()
                        }
                    }
                }
                7 -> {
                    value?.let {
                        host.contextWrapper?.let {
                            host.dismissDialog()
                            val error = value as String
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(R.string.time_out_error)
                            builder.setMessage(error)
                            builder.setPositiveButton(R.string.ok, TimeOutCloseListener(host, error))
                            host.dialog = builder.create()
                            host.showDialog()
                        }
                    }
                }
                // A toast needs no dialog, so the current dialog is left showing.
                8 -> {
                    value?.let {
                        host.contextWrapper?.let {
                            val error = value as String
                            showShortToast(it, error)
                        }
                    }
                }
                9 -> {
                    value?.let {
                        host.contextWrapper?.let {
                            host.dismissDialog()
                            val error = value as String
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(host.getString(R.string.confirm_time_in))
                            builder.setMessage(error)
                            builder.setPositiveButton(R.string.yes, ConfirmTimeInListener(host, error))
                            // Cancel only closes the dialog.
                            builder.setNegativeButton(R.string.cancel, null)
                            host.dialog = builder.create()
                            host.showDialog()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Both modes pass the Long value to showFinalizeDialog and then clear their event. Mode 0 uses
     * the required-activities message, mode 1 the finalize-before-time-out one. The event is
     * cleared even when showFinalizeDialog returns early for lack of a context.
     */
    private class FinalizeActivitiesObserver<T>(
        private val mode: Int,
        private val host: AttendanceFragment,
    ) : Observer<T?> {
        override fun onChanged(value: T?) {
            when (mode) {
                0 -> {
                    value?.let {
                        showFinalizeDialog(
                            host,
                            value = it as Long,
                            message = host.getString(R.string.add_required_activities_and_finalize)
                        )
                        host.viewModel.finalizeRequiredEvent.value = null
                    }
                }
                1 -> {
                    value?.let {
                        showFinalizeDialog(
                            host,
                            value = it as Long,
                            message = host.getString(R.string.finalize_activities_before_time_out)
                        )
                        host.viewModel.finalizeBeforeEvent.value = null
                    }
                }
                else -> {}
            }
        }
    }


    /**
     * The click listeners are attached here. root is kept so later calls can reach views without a
     * view argument.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_attendance_v2, container, false)
        root = view
        view.findViewById<View>(R.id.bLogAttendance).setOnClickListener(AttendanceClickListener(0, this))
        view.findViewById<View>(R.id.bLogBreak).setOnClickListener(AttendanceClickListener(1, this))
        view.findViewById<View>(R.id.cvDueActivityForm).setOnClickListener(AttendanceClickListener(2, this))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // redirectStoreId is never cleared, so the same store is written again each time this
        // instance's view is recreated.
        redirectStoreId?.let { viewModel.preferences.put("SELECTED_STORE_ID", it) }
        // The observers use viewLifecycleOwner, so they stop at onDestroyView and are added fresh
        // for each new view instead of accumulating on the fragment's own lifecycle.
        val owner = viewLifecycleOwner
        viewModel.location.observe(owner, NoOpObserver())
        // The break dialog reads confirmEvent before observer 4 clears it.
        viewModel.confirmEvent.observe(owner, AttendanceObserver(5, this))
        viewModel.timeInEvent.observe(owner, AttendanceObserver(6, this))
        viewModel.timeOutEvent.observe(owner, AttendanceObserver(7, this))
        viewModel.restrictedTimeOutEvent.observe(owner, AttendanceObserver(0, this))
        viewModel.endOfDayEvent.observe(owner, AttendanceObserver(1, this))
        viewModel.processingEvent.observe(owner, AttendanceObserver(2, this))
        viewModel.logOvertimeEvent.observe(owner, AttendanceObserver(3, this))
        viewModel.confirmEvent.observe(owner, AttendanceObserver(4, this))
        viewModel.acceptRequested.observe(owner, AttendanceObserver(8, this))
        viewModel.retryRequested.observe(owner, AttendanceObserver(9, this))
        viewModel.proceedRequested.observe(owner, AttendanceObserver(10, this))
        viewModel.errorMessage.observe(owner, ErrorDialogObserver(0, this))
        viewModel._promoMessage.observe(owner, ErrorDialogObserver(1, this))
        // Five LiveData share mode 2 and so get the same dialog with the reload listener.
        viewModel._inventoryMessage.observe(owner, ErrorDialogObserver(2, this))
        viewModel._osaMessage.observe(owner, ErrorDialogObserver(2, this))
        viewModel._sosMessage.observe(owner, ErrorDialogObserver(2, this))
        viewModel._nearExpiryMessage.observe(owner, ErrorDialogObserver(2, this))
        viewModel._priceSurveyMessage.observe(owner, ErrorDialogObserver(2, this))
        // _formsMessage uses mode 5 and is cleared in showPage.
        viewModel._formsMessage.observe(owner, ErrorDialogObserver(5, this))
        viewModel.finalizeRequiredEvent.observe(owner, FinalizeActivitiesObserver(0, this))
        viewModel.finalizeBeforeEvent.observe(owner, FinalizeActivitiesObserver(1, this))
        // storeLiveData drives the visibility and text of the due-activity card.
        viewModel.storeLiveData.observe(owner, DueStatusObserver(this))
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onDestroyView() {
        // Dismissed before super, so the AlertDialog built on the fragment's context is not left
        // showing after the view is gone; the field is cleared as well.
        dismissDialog()
        super.onDestroyView()
    }

    /**
     * Runs for every request code and result code, including 504 and
     * AttendanceLogActivity.DEFAULT_VALUE, and always ends in refresh. When the extra is present,
     * the cast requires MainActivity as the host.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The time in screen's "tag the store" answer: the main screen opens store GPS tagging on it.
        if (data?.hasExtra("REDIRECT_STORE_GPS") == true) {
            (requireActivity() as MainActivity).viewModel.eventRedirectStoreGps.value = data.getLongExtra("REDIRECT_STORE_GPS", -1L)
        }
        refresh()
    }

    /** Shows today's time in, time out and break, and reloads the due activities. */
    fun refresh() {
        // Returns quietly until onCreateView has set root.
        val view = root ?: return
        val attendance = viewModel.findAttendance(null)
        // With no attendance there is no time out lookup, and both time labels show -.
        val out = attendance?.let { viewModel.db.attendanceDao().findAttendanceOutByIn(it.id) }
        view.findViewById<TextView>(R.id.tvCurrentDate).text =
            viewModel.workScheduleProvider.formatCurrentTime("EEEE, MMMM dd, yyyy")
        // hh:mm aa is 12-hour time with an AM/PM marker, so a time in at 13:07 shows as 01:07 PM.
        view.findViewById<TextView>(R.id.tvTimeInLog).text = attendance?.let { convertTimestampFormat(it.createdDate, "hh:mm aa") } ?: "-"
        view.findViewById<TextView>(R.id.tvTimeOutLog).text = out?.let { convertTimestampFormat(it.createdDate, "hh:mm aa") } ?: "-"
        val onBreak = viewModel.isOnMealBreak() || viewModel.isOnNoMealBreak()
        // Only the latest break record is shown, and only when it belongs to today's attendance;
        // an older break, or none, shows the no-breaks text. For example, a break from 12:00 to
        // 12:30 on today's attendance shows 12:00 PM - 12:30 PM.
        view.findViewById<TextView>(R.id.tvBreaks).text =
            viewModel.db.attendanceDao().getLatestRecord()?.takeIf { it.attendanceId == attendance?.id }
                ?.let { convertTimestampFormat(it.startTime, "hh:mm aa") + " - " + convertTimestampFormat(it.endTime, "hh:mm aa") } ?: getString(R.string.no_breaks)
        // The button labels are recomputed from view model state on each refresh, so they follow
        // every time in, time out and break.
        view.findViewById<Button>(R.id.bLogAttendance).setText(if (viewModel.isClockedIn()) R.string.time_out else R.string.time_in)
        view.findViewById<Button>(R.id.bLogBreak).setText(if (onBreak) R.string.end_break else R.string.start_break)
        viewModel.refreshDueActivities()
    }

    /** Opens the time in / time out screen at the selected store. */
    fun logAttendance(isLastAttendanceOut: Boolean) {
        // Nothing starts without a context. storeId is -1 when no store was selected. The result
        // returns to onActivityResult.
        val context = contextWrapper ?: return
        val storeId = viewModel.args.getLong("SELECTED_STORE_ID", -1L)
        startActivityForResult(
            Intent(context, AttendanceLogActivity::class.java)
                .putExtra("storeId", storeId)
                .putExtra("isLastAttendanceOut", isLastAttendanceOut),
            AttendanceLogActivity.DEFAULT_VALUE
        )
    }

    /**
     * Closes the current dialog before opening the time in/out screen, so the dialog does not stay
     * over it.
     */
    fun confirmEndOfDay(isLastAttendanceOut: Boolean) {
        dismissDialog()
        logAttendance(isLastAttendanceOut)
    }

    /** Starts a break, or ends the one in progress, in the break dialog. */
    fun showBreakDialog() {
        // Without today's attendance, no break dialog is shown.
        val attendance = viewModel.findAttendance(null) ?: return
        val onBreak = viewModel.isOnMealBreak() || viewModel.isOnNoMealBreak()
        val breakDialog = BreakDialogFragment()
        breakDialog.arguments = bundleOf("attendanceId" to attendance.id, "isInterrupted" to onBreak)
        // The dialog's callback only refreshes, so the labels and button texts pick up the new
        // break state.
        breakDialog.listener = BreakDialogFragment.BreakDialogListener { refresh() }
        // Shown through childFragmentManager, so the break dialog belongs to this fragment; it is
        // not held in the dialog field.
        breakDialog.show(childFragmentManager, "break")
    }

    /**
     * Both accessors return the same activity-scoped instance as the viewModel property.
     */
    fun flagViewModel(): AttendanceMainViewModel = viewModel

    fun viewModel(): AttendanceMainViewModel = viewModel

    /**
     * Back to the attendance page after a dialog: a restricted time out is set aside and the
     * settings that restrict it are synced again; the screen is reloaded.
     */
    fun showPage(@Suppress("UNUSED_PARAMETER") page: String? = null) {
        // Cleared first, so ErrorDialogObserver mode 5 does not show the forms message again.
        viewModel._formsMessage.value = null
        if (viewModel.restrictedTimeOutEvent.value != null) {
            viewModel.restrictedTimeOutEvent.value = null
            // The sync starts only when a restricted time out was pending, and only when there is
            // a context.
            contextWrapper?.let { SyncServiceV2.startSync(it, false) }
        }
        refresh()
    }

    /** Whether time in / time out and breaks can be logged from this screen. */
    fun setEditable(editable: Boolean) {
        root?.findViewById<View>(R.id.bLogAttendance)?.isEnabled = editable
        root?.findViewById<View>(R.id.bLogBreak)?.isEnabled = editable
    }

    /**
     * Shows whatever dialog was last assigned; does nothing when it is null.
     */
    fun showDialog() {
        dialog?.show()
    }

    /**
     * With no dialog this does nothing; the field is null afterwards in every case.
     */
    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Only the attendance button follows the loading state; the break button keeps whatever it
     * had.
     */
    fun setLoading(loading: Boolean) {
        root?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = if (loading) View.VISIBLE else View.GONE
        root?.findViewById<View>(R.id.bLogAttendance)?.isEnabled = !loading
    }

    fun hideProgress() {
        setLoading(false)
    }

    /**
     * Keeps only pairs whose second is true; a null list counts as empty and hides the card.
     * Example: [(A, true), (B, false)] shows the card with the heading followed by a bullet line
     * for A.
     */
    private class DueStatusObserver(private val host: AttendanceFragment) : Observer<List<android.util.Pair<String?, Boolean>>?> {
        override fun onChanged(value: List<android.util.Pair<String?, Boolean>>?) {
            val view = host.root ?: return
            val due = value?.filter { it.second }.orEmpty()
            view.findViewById<View>(R.id.cvDueActivityForm).visibility = if (due.isEmpty()) View.GONE else View.VISIBLE
            view.findViewById<TextView>(R.id.tvDueNotification).text =
                host.getString(R.string.scheduled_activities) + due.joinToString("") { "\n\u2022 " + it.first }
        }
    }

    companion object {
        const val defaultCode = 0

        /** Asks to finalize the activities of the attendance at storeId, then opens them. */
        fun showFinalizeDialog(host: AttendanceFragment, value: Long, message: String) {
            // Without a context no dialog is shown. The value goes to findLogId, and the id it
            // returns is handed to the OK listener.
            val context = host.contextWrapper ?: return
            val attendanceId = host.viewModel.findLogId(value)
            host.dismissDialog()
            host.dialog = AlertDialog.Builder(context)
                .setTitle(R.string.finalize)
                .setMessage(message)
                .setPositiveButton(R.string.ok, ViewAttendanceClickListener(context, host, message, attendanceId))
                .setNegativeButton(R.string.cancel, null)
                .create()
            host.showDialog()
        }
    }
}
