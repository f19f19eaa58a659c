/*
 * Base activity that listens for date-picker results: a picked date is written into the shared
 * calendar field, and that calendar is then handed to the subclass's onDateChanged.
 */
package com.zalvolia.inventorymoduleapi.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;


public abstract class BaseActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    public Calendar calendar = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        // DatePicker reports months as 0 to 11, the same range Calendar.MONTH uses, so the value
        // is stored unchanged.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        onDateChanged(calendar);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public abstract void onDateChanged(Calendar calendar);
}
