/*
 * Handles a tap on a transaction list row in one of three ways. An order with a timestamp is
 * confirmed directly through confirmTransaction. Otherwise the active reasons are loaded, and if
 * there are none a short toast is shown. If there are some, a reason dialog opens: radio buttons
 * plus a days input when INV_DAYS_OOS is above 0, else a plain single-choice list. In both dialogs
 * the row position is passed to the dialog's listener.
 */
package app.inventory.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import app.cache.model2.Order;
import app.inventory.model2.Reason;
import app.ui.AppUtilsKt;
import app.inventory.adapter.ItemClickCallback;
import app.inventory.adapter.ItemViewHolder;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.migrated.R;

import java.util.List;

public final class TransactionItemClickHandler implements ItemClickCallback {
    public final InventoryTransactionActivity activity;

    public TransactionItemClickHandler(final InventoryTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final ItemViewHolder itemViewHolder, final int position) {
        final InventoryTransactionActivity activity = this.activity;
        // position indexes the adapter's current list and must be in range.
        final Order item = activity.adapter.getCurrentList().get(position);

        if (item != null && item.hasTimestamp()) {
            // Confirmed without asking for a reason; the order is read again from the same list
            // position.
            activity.confirmTransaction(null, activity.adapter.getCurrentList().get(position), false, null);
        } else if (activity.viewModel.database.getSettingsDao().getInt("INV_DAYS_OOS", 0) > 0) {
            // Reason choice together with the number of days out of stock
            final List<Reason> reasons = activity.viewModel.database.reasonDao().getAllActive();
            if (reasons.isEmpty()) {
                AppUtilsKt.showShortToast(activity, activity.getString(R.string.no_oos_found));
            } else {
                // Inflated with a null parent, so the root's layout parameters from the layout
                // file are not applied.
                final View view = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                        .inflate(R.layout.fragment_reason_selection, null);
                final RadioGroup group = (RadioGroup) view.findViewById(R.id.rgReasons);
                final EditText daysInput = (EditText) view.findViewById(R.id.etDaysOOS);

                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.select_reason);
                builder.setView(view);
                // No listeners are given here; ReasonDialogShowListener gets the dialog, radio
                // group, days input and row position when the dialog shows.
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.setCancelable(false);

                final AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new ReasonDialogShowListener(activity, dialog, group, daysInput, position));

                // One params object is shared by every radio button; the margins are raw pixels,
                // 20 above and 10 below.
                final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 20, 0, 10);

                for (final Reason reason : reasons) {
                    final RadioButton button = new RadioButton(activity);
                    button.setLayoutParams(params);
                    button.setPadding(20, 0, 0, 0);
                    button.setTextSize(20.0F);
                    button.setText(reason.getDescription());
                    // The Reason is kept as the button's tag, so a checked button can be mapped
                    // back to its reason.
                    button.setTag(reason);
                    group.addView(button);
                }

                // All radio buttons are added before the dialog is shown, so they appear in its
                // first layout.
                AppUtilsKt.showDialogSafely(activity, dialog);
            }
        } else {
            final List<Reason> reasons = activity.viewModel.database.reasonDao().getAllActive();
            if (reasons.isEmpty()) {
                AppUtilsKt.showShortToast(activity, activity.getString(R.string.no_oos_found));
            } else {
                final ArrayAdapter<Reason> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, reasons);

                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.select_reason);
                builder.setCancelable(false);
                // The first reason starts checked (index 0); TransactionReasonClickListener gets
                // the adapter and row position to resolve the choice.
                builder.setSingleChoiceItems(adapter, 0, new TransactionReasonClickListener(activity, adapter, position));
                builder.setNegativeButton(R.string.cancel, null);

                AppUtilsKt.showDialogSafely(activity, builder.create());
            }
        }
    }
}
