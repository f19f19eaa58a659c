/*
 * Shows a dialog for starting or ending an attendance break, with a reason spinner, a comments
 * field, a close icon and an action button whose label follows the current break state. onAttach
 * in the parent class requests injection of this fragment, and it runs before any view callback.
 * onCreateView collects the layout's views into a binding. onViewCreated reads the attendance id
 * and interrupted flag from the arguments and fills the spinner; an interrupted break switches to
 * the end state and starts a once-per-second timer on the main thread. onStart sizes the window
 * and sets cancelability from the state, and onDismiss stops the timer.
 */
package app.attendance.breakdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.attendance.model.AttendanceBreak;
import AppPreferences.PreferenceStore;
import app.model.Location2;
import app.attendance.contract.PageController;
import app.ui.AppUtilsKt;
import app.ui.binding.FormControlViews;
import app.cloud.LocationProvider;
import app.core.main.state.BreakState;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dialog fragment for managing attendance breaks.
 * This dialog is displayed to start or end a break during an attendance session. It allows the user to:
 * - View the break counter.
 * - Select a reason for the break.
 * - Confirm the break state change via a confirmation dialog.
 *
 * The dialog can be in two states:
 * - Break start: Allows the user to start a break. The dialog can be cancelled.
 * - Break end: Shown when the break was interrupted. The break counter runs and the dialog cannot be cancelled.
 */
public class BreakDialogFragment extends InjectableFragment {
    public PplusDb db;

    public PageController timeProvider;

    public PreferenceStore sessionHelper;

