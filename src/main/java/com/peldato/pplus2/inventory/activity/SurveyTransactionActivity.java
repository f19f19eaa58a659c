package com.peldato.pplus2.inventory.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.inventory.model2.SurveyHeaderEntity;

import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.concurrent.Executors;

/**
 * One survey transaction (PARAM_HEADER_ID) at a store (PARAM_OWNER_ID), opened from the survey's
 * transaction list. This stage shows which survey, store and cut-off it is; its answers grid
 * (SurveyPrepareCoroutine) is not joined yet.
 */
public class SurveyTransactionActivity extends AppCompatActivity {
    public long headerId;
    public long ownerId;
    public TextView titleView;
    public TextView subtitleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_transaction);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        titleView = findViewById(R.id.toolbarTitle);
        subtitleView = findViewById(R.id.toolbarSubtitle);
        headerId = getIntent().getLongExtra("PARAM_HEADER_ID", -1L);
        ownerId = getIntent().getLongExtra("PARAM_OWNER_ID", -1L);
        InventoryModuleDatabase database = InventoryModuleDatabase.getInstance(this);
        Handler main = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(() -> {
            SurveyHeaderEntity header = database.getSurveyHeaderDao().findById(headerId);
            if (header == null) {
                return;
            }
            String survey = database.getItemDao().getNameById(header.getSurveyId());
            String store = database.getProductBaseDao().getNameById(ownerId);
            String cutoff = database.getCalendarDao().findById(header.getFegCalendarId()) == null ? ""
                    : database.getCalendarDao().findById(header.getFegCalendarId()).getCutoffDate();
            main.post(() -> {
                titleView.setText(survey);
                subtitleView.setText(store + " \u2022 " + cutoff);
            });
        });
    }
}
