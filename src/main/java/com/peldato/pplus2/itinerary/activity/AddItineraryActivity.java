/*
 * Drives the screen for creating an itinerary: onCreate binds the form views, fills the agenda
 * suggestions from the database, presets the store when exactly one store exists and may prefill
 * the start date from the saved "SELECTED_DATE" preference. The store picker's answer comes back
 * through onActivityResult with request code 100 and a "store" extra, which sets storeId and the
 * store label. The date picker, store and save listeners are each built with this activity. The
 * back button and the up arrow both open the discard dialog rather than closing the screen.
 */
package com.peldato.pplus2.itinerary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;

import app.attendance.contract.PageController;
import app.attendance.model.Store;
import app.itinerary.listener.AddDatePickerListener;
import app.itinerary.listener.AddSaveListener;
import app.itinerary.listener.AddStoreListener;
import app.itinerary.listener.AgendaFocusListener;
import app.itinerary.listener.CancelDialogListener;
import app.itinerary.listener.DiscardConfirmListener;
import app.itinerary.listener.RemarksFocusListener;
import app.ui.AppUtilsKt;
import app.util.DateUtils;
import AppPreferences.PreferenceStore;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.DetailView;
import com.peldato.pplus2.view.TextInputView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import androidx.appcompat.app.AlertDialog;

public class AddItineraryActivity extends Hilt_AddItineraryActivity {

    /**
     * Sentinel for "no store": a store id counts as chosen only when it is greater than this.
     */
    public static final int NONE = 0;

    @Inject
    public PplusDb db;

    public DetailView startDateView;
    public DetailView storeView;

    public TextInputView remarksView;
    public TextInputView agendaView;

    public Button saveButton;

    public ArrayAdapter<String> agendaAdapter;

    @Inject
    public PreferenceStore preferences;

    @Inject
    public PageController dateHelper;

    /**
     * Start date as a yyyy-MM-dd string; stays null unless the saved preference is retained in
     * onCreate.
     */
    public String selectedDate;

    /**
     * Id of the chosen store; keeps its default of 0 (NONE) until a single store is preset or the
     * picker returns a positive id.
     */
    public long storeId;

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up event as handled, so the screen is not closed here; the
        // dialog decides.
        showDiscardDialog();
        return true;
    }

    /**
     * Confirm-before-discard prompt shared by the back button and onSupportNavigateUp().
     */
    public final void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_dismiss_confirmation_title);
        builder.setMessage(R.string.alert_dismiss_confirmation_body);
        // DiscardConfirmListener receives this activity; the cancel button uses a shared
        // CancelDialogListener instance.
        builder.setPositiveButton(getString(R.string.yes), new DiscardConfirmListener(this));
        builder.setNegativeButton(getString(R.string.cancel), CancelDialogListener.instance);

        AppUtilsKt.showDialogSafely(this, builder.create());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the store picker
        if (resultCode == RESULT_OK && requestCode == 100) {
            // A result without a "store" extra yields -1, which fails the > NONE test below and
            // shows the "no store selected" text, the same as an id of 0.
            storeId = data.getLongExtra("store", -1);
            if (storeId > NONE) {
                Store store = db.getStoreDao().getStoreById(storeId);
                // A positive id with no matching row also falls back to the "no store selected"
                // text, but storeId keeps that id.
                if (store != null) {
                    storeView.setText(store.getName());
                } else
                    storeView.setText(R.string.no_store_selected);

            } else {
                storeView.setText(getString(R.string.no_store_selected));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back alone never closes the screen; it only shows the discard
        // prompt.
        showDiscardDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, or they return null.
        setContentView(R.layout.activity_add_itinerary);

        startDateView = findViewById(R.id.viewAddItineraryStartDate);
        storeView = findViewById(R.id.viewAddItineraryStore);

        remarksView = findViewById(R.id.viewAddItineraryRemarks);
        agendaView = findViewById(R.id.viewAddItineraryAgenda);
        saveButton = findViewById(R.id.bAddItinerarySave);

        setTitle(R.string.add_itinerary);

        // The toolbar must be installed before getSupportActionBar() can return it.
        setSupportActionBar(findViewById(R.id.toolbarAddItinerary));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        startDateView.setOnClickListener(new AddDatePickerListener(this));

        remarksView.setOnFocusChangeListener(RemarksFocusListener.INSTANCE);
        agendaView.setOnFocusChangeListener(AgendaFocusListener.INSTANCE);

        // Agenda suggestions are read from the itinerary DAO synchronously inside onCreate and
        // handed to the adapter.
        List<String> agendaItems = db.getItineraryDao().getAgendaItems();

        agendaAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, agendaItems);
        agendaView.setAdapter(agendaAdapter);

        // Disabled by default; only the several-stores or no-store branch below turns it back on.
        storeView.setEnabled(false);

        // With a single store, it is preselected and the picker stays disabled
        List<Store> stores = db.getStoreDao().getAllStores();
        // With exactly one store, storeId is set here so a save needs no picker, and the chevron
        // is removed; zero or several stores enable the picker with the "no store selected" text.
        if (stores.size() == 1) {
            Store store = stores.get(0);
            storeId = store.getId();
            storeView.setText(store.getName());
            storeView.setEndIcon(null);
        }else{
            storeView.setEnabled(true);
            storeView.setEndIcon(R.drawable.ic_chevron_right);
            storeView.setText(R.string.no_store_selected);
        }

        storeView.setOnClickListener(new AddStoreListener(this));

        saveButton.setOnClickListener(new AddSaveListener(this));

        // Pre-fill the start date from the saved selection
        if (preferences.getString("SELECTED_DATE") != null) {
            // Today is formatted with the same yyyy-MM-dd pattern as the saved value, so
            // isDateAfter compares two strings in one format.
            SimpleDateFormat standardDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String currentDateString = standardDateFormat.format(Calendar.getInstance().getTime());

            boolean canRetain = AppUtilsKt.isDateAfter("yyyy-MM-dd",
                    preferences.getString("SELECTED_DATE"), currentDateString);
            // Only when the check passes are selectedDate and the label filled; otherwise both
            // stay empty.
            if (canRetain) {
                selectedDate = preferences.getString("SELECTED_DATE");
                Date date = DateUtils.parseDate(selectedDate, "yyyy-MM-dd");
                // Shown as "MMM dd, yyyy"; if parseDate returns null, the raw preference string is
                // shown instead.
                startDateView.setText(date != null ? DateUtils.formatDateDefault(date, "MMM dd, yyyy") : selectedDate);
            }
        }
    }
}