    public FormControlViews binding;
    /**
     * attendanceId stays -1 when there are no arguments or they lack the key; elapsedMillis holds
     * the value computed on the previous timer tick.
     */
    public long attendanceId = -1, elapsedMillis = 0;
    public BreakState breakState;
    /**
     * Cached after the first lookup that finds a row, so the database is queried only while this
     * is still null.
     */
    public AttendanceBreak attendanceRecord = null;
    /**
     * Bound to the main looper so timerTask runs on the UI thread, where it may update views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BreakDialogListener listener;
    public final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // The text shows elapsedMillis from the previous tick, before it is recomputed below,
            // so the first tick always shows 00:00:00.
            TextView text = binding.titleText;
            long millis = elapsedMillis;
            // Splits the millis into parts, e.g. 3,723,000 ms gives 1 hour, the remaining 123,000
            // ms gives 2 minutes, and the remaining 3,000 ms gives 3 seconds, shown as 01:02:03;
            // hours do not wrap at 24, so 25 hours prints as 25.
            long hours = TimeUnit.MILLISECONDS.toHours(millis);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(hours));
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));
            text.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds));
            if (attendanceRecord == null) {
                // While this lookup returns null it is retried on every tick, and the elapsed time
                // is reset to 0.
                attendanceRecord = db.attendanceDao().getAttendanceById(attendanceId);
            }
            if (attendanceRecord != null) {
                // Calculate the elapsed time between the current time and the stored start time
                String currentTime = timeProvider.currentTime().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // Both timestamps use the same pattern string so the difference helper parses them
                // alike; the result feeds the next tick's display.
                elapsedMillis = AppUtilsKt.timeDifferenceMillis("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", attendanceRecord.getStartTime(), currentTime);
            } else {
                elapsedMillis = 0;
            }
            // Schedule the next tick in one second
            handler.postDelayed(this, 1000);
        }
    };

    public final boolean isOnBreak() {
        Location2 location = LocationProvider.getLastLocation(contextWrapper);
        if (location == null) return false;
        return location.isMocked;
    }

    public final void showEndBreakDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(contextWrapper);
        builder.setTitle(R.string.alert_break_title);
        builder.setMessage(R.string.alert_break_end_confirmation);
        // Yes hands the work to SaveBreakEndListener with this fragment; Cancel has a null
        // listener, so it only closes the alert.
        builder.setPositiveButton(getString(R.string.yes), new SaveBreakEndListener(this));
        builder.setNegativeButton(getString(R.string.cancel), null);
        AppUtilsKt.showDialogSafely(this, builder.create());
    }

    public final void showStartBreakDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(contextWrapper);
        builder.setTitle(R.string.alert_break_title);
        builder.setMessage(R.string.alert_break_start_confirmation);
        // Mirrors the end-break confirmation but uses the start message and
        // SaveBreakStartListener.
        builder.setPositiveButton(getString(R.string.yes), new SaveBreakStartListener(this));
        builder.setNegativeButton(getString(R.string.cancel), null);
        AppUtilsKt.showDialogSafely(this, builder.create());
    }

    /**
     * Writes to the binding, so it must not run before onCreateView has set it; the button label
     * comes from the state's description.
     */
    public final void setBreakState(BreakState state) {
        this.breakState = state;
        binding.actionButton.setText(this.breakState.getDescription());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_break, container, false);
        // id always holds the view currently being checked, so the exception below names the first
        // missing one.
        int id = R.id.bLogBreak;
        Button b = view.findViewById(R.id.bLogBreak);
        if (b != null) {
            id = R.id.etBreakComments;
            TextInputEditText et = view.findViewById(R.id.etBreakComments);
            if (et != null) {
                id = R.id.ivCloseDialog;
                ImageView iv = view.findViewById(R.id.ivCloseDialog);
                if (iv != null) {
                    id = R.id.spReasonSelection;
                    Spinner sp = view.findViewById(R.id.spReasonSelection);
                    if (sp != null) {
                        id = R.id.tvBreakCounter;
                        TextView tv = view.findViewById(R.id.tvBreakCounter);
                        if (tv != null) {
                            id = R.id.tvTitle;
                            TextView tvTitle = view.findViewById(R.id.tvTitle);
                            if (tvTitle != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root throws ClassCastException.
                                ConstraintLayout layout = (ConstraintLayout) view;
                                binding = new FormControlViews(layout, b, et, iv, sp, tv, tvTitle);
                                return layout;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups above returned null.
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Without this the self-reposting timer would keep running, and keep touching the binding,
        // after the dialog closes.
        handler.removeCallbacks(timerTask);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog == null) return;
        WindowManager window = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Width is 90% of the display, e.g. 1080 px gives 972 px; -2 is WRAP_CONTENT, so the
        // height follows the content.
        dialog.getWindow().setLayout((int) ((double) point.x * 0.9), -2);
        // onViewCreated has already run, so breakState reflects the arguments; in the end state
        // back presses cannot dismiss the dialog.
        dialog.setCancelable(breakState == BreakState.BREAK_START);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Touches outside are ignored in both states; only back presses depend on the state.
        if (getDialog() != null)
            getDialog().setCanceledOnTouchOutside(false);
        binding.subtitleText.setText(getString(R.string.attendance).toUpperCase());
        binding.iconView.setOnClickListener(new ProgressDismissClickListener(this));
        binding.actionButton.setOnClickListener(new BreakButtonClickListener(this));
        // Start is the default and also sets the button label; it is replaced only when the
        // arguments mark the break as interrupted.
        setBreakState(BreakState.BREAK_START);
        if (getArguments() != null) {
            attendanceId = getArguments().getLong("attendanceId", -1);
            if (getArguments().getBoolean("isInterrupted")) {
                setBreakState(BreakState.BREAK_END);
                // Posted rather than run directly, so the first tick runs after the rest of this
                // method has finished.
                handler.post(timerTask);
            }
        }
        List<String> list = new ArrayList<>();
        // The placeholder sits at position 0, so reasons from the DAO start at position 1.
        list.add(getString(R.string.select_reason));
        list.addAll(db.attendanceDao().getReasonNames(3));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(contextWrapper, R.layout.spinner_default, list);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        binding.spinner.setAdapter(adapter);
    }

    public interface BreakDialogListener {
        void onConfirm();
    }
}
