/*
 * Binds each InventoryEntry into a recycled row. A row shows either a marked area label above one
 * TransactionQuantityView per StockRecord child, or the entry's error message in place of the
 * label and inputs. The adapter-wide flags allowEdit, editable and showErrors decide, together
 * with per-entry fields, whether each input can be edited and validated and whether the row reacts
 * to clicks. Quantity changes, focus changes and row clicks reach the three listener interfaces
 * through the ValueChangeListener, PsmFocusListener and PsmItemClickHandler wrappers. Change
 * detection for submitted lists is left to InventoryEntry.DIFF_CALLBACK.
 */
package app.dashboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import app.cache.model2.InventoryEntry;
import app.cache.model2.StockRecord;
import app.db.util.CommonHelpers;

import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.TransactionQuantityView;

public class PsmAdapter extends ListAdapter<InventoryEntry, PsmViewHolder> {

    /**
     * When false, every bound entry has its freshness flag cleared, which also removes its row
     * click handling.
     */
    public boolean allowEdit = false;
    /**
     * Starting edit state for each row's inputs; entry status, reasons, computed records and
     * carryover rules can only switch it off.
     */
    public boolean editable = false;
    /**
     * When true, entries with an error message show it, and quantity inputs validate their current
     * text on bind.
     */
    public boolean showErrors = false;

    /**
     * Each record's detailId is compared with this value on bind, and the matching input is asked
     * to take focus.
     */
    public long lastItemId = 0;

    /**
     * Used in the shown code only to resolve the tint colors of the label's end drawable.
     */
    public Context context;

    public PsmAdapter.PsmQuantityListener valueListener;
    public PsmAdapter.PsmFocusListener focusListener;
    public PsmAdapter.PsmItemClickListener itemClickListener;

    public interface PsmQuantityListener {
        void onQuantityChanged(StockRecord stockRecord);
    }

    public interface PsmFocusListener {
        /**
         * Default no-op, so an implementation may ignore focus events.
         */
        default void onFocusChanged(long detailId, int position, boolean hasFocus) { }
    }

    public interface PsmItemClickListener {
        void onItemClicked(long id);
    }

    public PsmAdapter(Context context,
                      PsmQuantityListener valueListener,
                      PsmItemClickListener itemClickListener,
                      PsmFocusListener editActions,
                      boolean allowEdit,
                      boolean editable) {

        super(InventoryEntry.DIFF_CALLBACK);

        this.context = context;
        this.valueListener = valueListener;
        this.itemClickListener = itemClickListener;
        this.focusListener = editActions;
        this.allowEdit = allowEdit;
        this.editable = editable;
    }

