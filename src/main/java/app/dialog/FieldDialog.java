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
import app.mobile.form.model.Category;
import app.mobile.form.model.Form;
import app.pdf.AppPreferences;
import r1.r.b.l;
import ui.action.base.listener.ActionListener;
import ui.action.base.type.ActionType;

/**
 * Lists categories with their selections through FieldCountAdapter. A tap on a row passes that
 * Category on with PROCEED.
 */
public class FieldDialog extends l implements View.OnClickListener, AdapterView.OnItemClickListener {
    public ActionListener listener;
    public ArrayList<Category> items;
    public HashMap<Category, ArrayList<String>> selections;
    public View rootView;
    public TextView titleView;
    public ListView listView;
    public FieldCountAdapter adapter;
    public AppPreferences settings;

    public FieldDialog(Form form, ArrayList<Category> items, HashMap<Category, ArrayList<String>> selections, ActionListener listener) {
        this.items = items;
        this.selections = selections;
        this.listener = listener;
    }

    @Override
    public void Z(Bundle savedInstanceState) {
        super.Z(savedInstanceState);
    }

    @Override
    public View d0(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        q0_2.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if(rootView==null) {
            rootView = inflater.inflate(R.layout.field_dialog, container);
        }
        settings = AppPreferences.getInstance(n().getBaseContext());
        titleView = (TextView) rootView.findViewById(R.id.title);
        // A stored "fields" preference replaces the category_list string, and a missing key falls
        // back to it.
        titleView.setText(settings.prefs.getString("fields", null)==null?N(R.string.category_list):settings.prefs.getString("fields", null));

        rootView.findViewById(R.id.close).setOnClickListener(this);

        listView = (ListView) rootView.findViewById(R.id.requiredList);

        adapter = new FieldCountAdapter(n(), items, selections);

        listView.setAdapter(adapter);
        listView.setClickable(true);

        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.close) {
            b1(false, false);
        }
    }

    /**
     * pos indexes items directly, so the adapter's rows must keep the order of items. b1 runs
     * before the listener is told.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        b1(false, false);
        listener.onActionWithData(ActionType.PROCEED, items.get(pos));
    }
}
