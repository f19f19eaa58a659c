package app.timesheet.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.mobile.main.AppUtilsKt;

import com.peldato.pplus2.migrated.R;

import java.util.Date;

import app.util2.f;
import r1.r.b.l;

public class OtReasonFragment extends l {

	public ImageView closeButton;

	public TextView  dateView, hoursView, adjustedHoursDateView, adjustedHoursLabel;
	/**
	 * -1 and an empty date mark missing arguments, so a real value of -1 cannot be told apart from
	 * a missing one.
	 */
	public String    date               = "";
	public long      hours              = -1;
	public long      adjustedHours      = -1;

	@Override
	public View d0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_timesheet_ot_reason, container);
	}

	@Override
	public void x0(View view, Bundle savedInstanceState) {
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

		if (o_2 != null) {
			// The date is trimmed, so a blank string counts as missing.
			date = o_2.getString("paramDate", "").trim();
			hours = o_2.getLong("paramOtHours", -1);
			adjustedHours = o_2.getLong("paramOtAdjustedHours", -1);
		}

		// The rest of this method still runs after this check.
		if (date.equals("") || hours == -1) a1();

		closeButton.setOnClickListener(new OtReasonCloseListener(this));

		// Reformat the stored date for display; keep the raw value if it cannot be parsed
		Date parsedDate = f.f0(date, "yyyy-MM-dd");
		dateView.setText(parsedDate != null ? f.r(parsedDate, "MMM dd, yyyy") : date);

		hoursView.setText(AppUtilsKt.formatSecondsAsHoursMinutes(hours));

		// The adjusted rows are only ever made visible here, never hidden. When the value is
		// absent they keep the layout's visibility.
		if (adjustedHours != -1) {
			adjustedHoursLabel.setVisibility(View.VISIBLE);
			adjustedHoursDateView.setVisibility(View.VISIBLE);
			adjustedHoursDateView.setText(AppUtilsKt.formatSecondsAsHoursMinutes(adjustedHours));
		}
	}
}
