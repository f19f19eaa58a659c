package app.core.ui.forms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.List;

import app.model.FormInfo;

/** Lists the visible forms by name; allForms keeps every form for the search to filter. */
public class FormsAdapter extends RecyclerView.Adapter<FormsAdapter.FormViewHolder> {

    /** The screen that shows the list: a tapped form is handed to it with its place in the list. */
    public interface Listener {
        void onFormSelected(FormInfo form, int position);
    }

    public final Listener listener;
    public List<FormInfo> visibleForms = new ArrayList<>();
    public List<FormInfo> allForms = new ArrayList<>();

    public FormsAdapter(Listener listener) {
        this.listener = listener;
    }

    /** Shows visibleForms as they stand now. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public FormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FormViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forms, parent, false));
    }

    @Override
    public void onBindViewHolder(FormViewHolder holder, int position) {
        FormInfo form = visibleForms.get(position);
        holder.nameView.setText(form.name);
        holder.itemView.setOnClickListener(v -> listener.onFormSelected(form, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return visibleForms.size();
    }

    public static class FormViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public FormViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvFormName);
        }
    }
}
