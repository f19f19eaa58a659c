/*
 * Shows the chosen store's sales for the current month and links to its transaction, daily-summary
 * and failed-sellout screens. The store picker's result goes to loadStore, which reads the store
 * on a background thread. applyStore then runs on the main thread and swaps the LiveData observers
 * for the month's daily totals and the target. Each emission calls showSummary, which rebuilds all
 * four metrics into summary and binds the cards. Before any store is picked, showSummary runs once
 * with no totals and no target.
 */
package com.peldato.pplus2.sellout.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.attendance.model.Store;
import app.inventory.model2.ItemSummary;
import app.inventory.model2.ItemWithDetails;
import app.sellout.summary.SalesMetricModel;
import app.sellout.summary.SelloutMainFragmentInjector;
import app.sellout.summary.SelloutSummary;
import app.sellout.summary.TransactionsLinkListener;
import app.ui.binding.CardBinding;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.FailedSelloutActivity;
import com.peldato.pplus2.attendance.activity.SelectStoreActivity;
import com.peldato.pplus2.sellout.activity.SelloutDailyTransactionSummaryActivity;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import dagger.hilt.android.EntryPointAccessors;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The sellout module's first screen (the drawer's Sellout): the picked store's sales this month
 * from its daily totals (total, average a day, today, against the month's target), and the way
 * to its transactions.
 */
public class SelloutMainFragment extends Fragment {
    /** The store picker's request code. */
    public static final int REQUEST_SELECT_STORE = 100;

    /**
     * Filled by the Hilt entry point in onAttach, so it is available by the time views or results
     * use it.
     */
    public PplusDb database;
    public InventoryModuleDatabase inventoryDatabase;

    /** Formats the amounts; handed on to the transactions screen as LOCALE. */
    public Locale locale = Locale.getDefault();

    private Store store;
    private SelloutSummary summary;
    /**
     * Starts empty, so the first showSummary shows zeros.
     */
    private List<ItemWithDetails> monthTotals = Collections.emptyList();
    private ItemSummary target;
    /**
     * Kept so the observers can be removed when another store is picked.
     */
    private LiveData<List<ItemWithDetails>> monthTotalsLive;
    private LiveData<ItemSummary> targetLive;
    private TextView storeNameView;
    private CardBinding totalCard;
    private CardBinding averageCard;
    private CardBinding todayCard;
    private CardBinding targetCard;
    /**
     * Store reads run here, one at a time; shut down in onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts results back to the main thread, where views and LiveData observers must be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so both databases are injected before any view or
        // click uses them.
        EntryPointAccessors.fromApplication(context.getApplicationContext(), SelloutMainFragmentInjector.class).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sellout, container, false);
        storeNameView = root.findViewById(R.id.tv_sellout_store);
        // Each card root is bound to its data-binding class and kept for bindCard.
        totalCard = DataBindingUtil.bind(root.findViewById(R.id.card_total_sales));
        averageCard = DataBindingUtil.bind(root.findViewById(R.id.card_average_daily_sales));
        todayCard = DataBindingUtil.bind(root.findViewById(R.id.card_sales_today));
        targetCard = DataBindingUtil.bind(root.findViewById(R.id.card_percentage_vs_target));
        root.findViewById(R.id.b_sellout_select_store).setOnClickListener(v -> selectStore());
        // The listener gets the fragment itself; the public accessors below expose the store,
        // locale and summary.
        root.findViewById(R.id.b_sellout_transactions).setOnClickListener(new TransactionsLinkListener(this));
        root.findViewById(R.id.b_sellout_daily_summary).setOnClickListener(v -> openDailySummary());
        root.findViewById(R.id.b_sellout_failed).setOnClickListener(v -> startActivity(new Intent(requireContext(), FailedSelloutActivity.class)));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no store yet, the cards show zero amounts and "-" for the target.
        showSummary();
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    public boolean hasSelectedStore() {
        return store != null;
    }

    public Store selectedStore() {
        return store;
    }

    public Locale getLocale() {
        return locale;
    }

    public SelloutSummary getSummary() {
        return summary;
    }

    /** The selected store's sellout totals per day. */
    public void openDailySummary() {
        Intent intent = new Intent(requireContext(), SelloutDailyTransactionSummaryActivity.class).putExtra("LOCALE", locale);
        // Without a selected store, STORE_ID is not sent.
        if (hasSelectedStore()) {
            intent.putExtra("STORE_ID", store.getId());
        }
        startActivity(intent);
    }

    /** Opens the store picker; its result (extra "store") becomes the selected store. */
    public void selectStore() {
        Intent intent = new Intent(requireContext(), SelectStoreActivity.class)
                .putExtra("showSchedule", false)
                .putExtra("showReliever", false);
        startActivityForResult(intent, REQUEST_SELECT_STORE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_STORE && resultCode == Activity.RESULT_OK && data != null) {
            // A result missing the "store" extra reads as -1, which goes through the same lookup.
            loadStore(data.getLongExtra("store", -1L));
        }
    }

    /** Reads the store off the main thread, then shows its figures. An unknown id leaves the screen as it is. */
    public void loadStore(long storeId) {
        executor.execute(() -> {
            Store found = database.storeDao().findItemById(storeId);
            if (found != null) {
                // Only a found store is posted, so an unknown id changes nothing.
                mainHandler.post(() -> applyStore(found));
            }
        });
    }

    private void applyStore(Store selected) {
        // The view may be gone by the time the read finishes; getViewLifecycleOwner would throw
        // then, so the result is dropped.
        if (getView() == null) {
            return;
        }
        store = selected;
        storeNameView.setText(selected.getName());
        // Both LiveData fields are always set together, so checking one is enough. Removing the
        // old observers stops the previous store's emissions from overwriting the new one.
        if (monthTotalsLive != null) {
            monthTotalsLive.removeObservers(getViewLifecycleOwner());
            targetLive.removeObservers(getViewLifecycleOwner());
        }
        // Cleared so the cards never mix figures from two stores while the new queries load.
        monthTotals = Collections.emptyList();
        target = null;
        monthTotalsLive = inventoryDatabase.selloutTransactionDailyDao().getCurrentMonthByOwner(selected.getId());
        targetLive = inventoryDatabase.selloutTargetDao().observeById(selected.getId());
        // Every emission recomputes all metrics; a null list counts as empty.
        monthTotalsLive.observe(getViewLifecycleOwner(), totals -> {
            monthTotals = totals == null ? Collections.emptyList() : totals;
            showSummary();
        });
        targetLive.observe(getViewLifecycleOwner(), monthTarget -> {
            target = monthTarget;
            showSummary();
        });
    }

    /**
     * Sums this month's daily totals; the average divides by the days of the month so far, and the
     * percentage shows only when the month has a target above zero.
     */
    private void showSummary() {
        // A day counts as today when its transaction date begins with this yyyy-MM-dd string, so a
        // stored date with a time part still matches.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        double total = 0;
        double todayTotal = 0;
        for (ItemWithDetails day : monthTotals) {
            total += day.getTotal();
            String date = day.getTransactionDate();
            if (date != null && date.startsWith(today)) {
                todayTotal += day.getTotal();
            }
        }
        // The day of the month is at least 1, so the average never divides by zero. For example,
        // 3000 by the 10th gives 300.00.
        int daysSoFar = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        NumberFormat amount = NumberFormat.getNumberInstance(locale);
        // Every amount shows exactly two decimals.
        amount.setMinimumFractionDigits(2);
        amount.setMaximumFractionDigits(2);
        String percentage = "-";
        String targetText = null;
        // A missing target, or one of 0 or less, keeps "-" and no target text. For example, 4500
        // against 6000 gives 75.00%.
        if (target != null && target.getSelloutTarget() > 0) {
            percentage = amount.format(total * 100 / target.getSelloutTarget()) + "%";
            targetText = getString(R.string.sellout_target_format, amount.format(target.getSelloutTarget()));
        }
        String month = getString(R.string.sellout_this_month);
        // Rebuilt on every call and kept for getSummary.
        summary = new SelloutSummary(
                new SalesMetricModel(amount.format(total), getString(R.string.total_sales), month),
                new SalesMetricModel(amount.format(total / daysSoFar), getString(R.string.average_daily_sales), month),
                new SalesMetricModel(amount.format(todayTotal), getString(R.string.sales_today), today),
                new SalesMetricModel(percentage, getString(R.string.percentage_vs_target), targetText));
        bindCard(totalCard, summary.getTotalSalesModel());
        bindCard(averageCard, summary.getAverageDailySalesModel());
        bindCard(todayCard, summary.getSalesTodayModel());
        bindCard(targetCard, summary.getPercentageVsTargetModel());
    }

    private static void bindCard(CardBinding card, SalesMetricModel model) {
        // Applies the new model immediately instead of on the next frame.
        card.setCardData(model);
        card.executePendingBindings();
    }
}
