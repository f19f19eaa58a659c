/*
 * A list adapter of SelectableItem rows, each with a carried switch. It binds each row's switch to
 * a CarriedCheckedListener, which calls back into buildRecord and saveRecord to write the user's
 * choice. The dialog listeners call notifyDataSetChanged here to redraw the switches. The context,
 * preference store and default SharedPreferences kept here are shared with those listeners.
 */
package app.dashboard.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import AppPreferences.PreferenceStore;

import app.cache.model2.SelectableItem;
import app.inventory.InventoryUtils;
import app.inventory.model2.CycleCountDetail;

import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

public class NotCarriedAdapter extends ListAdapter<SelectableItem, RecyclerView.ViewHolder> {

    /**
     * Read by the listeners and buildRecord as the owner of records; the constructor does not set
     * it.
     */
    public long userId;
    public PreferenceStore config;
    public SharedPreferences prefs;
    public Context context;

    public interface NotCarriedListener {
    }

    public interface NotCarriedCallback {
    }

    public NotCarriedAdapter(Context context, PreferenceStore config, NotCarriedCallback event, NotCarriedListener dbListener) {
        super(SelectableItem.DIFF_CALLBACK);
        this.context = context;
        this.config = config;
        InventoryModuleDatabase.getInstance(context);
        // Used by CarriedCheckedListener to set the NOT_CARRIED_HAS_UPDATE flag.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Null entries in the current list are skipped and leave the recycled row as it was.
        final SelectableItem item = getCurrentList().get(position);
        if (item == null) {
            return;
        }
        NotCarriedViewHolder vh = (NotCarriedViewHolder) holder;
        vh.labelText.setText(item.shortName);
        // The state is set before this item's listener is attached, so the bind's own setChecked
        // does not reach it.
        vh.carriedSwitch.setChecked((item.carriedQuantity == 1));
        vh.carriedSwitch.setOnCheckedChangeListener(new CarriedCheckedListener(this, item));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_not_carried_list, parent, false);
        return new NotCarriedViewHolder(view);
    }

    /**
     * Builds a record from the item's id and current carriedQuantity, so callers set
     * carriedQuantity first.
     */
    public final CycleCountDetail buildRecord(SelectableItem item) {
        // One timestamp is used for both datetime fields, so they are always equal.
        String utcNow = InventoryUtils.currentUtcDate("yyyy-MM-dd HH:mm:ss");

        // USER_ID is stored as a string and parsed here; the default "-1" gives -1, and a
        // non-numeric value throws NumberFormatException.
        return new CycleCountDetail(Long.parseLong(config.getString("USER_ID", "-1")), item.id, item.carriedQuantity,
                userId, config.getString("USERNAME", ""), utcNow, utcNow,
                config.getString("USERNAME", ""), 2, 1);
    }

    /**
     * Inserts only when no record matches the user, item, owner, created datetime and module id; a
     * match leaves the existing row untouched.
     */
    public final boolean saveRecord(CycleCountDetail record) {
        boolean isUpdateExisting = InventoryModuleDatabase.getInstance(context).carriedItemDao().exists(record.getUserId(), record.getItemId(),
                record.getOwnerId(), record.getDeviceCreatedDatetime(), record.getModuleId());
        if (!isUpdateExisting) {
            InventoryModuleDatabase.getInstance(context).carriedItemDao().insert(record);
        }
        return false;
    }
}
