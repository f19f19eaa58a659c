/*
 * Presents a searchable single-choice list for one form item and builds the options off the main
 * thread. onCreateView sets the title, hides the action, toggle and done controls, attaches a
 * SearchTextWatcher and starts LoadItemsTask. The task chooses its source from the item's choices
 * text and properties: a raw database query, an "id^name~..." list, a "{key}" lookup in queryMap,
 * a plain "~" list, or choices stored for the item. It then optionally drops options already
 * chosen in sibling rows. onPostExecute creates the adapter, which the search watcher filters and
 * which reports selections back through this dialog as its SelectionHandler.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldato.pplus2.migrated.R;

import app.dao.CallAppDao;
import app.database.AppDatabase;
import app.model.ChoiceItem;
import app.model.ChoiceItem2;
import app.model.ChoiceOption;
import app.model.FormItem;
import app.pdf.AppPreferences;
import app.ui.adapter.SingleSelectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import common.ui.base.util.ActionListener;
import androidx.fragment.app.DialogFragment;

public class SingleSelectDialog2 extends DialogFragment implements View.OnClickListener,
        SingleSelectAdapter.SelectionHandler {

    public FormItem item;
    public View view, groupView;
    public TextView titleView;
    public AppPreferences prefs;
    public ArrayList<ChoiceOption> items;
    public SingleSelectAdapter adapter;
    public ListView listView;
    public Button toggleButton, doneButton;
    public ActionListener listener;

    public boolean nonRepeatable;
    public EditText searchField;
    public String selectedValue;
    public TextView loadingView;
    public HashMap<Object, HashMap<String, String>> queryMap;


    public SingleSelectDialog2() {
    }

    /**
     * Only this constructor sets groupView and nonRepeatable. With the other constructor groupView
     * stays null and the already-chosen filtering is skipped.
     */
    public SingleSelectDialog2(ActionListener listener, View groupView, boolean nonRepeatable,
                               FormItem item, HashMap<Object, HashMap<String, String>> queryMap, String selectedValue) {
        this.groupView = groupView;
        this.nonRepeatable = nonRepeatable;
        this.item = item;
        this.listener = listener;
        this.queryMap = queryMap;
        this.selectedValue = selectedValue;
    }

    public SingleSelectDialog2(ActionListener listener, FormItem item,
                               HashMap<Object, HashMap<String, String>> queryMap, String selectedValue) {
        this.item = item;
        this.listener = listener;
        this.queryMap = queryMap;
        this.selectedValue = selectedValue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system without its item and listener: close instead of showing nothing.
        if (item == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog do not cancel it; only the close button dismisses it.
        getDialog().setCanceledOnTouchOutside(false);

        if (view == null) {
            view = inflater.inflate(R.layout.item_single_select_dialog, container);
        }

        loadingView = view.findViewById(R.id.loading);

        prefs = AppPreferences.getInstance(requireActivity().getBaseContext());

        titleView = view.findViewById(R.id.title);
        // The preference key is the lowercased label with each whitespace run turned into an
        // underscore, e.g. "Blood Type" becomes "blood_type". The raw label is used when no value
        // is stored.
        titleView.setText(prefs.getValue(item.label.toLowerCase().replaceAll("\\s+", "_")) == null ?
                item.label : prefs.getValue(item.label.toLowerCase().replaceAll("\\s+", "_")));

        //hide action
        View actionBar = view.findViewById(R.id.toggleAction);
        actionBar.setVisibility(View.GONE);
        view.findViewById(R.id.close).setOnClickListener(this);

        //hide done button
        doneButton = view.findViewById(R.id.done);
        doneButton.setVisibility(View.GONE);

        toggleButton = view.findViewById(R.id.toggleAction);
        toggleButton.setVisibility(View.GONE);

        searchField = view.findViewById(R.id.itemText);
        searchField.addTextChangedListener(new SearchTextWatcher(this));

        // The list, adapter and loading view are filled in later by onPostExecute, so until then
        // the search watcher finds no adapter.
        new LoadItemsTask().execute();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog there is no window to size.
        if (getDialog() == null) {
            return;
        }

        // calculate 90% of the screen width
        WindowManager windowManager = (WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Example: a screen 1080 px wide gives a dialog width of 972 px. The height fills the
        // screen.
        int dialogWidth = (int) (size.x * 0.90); // use 90% of the screen size

        // set layout params
        getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds the key string passed to queries and id filters. QUERY_PARAM_MAP_KEY holds
     * comma-separated queryMap keys, and every value of each named map is collected, then joined
     * with "~". Example: "a,b" with a={x:"1"} and b={y:"2"} gives "1~2"; order inside one map
     * follows HashMap iteration. Keys are not trimmed, so "a, b" looks up " b". A missing key
     * throws inside the try, and null is returned. The result is also null when the property or
     * queryMap is absent or no values were found.
     */
    public final String buildQueryString(FormItem item) {
        String keys = null;
        if (item.properties.get("QUERY_PARAM_MAP_KEY") != null &&
                this.queryMap != null && this.queryMap.size() > 0) {
            try {
                String[] mapKeys = item.properties.get("QUERY_PARAM_MAP_KEY").toString().split(",");
                HashMap<String, String> map;

                ArrayList<String> _keys = new ArrayList<>();
                for (String key : mapKeys) {
                    map = this.queryMap.get(key);
                    for (Object objKey : map.keySet()) {
                        _keys.add(map.get(objKey));
                    }
                }
                if (_keys.size() > 0)
                    keys = TextUtils.join("~", _keys);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return keys;
    }

    public class LoadItemsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Passes the built list from the background thread to onPostExecute, which gives it to the
         * adapter.
         */
        public ArrayList<ChoiceOption> results;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            // The dialog's items field gets a fresh list on every run, and every branch below
            // appends to it.
            items = new ArrayList<>();

            boolean useQuery = false;

            // A USE_QUERY property of any value forces query mode. Otherwise query mode applies
            // when choices starts with "(" and ends with ")".
            if (item.properties.containsKey("USE_QUERY"))
                useQuery = true;
            else
                useQuery = item.choices.length() > 0 && item.choices.substring(0, 1).equalsIgnoreCase("(") &&
                        item.choices.substring(item.choices.length() - 1).equalsIgnoreCase(")");

            if (useQuery) {
                String code = null;
                if (item.properties.containsKey("QUERY_CONNECTION_CODE"))
                    code = item.properties.get("QUERY_CONNECTION_CODE").toString();

                // The connection code may be null when QUERY_CONNECTION_CODE is absent. The query
                // runs only if opening leaves database2 set; otherwise the list stays empty.
                CallAppDao callAppDao = AppDatabase.storeDao;
                callAppDao.openCallingAppDatabase(code);
                if (callAppDao.database2 != null) {
                    String query = item.choices;
                    if (item.choices.substring(0, 1).equalsIgnoreCase("(") &&
                            item.choices.substring(item.choices.length() - 1).equalsIgnoreCase(")")) {
                        // Example: "(SELECT name FROM t)" runs as "SELECT name FROM t". Text
                        // without the parentheses runs as written.
                        query = item.choices.substring(1, item.choices.length() - 1);
                    }

                    String keys = buildQueryString(item);

                    ArrayList<ChoiceOption> results = AppDatabase.storeDao.queryRaw(query, keys, code);

                    if (results != null) {
                        for (ChoiceOption co : results) {
                            items.add(co);
                        }
                    }
                }
            } else {
                if (item.choices.contains("^") && item.choices.contains("~")) {
                    //parse the query and build the option list
                    String[] choices = item.choices.split(Pattern.quote("~"));
                    String[] _choice;
                    long id;
                    String name;
                    boolean marked;
                    String keys = buildQueryString(item);
                    for (int c = 0; c < choices.length; c++) {
                        _choice = choices[c].split(Pattern.quote("^"));
                        id = Long.parseLong(_choice[0]);
                        name = _choice[1];

                        marked = selectedValue.equalsIgnoreCase(name);
                        // An option is kept when there are no keys, or when keys equals its id in
                        // text. Example: keys "2" keeps only Blue.
                        if (keys == null || keys.length() <= 0 || keys.equalsIgnoreCase(String.valueOf(id)))
                            items.add(new ChoiceOption(id, name, marked));
                    }
                } else if (item.choices.contains("{") && item.choices.contains("}")) {
                    //parse the query and build the option list

                    String _choices = item.choices.substring(item.choices.lastIndexOf("{") + 1,
                            item.choices.lastIndexOf("}"));

                    if (queryMap.containsKey(_choices)) {
                        HashMap<String, String> _choice = queryMap.get(_choices);

                        int itemId = 0;
                        for (Object key : _choice.keySet()) {
                            ChoiceOption choiceItem = new ChoiceOption();
                            // Ids are numbered 1, 2, ... in the map's iteration order, and the
                            // map's values become the labels.
                            choiceItem.id = ++itemId;
                            choiceItem.label = _choice.get(key);
                            items.add(choiceItem);
                        }
                    } else {
                        // When queryMap has no such key, the extracted text itself becomes a
                        // single option with id 0.
                        ChoiceOption choiceItem = new ChoiceOption();
                        choiceItem.id = 0;
                        choiceItem.label = _choices;
                        items.add(choiceItem);
                    }
                } else {
                    // Stored choices are read only when choices is non-null and empty. Otherwise
                    // the text is split on "~".
                    boolean readChoices = item.choices != null && (item.choices.length() <= 0);
                    if (!readChoices) {
                        String[] choices = item.choices.split("~");
                        for (int i = 0; i < choices.length; i++) {
                            if (choices[0].length() > 0) {
                                ChoiceOption choiceItem = new ChoiceOption();
                                // Each option's id is its position, e.g. "A~B~C" gives ids 0, 1
                                // and 2.
                                choiceItem.id = (long) i;
                                choiceItem.label = choices[i];
                                items.add(choiceItem);
                            }
                        }
                    }

                    if (readChoices) {
                        ArrayList<ChoiceItem> _choices = new ArrayList<>();
                        // Stored choice values keep the order the DAO returns and get positional
                        // ids, like the split list.
                        _choices = AppDatabase.itemChoicesMapDao.getChoices(item.id);
                        String[] nameArr = null;
                        if (_choices != null) {
                            nameArr = new String[_choices.size()];
                            for (int i = 0; i < _choices.size(); i++) {
                                nameArr[i] = _choices.get(i).value;
                            }
                        }

                        for (int i = 0; i < nameArr.length; i++) {
                            if (nameArr[0].length() > 0) {
                                ChoiceOption choiceItem = new ChoiceOption();
                                choiceItem.id = (long) i;
                                choiceItem.label = nameArr[i];
                                items.add(choiceItem);
                            }
                        }
                    }
                }
            }

            if (groupView != null && items != null && items.size() > 0) {
                // Filtering applies only when GROUP_NON_REPEATABLE parses to 1. Any other number
                // leaves every option in place.
                boolean selectedOnce = item.properties.containsKey("GROUP_NON_REPEATABLE") &&
                        Integer.parseInt(item.properties.get("GROUP_NON_REPEATABLE").toString()) == 1;
                if (selectedOnce) {
                    Iterator<ChoiceOption> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        ChoiceOption choiceItem = iterator.next();
                        boolean alreadyChosen = false;
                        //that means this option can't be selected again
                        LinearLayout itemGroup = groupView.findViewById(R.id.itemGroup);
                        int groupCount = itemGroup.getChildCount();
                        if (groupCount > 0) {
                            OUTER:
                            for (int g = 0; g < groupCount; g++) {
                                // Each child row of the group carries its chosen values as a list
                                // of ChoiceItem2 in its tag.
                                ArrayList<ChoiceItem2> choiceItems2 = (ArrayList<ChoiceItem2>) itemGroup.getChildAt(g).getTag();
                                if (choiceItems2 != null && choiceItems2.size() > 0) {
                                    for (ChoiceItem2 choiceItem2 : choiceItems2) {
                                        // Only entries of type 23 that belong to this same form
                                        // item are compared with the option.
                                        if (choiceItem2.type == 23 &&
                                                choiceItem2.itemId == item.id) {
                                            // In a non-repeatable dialog the currently selected
                                            // value stops the scan before any comparison, so it
                                            // stays in the list even if another row holds it.
                                            if (nonRepeatable && choiceItem.label.equalsIgnoreCase(selectedValue))
                                                break OUTER;
                                            // A case-insensitive match with a value held by any
                                            // row marks the option. Example: a row holding "red"
                                            // removes option "Red".
                                            alreadyChosen = choiceItem2.value.equalsIgnoreCase(choiceItem.label);
                                            if (alreadyChosen)
                                                break OUTER;
                                        }
                                    }
                                }
                            }
                        }
                        if (alreadyChosen) {
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException while looping over items.
                            iterator.remove();
                        }
                    }
                }
            }

            this.results = items;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // closed before the options loaded: there is no list left to fill
            if (!isAdded()) return;

            listView = view.findViewById(R.id.itemSingleSelectList);
            // The adapter receives selectedValue to show the current choice, and this dialog to
            // handle selections.
            adapter = new SingleSelectAdapter(requireActivity(), this.results, selectedValue, SingleSelectDialog2.this);
            listView.setAdapter(adapter);
            listView.setClickable(true);

            loadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

}
