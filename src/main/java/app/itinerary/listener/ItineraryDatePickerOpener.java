/*
 * Opens a date picker for the itinerary edit screen, seeded from the activity's last picked date
 * or, when there is none, from today. That state also picks the listener: with formattedDate still
 * null the start-date listener runs, otherwise the end-date listener runs. Both listeners write
 * formattedDate and update the same startDateView. The picker is limited to a window from tomorrow
 * to the last day of next month.
 */
package app.itinerary.listener;

import android.app.DatePickerDialog;
import android.view.View;

import app.db.util.CommonHelpers;
import app.ui.widget.CompatDatePickerDialog;

import com.peldato.pplus2.itinerary.activity.EditItineraryActivity;
import com.peldato.pplus2.view.DetailView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class ItineraryDatePickerOpener implements View.OnClickListener {
    public final EditItineraryActivity activity;

    @Override
    public final void onClick(View view) {
        EditItineraryActivity activity = this.activity;

        DetailView detailView = activity.startDateView;
        DatePickerDialog datePicker;

        String formattedDate = activity.formattedDate;
        if (formattedDate == null) {
            String currentDate = activity.dateHelper.currentDate().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            // In the ISO timestamp, characters 0–4 hold the year and 8–10 hold the day. The month
            // comes from positions 5–7 through parseSubstringInt.
            datePicker = CompatDatePickerDialog.create(activity, new ItineraryStartDateSetListener(activity, detailView),
                    Integer.parseInt(currentDate.substring(0, 4)),
                    CommonHelpers.parseSubstringInt(currentDate, 5, 7, -1),
                    Integer.parseInt(currentDate.substring(8, 10))
            );
        } else {
            // formattedDate starts with yyyy-MM-dd, as written by both date-set listeners, so the
            // same substring offsets apply here.
            datePicker = CompatDatePickerDialog.create(activity, new ItineraryEndDateSetListener(activity, detailView),
                    Integer.parseInt(formattedDate.substring(0, 4)),
                    CommonHelpers.parseSubstringInt(activity.formattedDate, 5, 7, -1),
                    Integer.parseInt(activity.formattedDate.substring(8, 10))
            );
        }

        // Selectable range: from tomorrow up to the last day of next month
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        GregorianCalendar minGregorianCalendar = new GregorianCalendar();
        GregorianCalendar maxGregorianCalendar = new GregorianCalendar();
        minGregorianCalendar.add(Calendar.DATE, 1);
        maxGregorianCalendar.add(Calendar.MONTH, 1);
        // Example: on the 20th of a month, min becomes the 21st, and max becomes the last day of
        // the following month, for instance the 30th if that month has 30 days.
        maxGregorianCalendar.set(Calendar.DATE, maxGregorianCalendar.getActualMaximum(Calendar.DATE));

        try {
            // Formatting and then parsing with a seconds-only pattern drops the milliseconds but
            // keeps the current time of day in both bounds.
            String minDateText = simpleDateFormat.format(minGregorianCalendar.getTime());
            Date minDate = simpleDateFormat.parse(minDateText);
            Date maxDate = simpleDateFormat.parse(simpleDateFormat.format(maxGregorianCalendar.getTime()));
            datePicker.getDatePicker().setMinDate(minDate.getTime());
            datePicker.getDatePicker().setMaxDate(maxDate.getTime());
        } catch (ParseException e) {
            // If parsing fails, neither bound is applied and the picker opens without limits.
            e.printStackTrace();
        }
        datePicker.show();
    }

    public ItineraryDatePickerOpener(EditItineraryActivity activity) {
        this.activity = activity;
    }
}
