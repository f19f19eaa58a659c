/*
 * Click handler that opens the effectivity date picker for the permanent schedule request. With no
 * effectivity date chosen yet, the picker is seeded from the session's current time and reports
 * through DefaultDateSetListener; otherwise it is seeded from the stored yyyy-MM-dd date and
 * reports through StartDateSetListener. In both cases the chosen date is written back to the same
 * dialog and date view. Earlier days are blocked by setting the picker's minimum date to the
 * current moment.
 */
package app.schedule.changetime;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import app.db.util.CommonHelpers;
import app.ui.widget.CompatDatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class OpenDatePickerClickListener implements View.OnClickListener {
    public final SchedulePermanentRequestDialog dialog;

    public OpenDatePickerClickListener(SchedulePermanentRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SchedulePermanentRequestDialog requestDialog = this.dialog;
        TextView dateView = requestDialog.startDateView;
        DatePickerDialog picker;
        if(requestDialog.effectivityDate == null) {
            String now = requestDialog.session.getFirst().formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // The year and day come from characters 0–4 and 8–10 of the timestamp; the month goes
            // through CommonHelpers.parseSubstringInt on characters 5–7.
            picker = CompatDatePickerDialog.create(requestDialog.context, new DefaultDateSetListener(requestDialog, dateView), Integer.parseInt(now.substring(0, 4)), CommonHelpers.parseSubstringInt(now, 5, 7, -1), Integer.parseInt(now.substring(8, 10)));
        } else {
            String effectivityDate = requestDialog.effectivityDate;
            picker = CompatDatePickerDialog.create(requestDialog.context, new StartDateSetListener(requestDialog, dateView), Integer.parseInt(effectivityDate.substring(0, 4)), CommonHelpers.parseSubstringInt(requestDialog.effectivityDate, 5, 7, -1), Integer.parseInt(requestDialog.effectivityDate.substring(8, 10)));
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss", Locale.getDefault());

        try {
            // DateFormat.parse(String) ignores text after the parsed part, so the milliseconds and
            // trailing 'Z' are dropped and the time is read in the default time zone.
            Date minDate = format.parse(requestDialog.session.getFirst().formatNow("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'"));
            picker.getDatePicker().setMinDate(minDate.getTime());
        } catch (ParseException e) {
            // If parsing fails, the picker still opens, just without a minimum date.
            e.printStackTrace();
        }

        picker.show();
    }
}
