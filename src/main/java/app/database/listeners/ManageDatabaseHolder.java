/*
 * RecyclerView adapter for the utilities list. Each MenuOptionHolder in options becomes one
 * item_manage_database row showing its title and subtitle. On every bind the row gets a
 * CancelDialogListener built with this adapter and that option. The list is held as given and is
 * not copied.
 */
package app.database.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

import java.util.List;

/**
 * The utilities list: a title and subtitle a row, each row's click handled by CancelDialogListener
 * on the screen that listens.
 */
public class ManageDatabaseHolder extends RecyclerView.Adapter<ManageDatabaseHolder.OptionViewHolder> {

    public final List<MenuOptionHolder> options;
    public final DatabaseFormMarker listener;

    public ManageDatabaseHolder(List<MenuOptionHolder> options, DatabaseFormMarker listener) {
        this.options = options;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_database, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        MenuOptionHolder option = options.get(position);
        holder.title.setText(option.title);
        holder.subtitle.setText(option.subtitle);
        // A new listener replaces the old one on every bind, so a recycled row never keeps the
        // previous option's handler.
        holder.itemView.setOnClickListener(new CancelDialogListener(this, option));
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so any change shows only after the adapter is notified.
        return options.size();
    }

    /**
     * Finds the two text views once per created row, so binding does no view lookups.
     */
    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView subtitle;

        public OptionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvOptionTitle);
            subtitle = itemView.findViewById(R.id.tvOptionSubtitle);
        }
    }
}
