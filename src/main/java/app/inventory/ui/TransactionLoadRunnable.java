/*
 * Builds the transaction screen's list once its data is ready. It sets the titles, configures the
 * RecyclerView, creates the detail adapter with the given flags and callbacks, and starts
 * observing the session items sorted by DetailOrderSorter. When swipe actions are on, it picks
 * which swipe buttons apply, attaches them, and sets the hint label and info card to match. It
 * ends by enabling the filter menu and, if asked, showing a new-items notice.
 */
package app.inventory.ui;

import android.view.View;

import androidx.lifecycle.Transformations;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.AppUtilsKt;
import app.dashboard.adapter.TransactionDetailAdapter;
import app.inventory.dashboard.DetailOrderSorter;
import app.inventory.model2.Campaign;
import app.inventory.common.ui.swipe.SwipeHelper;

public final class TransactionLoadRunnable implements Runnable {
    public final InventoryTransactionActivity activity;
    public final String title;
    public final String areaName;
    public final String fallbackTitle;
    public final boolean editable;
    public final boolean readOnly;
    public final boolean showSwipeActions;
    public final List items;
    public final Campaign itemFilter;
    public final int sortOrder;
    public final boolean hasFilter;
    public final boolean showHeader;
    public final boolean showNewItemsDialog;

    public TransactionLoadRunnable(InventoryTransactionActivity activity,
                            String title,
                            String areaName,
                            String fallbackTitle,
                            boolean editable,
                            boolean readOnly,
                            boolean showSwipeActions,
                            List items,
                            Campaign itemFilter,
                            int sortOrder,
                            boolean hasFilter,
                            boolean showHeader,
                            boolean showNewItemsDialog) {
        this.activity = activity;
        this.title = title;
        this.areaName = areaName;
        this.fallbackTitle = fallbackTitle;
        this.editable = editable;
        this.readOnly = readOnly;
        this.showSwipeActions = showSwipeActions;
        this.items = items;
        this.itemFilter = itemFilter;
        this.sortOrder = sortOrder;
        this.hasFilter = hasFilter;
        this.showHeader = showHeader;
        this.showNewItemsDialog = showNewItemsDialog;
    }

    @Override
    public void run() {
        activity.setTitle(title);
        // The window title always gets title. The action bar shows the area name when there is
        // one, and the fallback title otherwise.
        if (areaName == null) {
            activity.getSupportActionBar().setTitle(fallbackTitle);
        } else {
            activity.getSupportActionBar().setTitle(areaName);
        }
        // Orientation 1 is vertical and the false flag keeps the order unreversed.
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        // A maximum of 0 for view type 0 keeps no recycled holders of that type, so its rows are
        // built fresh instead of reused.
        activity.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        // Tells the RecyclerView that adapter changes do not alter its own size, which spares it a
        // full relayout on each change.
        activity.recyclerView.setHasFixedSize(true);
        activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Orientation 1 is vertical, so a divider is drawn between stacked rows.
        activity.recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1));
        // Decorations and scroll listeners are added, not replaced, so each further run on the
        // same list stacks another copy.
        activity.recyclerView.addOnScrollListener(new TransactionScrollListener(activity));
        activity.attachScrollListener();
        // The adapter is stored on the activity, so other activity code can reach it. It also gets
        // the view model's location id and three callbacks built around the activity.
        activity.adapter = new TransactionDetailAdapter(
                editable,
                readOnly,
                showSwipeActions,
                items,
                itemFilter,
                activity.viewModel.locationId,
                sortOrder,
                hasFilter,
                showHeader,
                new TransactionDataListener(activity),
                new TransactionCallback(activity),
                activity,
                new ReferenceSaveCallback(activity));
        activity.recyclerView.setAdapter(activity.adapter);
        // The floating button gets its search click handler before updateFabVisibility decides
        // whether it shows.
        activity.floatingButton.setOnClickListener(new SearchButtonClickListener(activity));
        activity.updateFabVisibility();
        // Each emission of the session items is mapped through DetailOrderSorter and observed with
        // the activity as lifecycle owner, so updates stop once the activity is destroyed.
        Transformations.map(activity.viewModel.sessionStore.items, DetailOrderSorter.INSTANCE)
                .observe(activity, new TransactionListObserver(activity));
        if (showSwipeActions) {
            // A new list replaces any earlier buttons each time swipe actions are set up.
            activity.activeFilters = new ArrayList();
            SwipeHelper.ItemViewHolder remove = new SwipeHelper.ItemViewHolder(
                    activity.getApplicationContext(),
                    R.drawable.ic_remove_trash,
                    activity.getApplicationContext().getColor(R.color.colorRed),
                    new TransactionDeleteListener(activity));
            SwipeHelper.ItemViewHolder reset = new SwipeHelper.ItemViewHolder(
                    activity.getApplicationContext(),
                    R.drawable.ic_oos_white,
                    activity.getApplicationContext().getColor(R.color.colorPrimaryDark),
                    new TransactionItemClickHandler(activity));
            activity.getApplicationContext();
            activity.getApplicationContext().getColor(R.color.gainsboro);
            int checker = 0;
            // The remove button applies only when the view model reports the item as not linked,
            // and checker records that it was added.
            if (!activity.viewModel.isItemLinked()) {
                activity.activeFilters.add(remove);
                checker = 1;
            }
            int checker2 = 0;
            // The second button is added only while the activity's refreshRequired flag is set,
            // and checker2 records that it was added.
            if (activity.refreshRequired) {
                activity.activeFilters.add(reset);
                checker2 = 1;
            }
            // Attaches the swipe buttons to the list
            for (SwipeHelper.ItemViewHolder action : activity.activeFilters) {
                SwipeHelper.attachTo(activity.recyclerView, action);
            }
            // Both buttons choose the combined label, and one button chooses its own label. With
            // neither, the label text is left as it was.
            if (checker2 != 0 && checker != 0) {
                activity.optionLabel.setText(activity.getString(R.string.inventory_area_swipe_oos_delete_label));
            } else if (checker2 != 0) {
                activity.optionLabel.setText(activity.getString(R.string.inventory_area_swipe_oos_label));
            } else if (checker != 0) {
                activity.optionLabel.setText(activity.getString(R.string.inventory_area_swipe_delete_label));
            }
            // The info card is VISIBLE when any button exists, otherwise GONE.
            if (activity.activeFilters.size() > 0) {
                activity.swipeInfoCard.setVisibility(View.VISIBLE);
            } else {
                activity.swipeInfoCard.setVisibility(View.GONE);
            }
        }
        // The filter menu is enabled and the menu rebuilt after setup, whether or not swipe
        // actions were configured.
        activity.filterMenuEnabled = true;
        activity.invalidateOptionsMenu();
        // The new-items notice cannot be cancelled, and its OK button uses the shared dismiss
        // listener.
        if (showNewItemsDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setMessage(R.string.new_items_added);
            builder.setPositiveButton(R.string.ok, TransactionNewItemsDismissListener.instance);
            AppUtilsKt.showDialogSafely(activity, builder.create());
        }
    }
}
