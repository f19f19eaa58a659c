/*
 * Drives the screen for editing an existing itinerary, chosen by the "paramId" intent extra.
 * onCreate loads the row, sets storeId, keeps the start date in the formattedDate field as
 * yyyy-MM-dd, and fills the date, store, agenda and remarks views. saveChanges turns that field
 * back into the yyyy-MM-dd'T'HH:mm:ss.SSS'Z' form, writes all fields through the itinerary DAO,
 * shows a confirmation and starts a sync. The store picker answers through onActivityResult with
 * request code 100, and back or up opens the discard dialog.
 */
package com.peldato.pplus2.itinerary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;


import app.attendance.contract.PageController;
import app.attendance.model.Itinerary;
import app.attendance.model.Store;
import app.itinerary.listener.EditCancelListener;
import app.itinerary.listener.EditSaveListener;
import app.itinerary.listener.EditStoreListener;
import app.itinerary.listener.EditTextFocusListener;
import app.itinerary.listener.ItineraryDatePickerOpener;
import app.itinerary.listener.SpinnerFocusListener;
import app.ui.AppUtilsKt;
import app.util.DateUtils;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.peldato.pplus2.view.DetailView;
import com.peldato.pplus2.view.TextInputView;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import androidx.appcompat.app.AlertDialog;

public class EditItineraryActivity extends Hilt_EditItineraryActivity {

    public DetailView startDateView;
    public DetailView storeView;

    public TextInputView agendaView;

    public TextInputView remarksView;

    public Button saveButton;

    public Button cancelButton;

    public long storeId;

    @Inject
    public PageController dateHelper;

    /**
     * Sentinel for "no store": only store ids greater than this count as chosen.
     */
    public static final int NONE = 0;

    public ArrayAdapter<String> agendaAdapter;

    /**
     * Row id from the "paramId" extra; 0 when the extra is missing, and then nothing is loaded.
     */
    public long itineraryId;

    /**
     * Start date as yyyy-MM-dd, filled in onCreate and read by saveChanges; null when no itinerary
     * was loaded.
     */
    public String formattedDate;
    public Itinerary itinerary;

    @Inject
    public PplusDb db;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        showDiscardDialog();
        return true;
    }

    public final void saveChanges() {
        String date = formattedDate;

        // A value that parses gets the full timestamp pattern; if parsing returns null, the
        // field's string is stored unchanged.
        Date parsedDate = DateUtils.parseDate(date, "yyyy-MM-dd");
        // This local shadows the field, so the field keeps its yyyy-MM-dd form after saving.
        String formattedDate = parsedDate != null ? DateUtils.formatDateDefault(parsedDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") : date;

        final String updatedAgenda = agendaView.getText().trim();

        String updatedRemarks = remarksView.getText().trim();

        // Arguments, in order: row id, store id, trimmed agenda, start date, trimmed remarks, and
        // dateHelper.getFirst() formatted in the same timestamp pattern.
        db.getItineraryDao().update(itineraryId, storeId, updatedAgenda, formattedDate, updatedRemarks, dateHelper.getFirst().format("yyyy-MM-dd" +
                "'T'HH:mm:ss.SSS'Z'"));

        String message = getString(R.string.successfully_edited_the_itinerary);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.saved);
        builder.setMessage(message);
        // Not cancelable, so the dialog can only be left through OK.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // super.onBackPressed skips this class's override, so leaving after a save does not
            // raise the discard prompt.
            super.onBackPressed();
        });

        AppUtilsKt.showDialogSafely(this, builder.create());

        // Started right after the dialog is shown, without waiting for OK; the database update
        // above has already run.
        SyncServiceV2.Companion.startSync(this, false);
    }

    public final void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_dismiss_confirmation_title);
        builder.setMessage(R.string.alert_dismiss_confirmation_body);
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            // Calls the superclass directly; the overridden onBackPressed would only reopen this
            // dialog.
            super.onBackPressed();
        });
        // A null listener leaves the cancel button to simply dismiss the dialog.
        builder.setNegativeButton(getString(R.string.cancel), null);

        AppUtilsKt.showDialogSafely(this, builder.create());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the store picker
        if (resultCode == RESULT_OK && requestCode == 100) {
            storeId = data.getLongExtra("store", -1);
            if (storeId > NONE) {
                Store store = db.getStoreDao().getStoreById(storeId);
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
        // super is not called, so back alone only shows the discard prompt.
        showDiscardDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_itinerary);

        startDateView = findViewById(R.id.viewEditItineraryStartDate);
        storeView = findViewById(R.id.viewEditItineraryStore);
        agendaView = findViewById(R.id.viewEditItineraryAgenda);
        remarksView = findViewById(R.id.viewEditItineraryRemarks);
        saveButton = findViewById(R.id.bSaveItinerary);
        cancelButton = findViewById(R.id.bCancelItinerary);

        Intent i = getIntent();
        itineraryId = i.getLongExtra("paramId", 0);
        // Without a positive id the form stays empty, storeId stays 0 and formattedDate stays
        // null.
        if(itineraryId > 0) {
            itinerary = db.getItineraryDao().getById(itineraryId);
            if(itinerary != null){
                storeId = itinerary.getStoreId();
                String date = itinerary.getStartDate();
                Date parsedDate = DateUtils.parseDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // Stored timestamps become yyyy-MM-dd here; if parsing fails, the stored string is
                // kept as is.
                formattedDate = parsedDate != null ? DateUtils.formatDateDefault(parsedDate, "yyyy-MM-dd") : date;

                String date2 = itinerary.getStartDate();
                Date date1 = DateUtils.parseDate(date2, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String formattedTime = date1 != null ? DateUtils.formatDateDefault(date1, "HH:mm:ss") : null;

                String date3 = itinerary.getStartDate();
                Date displayDate = DateUtils.parseDate(date3, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // The label uses "MMM dd, yyyy", with the raw stored string as fallback.
                startDateView.setText(displayDate != null ? DateUtils.formatDateDefault(displayDate, "MMM dd, yyyy") : date3);

                // If the store row is gone, the label says no store is selected, yet storeId still
                // holds the itinerary's store id and is saved back.
                Store store = db.getStoreDao().getStoreById(itinerary.getStoreId());
                if (store != null) {
                    storeView.setText(store.getName());
                } else {
                    storeView.setText(getString(R.string.no_store_selected));
                }

                remarksView.setText(itinerary.getRemarks());
                agendaView.setText(itinerary.getAgenda());
            }
        }

        setTitle(R.string.edit_itinerary);

        setSupportActionBar(findViewById(R.id.toolbarEditItinerary));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up arrow is drawn as a cancel icon but still goes through onSupportNavigateUp to
            // the discard dialog.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_cancel);

        }

        startDateView.setOnClickListener(new ItineraryDatePickerOpener(this));

        agendaView.setOnFocusChangeListener(SpinnerFocusListener.INSTANCE);

        // Agenda suggestions are read synchronously, as in the add screen, and backed by an
        // ArrayAdapter.
        List<String> agendaItems = db.getItineraryDao().getAgendaItems();

        agendaAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, agendaItems);
        agendaView.setAdapter(agendaAdapter);

        remarksView.setOnFocusChangeListener(EditTextFocusListener.INSTANCE);

        storeView.setOnClickListener(new EditStoreListener(this));

        saveButton.setOnClickListener(new EditSaveListener(this));

        cancelButton.setOnClickListener(new EditCancelListener(this));
    }
}
