/*
 * Binds inventory area rows. Each row shows its description with required markers, an item count,
 * and a right-hand icon that is tinted only when highlighting is on and the row is both
 * freshness-enabled and fresh. Taps go to AreaClickHandler with the AreaSelectionListener from
 * construction. The context supplies the tint colors.
 */
package app.dashboard.adapter;

import androidx.recyclerview.widget.ListAdapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.model2.ItemRow;

import com.peldato.pplus2.migrated.R;

import java.util.Locale;

public class InventoryAreaAdapter extends ListAdapter {
    public Context context;
    /**
     * When false, every row's right icon gets the transparent tint, whatever its freshness flags.
     */
    public boolean highlightEnabled = false;
    public AreaSelectionListener listener;

    /**
     * Empty marker type; AreaClickHandler casts it to AreaListCallback.
     */
    public interface AreaSelectionListener {
    }

    public InventoryAreaAdapter(Context context2, boolean highlightEnabled2, AreaSelectionListener listener2) {
        super(ItemRow.DIFF_CALLBACK);
        this.context = context2;
        this.highlightEnabled = highlightEnabled2;
        this.listener = listener2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InventoryAreaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inventory_area, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InventoryAreaViewHolder viewHolder = (InventoryAreaViewHolder) holder;
        ItemRow item = (ItemRow) getCurrentList().get(position);
        if (item != null) {
            Context context2 = this.context;
            boolean highlight = this.highlightEnabled;
            AreaSelectionListener listener2 = this.listener;
            String name = item.description;
            // isRequired 1 appends " *", 2 appends " **", and any other value appends nothing.
            if (item.isRequired == 1) {
                name = name.concat(" *");
            } else if (item.isRequired == 2) {
                name = name.concat(" **");
            }
            // The appended markers are shown in red
            SpannableString text = new SpannableString(name);
            // The span covers only the appended suffix, from the original description length to
            // the new end. With no marker both ends are equal and the span is empty.
            text.setSpan(new ForegroundColorSpan(-65536), item.description.length(), name.length(), 33);
            viewHolder.nameView.setText(text);
            // For isRequired 2 the denominator is the larger of type and itemCount, so type 5 with
            // itemCount 3 gives "(3/5)", while type 2 with itemCount 3 gives "(3/3)".
            int total = Math.max(item.type, item.itemCount);
            String count = item.isRequired == 2
                    ? String.format(Locale.getDefault(), "(%d/%d)", Integer.valueOf(item.itemCount), Integer.valueOf(total))
                    : String.format(Locale.getDefault(), "(%d)", Integer.valueOf(item.itemCount));
            viewHolder.countView.setText(count);
            // Index 2 is the right compound drawable. The layout must define one, or
            // setColorFilter throws on null.
            Drawable[] drawables = viewHolder.nameView.getCompoundDrawables();
            Drawable right = drawables[2];
            if (!highlight || !item.freshnessTypeEnabled || !item.freshness) {
                right.setColorFilter(context2.getColor(R.color.transparent), PorterDuff.Mode.SRC_IN);
            } else {
                right.setColorFilter(context2.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
            }
            // Reapplies the drawables so the recolored right icon takes effect while the other
            // three stay as they were.
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], right, drawables[3]);
            viewHolder.itemView.setOnClickListener(new AreaClickHandler(listener2, item));
        }
    }
}
