/*
 * Shows one row per LabelHolder. In each row it builds one centered two-line TextView per
 * displayed movement type, filled with that row's label for the movement id when there is one.
 * Every row uses the same movement list, so the cells line up as columns. Cell taps go through
 * MovementItemClickListener to the BaseAdapter2 listener with the movement id.
 */
package app.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtilsKt;
import app.ui.viewholder.BaseAdapter2;
import app.inventory.model2.InventoryType;
import app.cache.model2.LabelHolder;

import com.peldato.pplus2.migrated.R;

import java.util.List;
import java.util.Objects;

public class MovementAdapter extends BaseAdapter2<LabelHolder, RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<InventoryType> movements;

    public MovementAdapter(Context context2, List<InventoryType> movements2) {
        this.inflater = LayoutInflater.from(context2);
        this.context = context2;
        this.movements = movements2;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the LabelHolder's own id.
        return items.get(position).id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_inventory_movement_content, parent, false);
        return new MovementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovementViewHolder movementHolder = (MovementViewHolder) holder;
        // Recycled rows still carry the previous row's cells, so they are cleared before
        // rebuilding; without this, cells would pile up on each bind.
        movementHolder.itemContainer.removeAllViews();
        for (InventoryType movement : this.movements) {
            if (movement.isDisplay()) {
                TextView textView = new TextView(this.context);
                textView.setMinLines(2);
                textView.setMaxLines(2);
                textView.setTextAppearance(this.context, R.style.AppTheme_ReportDesc);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // The long id is narrowed to int to key the labels map; ids above
                // Integer.MAX_VALUE would wrap.
                int movementId = (int) movement.getId();
                String value = null;
                // Only movements with a value in this row get a text
                if (items.get(position).labels.indexOfKey(movementId) >= 0) {
                    value = items.get(position).labels.get(movementId).label;
                    // A present key with a null label throws NullPointerException here.
                    Objects.requireNonNull(value);
                }
                textView.setText(value);
                // Cell width comes from the measured width of the movement's code plus 15, not
                // from the label, so a movement's cell is equally wide in every row; e.g. a code
                // measuring 60 gives 75. Height -1 is MATCH_PARENT.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) AppUtilsKt.measureTextWidth(movement.getCode(), textView) + 15, -1);
                params.setMargins(5, 0, 5, 0);
                textView.setLayoutParams(params);
                textView.setOnClickListener(new MovementItemClickListener(this, movement));
                movementHolder.itemContainer.addView(textView);
            }
        }
    }

    /**
     * Inner holder whose itemContainer receives the generated cells.
     */
    public class MovementViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemContainer;

        public MovementViewHolder(View view) {
            super(view);
            this.itemContainer = (LinearLayout) view.findViewById(R.id.item_container);
        }
    }
}
