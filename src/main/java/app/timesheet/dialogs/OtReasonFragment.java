/*
 * Shows a dialog with one day's overtime details, taken from the fragment arguments: the date, the
 * overtime hours and, when present, the adjusted overtime hours. onCreateView inflates the layout.
 * onViewCreated looks up the views, copies the arguments into the public fields and fills in the
 * text, and the close icon dismisses the dialog.
 */
package app.timesheet.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.migrated.R;

import java.util.Date;

import androidx.fragment.app.DialogFragment;

public class OtReasonFragment extends DialogFragment {

	public ImageView closeButton;

	public TextView  dateView, hoursView, adjustedHoursDateView, adjustedHoursLabel;
	/**
	 * An empty date and -1 for either count mark a value as absent; they keep these values when no
	 * arguments were set.
	 */
	public String    date               = "";
	public long      hours              = -1;
	public long      adjustedHours      = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_timesheet_ot_reason, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		closeButton = view.findViewById(R.id.ivTimeSheetOTRemarksCloseDialog);
		dateView = view.findViewById(R.id.tvTimeSheetOTDialogDialogDate);

		hoursView = view.findViewById(R.id.tvTimeSheetOTDialogHoursTime);

		adjustedHoursDateView = view.findViewById(R.id.tvTimeSheetOTDialogAdjustedHoursDate);
		adjustedHoursLabel = view.findViewById(R.id.tvTimeSheetOTDialogAdjustedHoursLabel);

		TextView statusView = view.findViewById(R.id.tvTimeSheetOTDialogDialogStatus);
		TextView approverView = view.findViewById(R.id.tvTimeSheetOTDialogApprover);
		TextView approverLabelView = view.findViewById(R.id.tvTimeSheetOTDialogApproverLabel);

		TextView remarksView = view.findViewById(R.id.tvTimeSheetOTDialogRemarks);
		TextView remarksLabelView = view.findViewById(R.id.tvTimeSheetOTDialogRemarksLabel);

		if (getArguments() != null) {
			// getString falls back to the empty string when the key is missing, so trim is never
			// called on null.
			date = getArguments().getString("paramDate", "").trim();
			hours = getArguments().getLong("paramOtHours", -1);
			adjustedHours = getArguments().getLong("paramOtAdjustedHours", -1);
		}

		// dismiss() does not return from this method, so the lines below still run and fill the
		// views with the empty or -1 values.
		if (date.equals("") || hours == -1) dismiss();

		closeButton.setOnClickListener(new OtReasonCloseListener(this));

		// Reformat the stored date for display; keep the raw value if it cannot be parsed
		Date parsedDate = app.util.AppUtilsKt.toDate(date, "yyyy-MM-dd");
		dateView.setText(parsedDate != null ? app.util.AppUtilsKt.formatTo(parsedDate, "MMM dd, yyyy") : date);

		// The long value from the arguments is passed straight to formatSecondsAsHoursMinutes with
		// no conversion.
		hoursView.setText(AppUtilsKt.formatSecondsAsHoursMinutes(hours));

		// Adjusted hours are shown only when the argument was supplied; otherwise both views keep
		// the visibility set in the layout.
		if (adjustedHours != -1) {
			adjustedHoursLabel.setVisibility(View.VISIBLE);
			adjustedHoursDateView.setVisibility(View.VISIBLE);
			adjustedHoursDateView.setText(AppUtilsKt.formatSecondsAsHoursMinutes(adjustedHours));
		}
	}
}
