/*
 * An adapter for a list of ItemDetails that mixes two row kinds. Items with a name show only that
 * text as a section line. The others show a card with a reference line and a quantity. Row clicks
 * and long clicks go to the listener declared outside this class, with the row's adapter position.
 */
package app.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.model2.ItemDetails;
import app.ui.AppUtilsKt;
import app.ui.viewholder.BaseAdapter2;

import com.peldato.pplus2.migrated.R;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class SkuSummaryAdapter extends BaseAdapter2<ItemDetails, RecyclerView.ViewHolder> {


    public SkuSummaryAdapter(Context context) {
    }

    @Override
    public long getItemId(int position) {
        ItemDetails item = items.get(position);
        // A null item at this position throws here.
        Objects.requireNonNull(item);
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every row uses the same layout and holder, so this cast holds for all positions.
        SkuSummaryViewHolder vh = (SkuSummaryViewHolder) holder;
        final ItemDetails item = (ItemDetails) items.get(position);

        // A non-null name marks a section row: only the text is shown and the card is hidden.
        if (item.name != null) {
            vh.dateText.setText(item.name);
            vh.dateText.setVisibility(View.VISIBLE);
            vh.card.setVisibility(View.GONE);
        } else {
            // Both visibilities are set on every bind because recycled holders may have shown the
            // other kind.
            vh.dateText.setVisibility(View.GONE);
            vh.card.setVisibility(View.VISIBLE);

            // For description "B" and code "X1" this gives "(B) X1"; a null part prints as "null".
            String refText = "(" + item.description + ") " + item.code;
            vh.refText.setText(refText);

            // The text is cleared on a null weight, so a recycled holder does not keep the last
            // row's quantity.
            if (item.weight == null) {
                vh.quantityText.setText("");
            } else {
                // Two decimals in the device locale: 3.456 shows as "3.46", or "3,46" where a
                // comma is the decimal separator.
                vh.quantityText.setText(String.format(Locale.getDefault(), "%.2f", item.weight));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_layout_sku_summary, parent, false);
        return new SkuSummaryViewHolder(view);
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds every row.
     */
    @Override
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class SkuSummaryViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public TextView refText;
        public TextView quantityText;
        public TextView dateText;
        public CardView card;

        public SkuSummaryViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date);
            card = itemView.findViewById(R.id.card_view);
            refText = itemView.findViewById(R.id.text_refno);
            quantityText = itemView.findViewById(R.id.tvQuantity);
            ImageView imageView = itemView.findViewById(R.id.image_icon);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        /**
         * A tap hides the keyboard first; the position passed may be RecyclerView.NO_POSITION if
         * the row is being removed.
         */
        @Override
        public void onClick(View v) {
            AppUtilsKt.hideKeyboard(v);
            if (listener != null) {
                listener.onItemSelected(v, getAdapterPosition());
            }
        }

        /**
         * Returning true consumes the long press, so a plain click does not follow it.
         */
        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onItemSelected(v, getAdapterPosition());
            }
            return true;
        }
    }
}
