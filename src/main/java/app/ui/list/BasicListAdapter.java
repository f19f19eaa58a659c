/*
 * Binds paged BasicListItem rows to views inflated from item_basic_list, showing a title, a
 * subtitle, an optional indicator image and an optional bold title. Each bind attaches a
 * BasicListItemClickListener that passes the item's id to the SelloutFieldListenerStub given at
 * construction. The showIndicator and boldEnabled flags let the owner switch those two styles off
 * for every row.
 */
package app.ui.list;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.model.BasicListItem;
import app.core.main.ui.sellout.SelloutFieldListenerStub;

import com.peldato.pplus2.migrated.R;

public class BasicListAdapter extends androidx.paging.PagedListAdapter<BasicListItem, RecyclerView.ViewHolder> {
    public SelloutFieldListenerStub listener;
    /**
     * When false, the indicator is hidden on every row, whatever hasIndicator() returns.
     */
    public boolean showIndicator = true;
    public boolean boldEnabled = true;

    public BasicListAdapter(SelloutFieldListenerStub listener) {
        // DIFF_CALLBACK lets the paging adapter work out which rows changed between lists.
        super(BasicListItem.DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BasicViewHolder holder = (BasicViewHolder) viewHolder;
        BasicListItem item = getItem(position);
        // getItem returns null for a placeholder that has not loaded yet; such a row is left
        // unbound.
        if (item != null) {
            holder.titleView.setText(item.getTitle());
            holder.subtitleView.setText(item.getSubtitle());
            if (showIndicator) {
                if (item.hasIndicator()) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the image's space, so titles line up
                    // whether or not a row has an indicator.
                    holder.imageView.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.imageView.setVisibility(View.INVISIBLE);
            }
            if (boldEnabled && item.isBold()) {
                // Both branches set the typeface because holders are reused; setting only bold
                // would let a recycled row keep a bold title.
                holder.titleView.setTypeface(null, Typeface.BOLD);
            } else {
                holder.titleView.setTypeface(null, Typeface.NORMAL);
            }

            // A new listener on each bind captures this holder and item; the holder lets a click
            // be ignored once the row is no longer bound.
            holder.itemView.setOnClickListener(new BasicListItemClickListener(this, holder, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basic_list, parent, false);
        return new BasicViewHolder(v);
    }

    public class BasicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView imageView;

        public BasicViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tvListItemTitle);
            subtitleView = v.findViewById(R.id.tvListItemSubtitle);
            imageView = v.findViewById(R.id.ivListItemImage);
        }
    }
}
