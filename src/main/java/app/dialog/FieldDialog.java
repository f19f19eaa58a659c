/*
 * Shows a list of categories in a titleless dialog and reports the one the user taps. The caller
 * passes the categories, a map of selected strings per category and a listener. onCreateView hands
 * both collections to a FieldCountAdapter. Tapping a row closes the dialog and sends PROCEED with
 * that Category to the listener, while the close button only dismisses.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.adapter.FieldCountAdapter;
import app.model.Category;
import app.model.Form;
import app.pdf.AppPreferences;
import androidx.fragment.app.DialogFragment;
import common.ui.base.util.ActionListener;
import formkit.android.core.action.ActionType;

public class FieldDialog extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    public ActionListener listener;
    public ArrayList<Category> items;
    /**
     * Passed unchanged to the adapter next to the categories; this class never reads it itself.
     */
    public HashMap<Category, ArrayList<String>> selections;
    public View rootView;
    public TextView titleView;
    public ListView listView;
    public FieldCountAdapter adapter;
    public AppPreferences settings;

    public FieldDialog() {
    }

    public FieldDialog(Form form, ArrayList<Category> items, HashMap<Category, ArrayList<String>> selections, ActionListener listener) {
        this.items = items;
        this.selections = selections;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without its lists and listener: close instead of showing nothing.
        if (items == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The inflated view is kept in a field, so a later onCreateView call reuses it instead of
        // inflating again.
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.field_dialog, container);
        }
        settings = AppPreferences.getInstance(requireActivity().getBaseContext());
        titleView = (TextView) rootView.findViewById(R.id.title);
        // A title saved under the "fields" preference wins; when that key is absent, getString
        // returns null and the category_list string resource is shown.
        titleView.setText(settings.prefs.getString("fields", null)==null?getString(R.string.category_list):settings.prefs.getString("fields", null));

        rootView.findViewById(R.id.close).setOnClickListener(this);

        listView = (ListView) rootView.findViewById(R.id.requiredList);

        adapter = new FieldCountAdapter(requireActivity(), items, selections);

        listView.setAdapter(adapter);
        listView.setClickable(true);

        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.close) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The dialog closes before the listener runs. pos is used directly as an index into items,
        // so the adapter's rows are taken to be in the same order as that list.
        dismiss();
        listener.onActionData(ActionType.PROCEED, items.get(pos));
    }
}
