/*
 * Shows the categories that still have required entries in a dialog, each group expanded to list
 * its entries, and turns a tap on an entry into a filter request. The constructor supplies the
 * category list, the map from category to required entries, and the listener. onCreateView keeps
 * only the categories whose list in the map is non-empty, in list order, and passes them with the
 * map to the adapter. A child tap sends the listener a one-entry map of category to the tapped
 * entry's text under FILTER, then closes the dialog. The show override and onDismiss together stop
 * a second show from stacking while one is open.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.model.Category;
import app.model.Form;
import app.pdf.AppPreferences;
import app.ui.adapter.RequiredListAdapter;
import formkit.android.core.action.ActionType;
import common.ui.base.util.ActionListener;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class RequiredFieldsDialog extends DialogFragment implements View.OnClickListener,
        ExpandableListView.OnChildClickListener {

    public View view;
    public ExpandableListView listView;
    public ArrayList<Category> items;
    public RequiredListAdapter adapter;
    /**
     * Required entries per category. A category missing from this map, or mapped to an empty list,
     * is left out of the dialog.
     */
    public HashMap<Category, ArrayList<String>> requiredMap;
    public TextView titleView;
    public AppPreferences prefs;
    public ActionListener filterListener;
    /**
     * Set once show has called through to its superclass and cleared in onDismiss, so further show
     * calls while the dialog is open do nothing.
     */
    public boolean dismissed = false;

    public RequiredFieldsDialog() {
    }

    public RequiredFieldsDialog(Form form, ArrayList<Category> items,
                                HashMap<Category, ArrayList<String>> requiredMap, ActionListener listener) {
        this.items = items;
        this.requiredMap = requiredMap;
        this.filterListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without its lists and listener: close instead of showing nothing.
        if (items == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // A view kept from an earlier creation is reused only while it is detached, because a view
        // that still has a parent cannot be handed back to be attached elsewhere.
        if (view == null || view.getParent() != null) {
            view = inflater.inflate(R.layout.required_field_dialog, container);
        }

        prefs = AppPreferences.getInstance(requireContext());

        titleView = view.findViewById(R.id.title);
        // A "required_fields" preference, when present, overrides the title from the string
        // resource.
        titleView.setText(prefs.preferences.getString("required_fields", null) == null ?
            getResources().getString(R.string.required_field) :
            prefs.preferences.getString("required_fields", null));

        view.findViewById(R.id.close).setOnClickListener(this);

        listView = view.findViewById(R.id.requiredList);

        //filter the items based on requiredMap
        ArrayList<Category> items = new ArrayList<>();
        // Example: items [A, B, C] with map {A: [x], B: []} leaves only [A]. B has an empty list
        // and C has no key.
        for (int i = 0; i < this.items.size(); i++) {
            if (this.requiredMap.containsKey(this.items.get(i)) &&
                    this.requiredMap.get(this.items.get(i)).size() > 0) {
                items.add(this.items.get(i));
            }
        }

        int len = items.size();
        adapter = new RequiredListAdapter(requireContext(), items, this.requiredMap);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);

        int count = adapter.getGroupCount();
        // Positions 1..count become group indexes 0..count-1, so every group starts expanded.
        for (int i = 1; i <= count; i++)
            listView.expandGroup(i - 1);

        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (dismissed) {
            return;
        }
        // The tag argument is ignored and null is passed on. The flag is set only after the
        // superclass call.
        super.show(manager, null);
        dismissed = true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // adapter.groups is the filtered list, so groupPosition indexes the same categories the
        // list shows.
        Category category = adapter.groups.get(groupPosition);
        String value = adapter.getChild(groupPosition, childPosition).toString();
        HashMap<Category, String> selected = new HashMap<>();
        selected.put(category, value);
        filterListener.onActionData(ActionType.FILTER, selected);
        dismiss();
        // Returning false reports the click as unhandled to the list view. The dialog is already
        // being dismissed.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the flag lets the next show call open the dialog again.
        dismissed = false;
        super.onDismiss(dialog);
    }
}
