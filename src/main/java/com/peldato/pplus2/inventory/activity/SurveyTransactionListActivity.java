/*
 * Lists one survey's transactions. onCreate binds the layout and the view model, then launches
 * PrepareSurveyTransactionsTask on the lifecycle scope. The public getters and setAdapter let code
 * outside this class read the binding and view model and install the adapter. Tapping a row opens
 * SurveyTransactionActivity for that header, together with the owner id from the view model.
 */
package com.peldato.pplus2.inventory.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import app.cache.model2.SurveyHeaderListItem;
import app.dashboard.adapter.TransactionListAdapter;
import app.inventory.ui.PrepareSurveyTransactionsTask;
import app.ui.binding.ActivitySurveyTransactionListBinding;

import com.peldato.pplus2.inventory.viewmodel.SurveyTransactionListViewModel;
import com.peldato.pplus2.migrated.R;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

/**
 * The transactions of the survey picked on SurveyFragment, at the store picked there: add (after
 * the cut-off checks), delete a draft, open one.
 */
@AndroidEntryPoint
public class SurveyTransactionListActivity extends Hilt_SurveyTransactionListActivity implements TransactionListAdapter.TransactionClickListener {
    public ActivitySurveyTransactionListBinding binding;
    public SurveyTransactionListViewModel viewModel;
    /**
     * Null until setAdapter is called; nothing in this class assigns it.
     */
    public TransactionListAdapter adapter;

    public ActivitySurveyTransactionListBinding getBinding() {
        return binding;
    }

    public SurveyTransactionListViewModel getViewModel() {
        return viewModel;
    }

    public TransactionListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TransactionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_survey_transaction_list);
        setSupportActionBar(binding.toolbar);
        viewModel = new ViewModelProvider(this).get(SurveyTransactionListViewModel.class);
        // Built after binding and viewModel are assigned, so the activity it receives already has
        // those fields filled.
        PrepareSurveyTransactionsTask task = new PrepareSurveyTransactionsTask(this);
        // The lambda is the coroutine body. It calls the suspend function task.run with the
        // coroutine's continuation, so the task runs in the lifecycle scope and is cancelled when
        // the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> task.run(continuation));
    }

    @Override
    public void onTransactionClick(SurveyHeaderListItem item, int position) {
        // Only the item's id is used; position is ignored.
        openTransaction(item.getId());
    }

    /** Opens the transaction's answers. */
    public void openTransaction(long headerId) {
        // The owner id comes from the view model with no reference to the row, so every row passes
        // the same owner id.
        Intent intent = new Intent(this, SurveyTransactionActivity.class)
                .putExtra("PARAM_HEADER_ID", headerId)
                .putExtra("PARAM_OWNER_ID", viewModel.getOwnerId());
        startActivity(intent);
    }
}
