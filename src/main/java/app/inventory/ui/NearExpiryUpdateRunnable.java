/*
 * Applies the data that NearExpiryLoadRunnable posts to the main looper. It sets the action bar
 * title, toggles the no-items button and configures the recycler view with a new DetailAdapter. It
 * then shows the current item, raises up to two notice dialogs and finally enables the options
 * menu.
 */
package app.inventory.ui;

import androidx.appcompat.app.ActionBar;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dashboard.adapter.DetailAdapter;
import app.inventory.model2.Campaign;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.migrated.R;

import java.util.Objects;

public final class NearExpiryUpdateRunnable implements Runnable {
    public final NearExpiryStartRunnable holder;

    public final String title;
    /**
     * visible drives the no-items button; the other three are passed to the DetailAdapter.
     */
    public final boolean visible, allowNegative, allowDecimal, newTransaction;
    public final int itemCount;
    public final Campaign settings;
    /**
     * Each flag adds its own dialog; when both are true, both dialogs are created and shown.
     */
    public final boolean addedMissing, syncInProgress;

    public NearExpiryUpdateRunnable(final NearExpiryStartRunnable holder, final String title, final boolean visible, final boolean allowNegative, final boolean allowDecimal, final boolean newTransaction, final Campaign settings, final int itemCount, final boolean addedMissing, final boolean syncInProgress) {
        this.holder = holder;

        this.title = title;
        this.visible = visible;
        this.allowNegative = allowNegative;
        this.allowDecimal = allowDecimal;
        this.newTransaction = newTransaction;
        this.settings = settings;
        this.itemCount = itemCount;
        this.addedMissing = addedMissing;
        this.syncInProgress = syncInProgress;
    }

    @Override
    public final void run() {
        final NearExpiryStartRunnable holder = this.holder;

        final String title = this.title;
        final boolean visible = this.visible;
        final boolean allowNegative = this.allowNegative;
        final boolean allowDecimal = this.allowDecimal;
        final boolean newTransaction = this.newTransaction;
        final Campaign settings = this.settings;
        final int itemCount = this.itemCount;
        final boolean addedMissing = this.addedMissing;
        final boolean syncInProgress = this.syncInProgress;

        final ActionBar actionBar = holder.activity.getSupportActionBar();
        // Fails with a NullPointerException here if the activity has no support action bar, before
        // any view is changed.
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(title);

        if (visible) {
            holder.activity.noItemsButton.setVisibility(View.VISIBLE);
        } else {
            holder.activity.noItemsButton.setVisibility(View.GONE);
        }

        // The click listener is attached whether the button is visible or gone.
        holder.activity.noItemsButton.setOnClickListener(new NearExpiryRemoveClickListener(holder));

        holder.activity.recyclerView.setLayoutManager(new LinearLayoutManager(holder.activity));
        holder.activity.recyclerView.setHasFixedSize(true);
        holder.activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // addItemDecoration and addOnScrollListener append to existing lists, so each run on the
        // same recycler view adds another divider and scroll listener.
        holder.activity.recyclerView.addItemDecoration(new DividerItemDecoration(holder.activity, DividerItemDecoration.VERTICAL));
        holder.activity.recyclerView.addOnScrollListener(new ScrollStateListener(holder));

        // The adapter gets an empty long array and the view model's location id, and the activity
        // fills both trailing arguments.
        holder.activity.adapter = new DetailAdapter(allowNegative, allowDecimal, newTransaction, new long[0], settings, holder.activity.viewModel.locationId, itemCount, holder.activity, holder.activity);
        holder.activity.recyclerView.setAdapter(holder.activity.adapter);

        // The items are refreshed before showItem, so the current index is shown against the
        // refreshed list.
        holder.activity.refreshItems();
        holder.activity.showItem(holder.activity.currentIndex);

        if (addedMissing) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity);

            builder.setCancelable(false);
            builder.setMessage(R.string.new_items_added);
            builder.setPositiveButton(R.string.ok, NearExpiryDismissListener.INSTANCE);

            AppUtilsKt.showDialogSafely(holder.activity, builder.create());
        }

        // Checked independently of addedMissing; both dialogs can be shown.
        if (syncInProgress) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity);

            builder.setCancelable(false);
            builder.setMessage(R.string.on_going_sync_message);
            builder.setPositiveButton(R.string.ok, NearExpirySyncNoticeDismissListener.INSTANCE);

            AppUtilsKt.showDialogSafely(holder.activity, builder.create());
        }

        // menuReady is set only after all setup; invalidateOptionsMenu then makes the platform
        // rebuild the menu with the flag set.
        holder.activity.menuReady = true;
        holder.activity.invalidateOptionsMenu();
    }
}
