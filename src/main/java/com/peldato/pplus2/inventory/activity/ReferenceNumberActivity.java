/*
 * Lists reference numbers for one date, cycle and owner. onCreate binds the layout, sets up a
 * vertical RecyclerView with a ReferenceNumberAdapter, and observes item headers from the
 * transaction DAO keyed by the three intent extras, with ReferenceListObserver receiving each
 * update. On back, the activity always returns RESULT_OK with a boolean RESULT extra that carries
 * hasChanges.
 */
package com.peldato.pplus2.inventory.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dashboard.adapter.ReferenceNumberAdapter;
import app.di.BaseActivity2;
import app.inventory.ui.ReferenceListObserver;
import app.inventory.ui.ReferenceNumberCallback;
import app.ui.binding.ListToolbarBinding;

import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import androidx.databinding.DataBindingUtil;

public class ReferenceNumberActivity extends BaseActivity2 {
    private static final String PARAM_DATE = "PARAM_DATE";
    private static final String PARAM_CYCLE_ID = "PARAM_CYCLE_ID";
    private static final String PARAM_OWNER_ID = "PARAM_OWNER_ID";
    private static final String RESULT = "RESULT";

    public static final int DEFAULT_CODE = 0;

    public ReferenceNumberAdapter adapter;
    /**
     * Starts false and is read only in onBackPressed; none of this class's own methods sets it.
     */
    public boolean hasChanges = false;

    public ListToolbarBinding binding;

    public static Intent newIntent(Context context, String date, Long cycleId, long ownerId) {
        Intent intent = new Intent(context, ReferenceNumberActivity.class);
        intent.putExtra(PARAM_DATE, date);
        intent.putExtra(PARAM_CYCLE_ID, cycleId);
        intent.putExtra(PARAM_OWNER_ID, ownerId);
        return intent;
    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        // The result is set before super.onBackPressed, so it is in place when the activity
        // finishes.
        resultIntent.putExtra(RESULT, hasChanges);
        setResult(Activity.RESULT_OK, resultIntent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reference_number);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
        }

        setTitle(getString(R.string.reference_numbers));
        adapter = new ReferenceNumberAdapter(new ReferenceNumberCallback(this));
        // DEFAULT_CODE + 1 is 1, the value of LinearLayoutManager.VERTICAL, and the layout is not
        // reversed.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, DEFAULT_CODE + 1, false));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // A missing cycle or owner extra is read as -1. The observation is tied to this activity's
        // lifecycle, so updates stop once the activity is destroyed.
        InventoryModuleDatabase
                .getDatabase(this)
                .transactionDao()
                .observeItemHeaders(
                        getIntent().getStringExtra(PARAM_DATE),
                        getIntent().getLongExtra(PARAM_CYCLE_ID, -1),
                        getIntent().getLongExtra(PARAM_OWNER_ID, -1)
                )
                .observe(this, new ReferenceListObserver(this));
    }
}
