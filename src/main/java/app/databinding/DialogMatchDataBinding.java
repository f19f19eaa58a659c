package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListDialogBinding;
import com.peldato.pplus2.migrated.R;

/**
 * The dialog_match_data binding under the name the match dialog uses; ListDialogBinding holds its
 * views, and tvTitle and listView are its status text and list.
 */
public class DialogMatchDataBinding extends ListDialogBinding {
    public final TextView tvTitle;
    public final RecyclerView listView;

    private DialogMatchDataBinding(View root) {
        super(null, root);
        this.tvTitle = statusText;
        this.listView = recyclerView;
    }

    public static DialogMatchDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_match_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogMatchDataBinding(root);
    }
}
