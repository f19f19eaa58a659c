/*
 * Opens the add screen's start-date picker, seeded from activity.selectedDate when one is set and
 * from dateHelper's current time otherwise, with a different date listener for each case. Both
 * seeds are read by character position as yyyy-MM-dd strings, so selectedDate needs at least ten
 * characters in that layout or substring or parseInt throws. The picker allows only tomorrow
 * through the last day of next month.
 */
package app.itinerary.listener;

import android.app.DatePickerDialog;
import android.view.View;

import app.db.util.CommonHelpers;
import app.ui.widget.CompatDatePickerDialog;

import com.peldato.pplus2.itinerary.activity.AddItineraryActivity;
import com.peldato.pplus2.view.DetailView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class AddDatePickerListener implements View.OnClickListener {

    public final AddItineraryActivity activity;

    public AddDatePickerListener(final AddItineraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        AddItineraryActivity activity = this.activity;

        DetailView dateView = activity.startDateView;
        String selectedDate = activity.selectedDate;

        DatePickerDialog datePickerDialog;

        if (selectedDate == null) {

            // Year comes from characters 0-4 and day from 8-10 by parseInt; the month, characters
            // 5-7, goes through CommonHelpers.parseSubstringInt with a -1 argument.
            String formattedDate = activity.dateHelper.now().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            datePickerDialog = CompatDatePickerDialog.create(
                    activity,
                    new AddItineraryDatePickerListener(activity, dateView),
                    Integer.parseInt(formattedDate.substring(0, 4)),
                    CommonHelpers.parseSubstringInt(formattedDate, 5, 7, -1),
                    Integer.parseInt(formattedDate.substring(8, 10))
            );

        } else {

            datePickerDialog = CompatDatePickerDialog.create(
                    activity,
                    new AddItineraryDateSetListener(activity, dateView),
                    Integer.parseInt(selectedDate.substring(0, 4)),
                    CommonHelpers.parseSubstringInt(activity.selectedDate, 5, 7, -1),
                    Integer.parseInt(activity.selectedDate.substring(8, 10))
            );
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

        GregorianCalendar startCal = new GregorianCalendar();
        GregorianCalendar endCal = new GregorianCalendar();

        // Tomorrow at the current time of day, not at midnight.
        startCal.add(Calendar.DAY_OF_MONTH, 1);

        // last day of next month
        endCal.add(Calendar.MONTH, 1);
        // From the 15th of a month this moves to the 15th of the next month, then to that month's
        // last day; from a 31st the add already clamps to a shorter month's end.
        endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));

        try {
            // Formatting and parsing back at whole-second precision drops each bound's
            // milliseconds.
            Date startDate = formatter.parse(String.valueOf(formatter.format(startCal.getTime())));
            Date endDate = formatter.parse(String.valueOf(formatter.format(endCal.getTime())));

            datePickerDialog.getDatePicker().setMinDate(startDate.getTime());
            datePickerDialog.getDatePicker().setMaxDate(endDate.getTime());

        } catch (ParseException e) {
            // If either parse fails the picker still opens, without the limits.
            e.printStackTrace();
        }

        datePickerDialog.show();
    }
}
