package com.peldato.pplus2.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import app.dashboard.adapter.SurveyContentAdapter;
import app.di.BaseActivity2;
import app.inventory.ui.SaveTransactionListener;
import app.inventory.ui.SurveyPrepareCoroutine;
import app.ui.binding.SurveyTransactionBinding;

import com.peldato.pplus2.inventory.viewmodel.SurveyTransactionViewModel;
import com.peldato.pplus2.migrated.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import inventory.osa.mapper.SurveyContent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One survey transaction (PARAM_HEADER_ID) at a store (PARAM_OWNER_ID), opened from the survey's
 * transaction list: the answers grid of its items, set up by SurveyPrepareCoroutine (filters by
 * category and brand, one row per item, one column per field); a row opens the item's answers
 * (SurveyTransactionInputActivity); the menu's save asks and saves the transaction
 * (SaveTransactionListener).
 */
public class SurveyTransactionActivity extends BaseActivity2 implements SurveyContentAdapter.SurveyClickListener {
    public SurveyTransactionBinding binding;
    public SurveyTransactionViewModel model;
    public SurveyContentAdapter adapter;
    /** True while the grid's rows load; filter changes then start no second load. */
    public boolean isLoading;
    /** Set once the screen is prepared; the menu waits for it. */
    public boolean menuReady;
    /** The grid row opened last, scrolled back to when the rows are reloaded. */
    public int scrollPosition;
    public TextView titleView;
    public TextView subtitleView;
    private final ExecutorService loader = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_survey_transaction);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        titleView = binding.toolbar.findViewById(R.id.toolbarTitle);
        subtitleView = binding.toolbar.findViewById(R.id.toolbarSubtitle);
        model = new ViewModelProvider(this).get(SurveyTransactionViewModel.class);
        SurveyPrepareCoroutine prepare = new SurveyPrepareCoroutine(this);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> prepare.invoke(continuation));
    }

    /** Loads the grid's rows again under the current filters; surveyList's observer shows them. */
    public void reloadSurveyView() {
        isLoading = true;
        loader.execute(() -> model.loadSurveys());
    }

    @Override
    public void onSurveyClick(@NonNull SurveyContent surveyContent, int position) {
        scrollPosition = position;
        startActivity(new Intent(this, SurveyTransactionInputActivity.class)
                .putExtra("PARAM_HEADER_ID", surveyContent.getHeaderId())
                .putExtra("PARAM_DETAIL_ID", surveyContent.getDetailId())
                .putExtra("PARAM_EDITABLE", model.getEditable()));
    }

    /** Back from an item's answers: show them. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (menuReady) {
            reloadSurveyView();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuReady && model.getEditable()) {
            getMenuInflater().inflate(R.menu.save, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.survey_save_transaction)
                    .setPositiveButton(R.string.yes, new SaveTransactionListener(this))
                    .setNegativeButton(R.string.no, null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        loader.shutdown();
        super.onDestroy();
    }
}