    @Override
    public void onBindViewHolder(@NonNull PsmViewHolder holder, int position) {
        InventoryEntry entry = getItem(position);
        // Local copy, so the per-entry restrictions below do not change the adapter-wide flag seen
        // by other rows.
        boolean editable = this.editable;
        if (entry != null) {
            // Holders are recycled, so inputs left from the previous entry are removed before new
            // ones are added.
            holder.quantityLayout.removeAllViews();
            // This writes back into the entry: with allowEdit false the flag is cleared and stays
            // cleared on later binds.
            entry.isFreshness = allowEdit && entry.isFreshness;
            if (entry.errorMessage == null) {
                holder.divider.setVisibility(View.VISIBLE);
                holder.label.setVisibility(View.VISIBLE);
                holder.errorText.setVisibility(View.GONE);
                String text = entry.areaName;
                int markLevel = entry.areaIsRequired;
                // areaIsRequired 1 appends " *" and 2 appends " **"; for example "Shelf" with 1
                // becomes "Shelf *", and the span covers characters 5 to 7.
                if (markLevel == 1) {
                    text = text.concat(" *");
                } else if (markLevel == 2) {
                    text = text.concat(" **");
                }
                // the appended markers are drawn in red
                SpannableString string = new SpannableString(text);
                string.setSpan(new ForegroundColorSpan(Color.RED), entry.areaName.length(), text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.label.setText(string);
                // Status 1 or a positive reasonId makes every input of this entry read-only.
                if (entry.status == 1) {
                    editable = false;
                }
                if (entry.reasonId > 0L) {
                    editable = false;
                }
                for (StockRecord record : entry.children) {
                    TransactionQuantityView view = new TransactionQuantityView(holder.itemView.getContext(),
                            record.detailId, record.uomId, record.quantity, record.uomName,
                            entry.decimalPlaces, entry.allowNegative, entry.allowDecimal);
                    view.setEditable(editable);
                    // A positive reasonId also clears the shown quantity.
                    if (entry.reasonId > 0L) {
                        view.setEditable(false);
                        view.setQuantity(null);
                    }
                    // Computed records stay read-only whatever the row state.
                    if (record.computed) {
                        view.setEditable(false);
                    }
                    // && binds tighter than ||, so this locks freshness entries, and carryover
                    // entries that have a carryoverFromId and an isEditable of 0.
                    if (entry.isFreshness || entry.carryoverFromId != null && entry.isEditable == 0 && entry.isCarryover) {
                        view.setEditable(false);
                    }
                    view.setOnFocusChangeListener(new app.dashboard.adapter.PsmFocusListener(holder, view, focusListener, record));
                    // Restores focus to the input the user was last in, matched by detailId.
                    if (lastItemId == record.detailId) {
                        view.focusInput();
                    }
                    view.setOnValueChangedListener(new ValueChangeListener(holder, record, valueListener));
                    if (showErrors) {
                        view.validateInput(view.getText());
                    }
                    if (lastItemId == record.detailId) {
                        view.focusInput();
                    }
                    holder.quantityLayout.addView(view);
                }
            } else {
                // The label and inputs are hidden, and the message itself shows only while
                // showErrors is set.
                holder.divider.setVisibility(View.GONE);
                holder.label.setVisibility(View.GONE);
                if (showErrors) {
                    holder.errorText.setVisibility(View.VISIBLE);
                    holder.errorText.setText(entry.errorMessage);
                } else {
                    holder.errorText.setVisibility(View.GONE);
                }
                // The color and icon are set even while the text is hidden: red with an error icon
                // for blocking entries, otherwise orange with a warning icon.
                if (entry.blocking) {
                    holder.errorText.setTextColor(holder.itemView.getContext().getColor(R.color.colorRed));
                    holder.errorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_outline_red, 0, 0, 0);
                } else {
                    holder.errorText.setTextColor(holder.itemView.getContext().getColor(R.color.colorOrange));
                    holder.errorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.outline_warning_amber_24, 0, 0, 0);
                }
            }
            // the end drawable of the label marks rows that open details
            Drawable[] compoundDrawables = holder.label.getCompoundDrawables();
            // mutate() gives this row its own drawable state, so the color filter does not tint
            // the same drawable shown in other rows.
            Drawable drawable = compoundDrawables[2].mutate();
            // Freshness rows get a visible tint and, when a listener exists, a click handler;
            // other rows get a transparent tint, and recycled holders drop any earlier handler.
            if (entry.isFreshness) {
                drawable.setColorFilter(context.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(new PsmItemClickHandler(itemClickListener, entry));
                } else {
                    holder.itemView.setOnClickListener(null);
                }
            } else {
                drawable.setColorFilter(context.getColor(R.color.transparent), PorterDuff.Mode.SRC_IN);
                holder.itemView.setOnClickListener(null);
            }
            // Reapplies the four drawables with the tinted end one in place.
            holder.label.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], drawable,
                    compoundDrawables[3]);
        }
    }

    @NonNull
    @Override
    public PsmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PsmViewHolder(
                CommonHelpers.inflateLayout(
                        parent, R.layout.item_psm, parent, false
                )
        );
    }

}
