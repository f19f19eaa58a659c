/*
 * Shows the options of one form field in a searchable list where the user can tick several, and
 * returns the ticked ones. onCreateView builds the frame and starts LoadItemsTask. That task fills
 * allItems in the background from a database query, a "~"-separated choices string or stored
 * choices, and can drop options already used by other rows of the parent group. When it ends,
 * collectSelected matches the preselected options against allItems and a MultiSelectAdapter is
 * built from both. Until then adapter is null, and the search watcher and the Done and toggle
 * buttons do nothing. Done sends the selection, sorted by label, as MULTI_CHOICE.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.ui.adapter.MultiSelectAdapter;
import app.database.AppDatabase;
import app.model.ChoiceItem;
import app.model.ChoiceItem2;
import app.model.ChoiceOption;
import app.model.FormItem;
import app.pdf.AppPreferences;
import androidx.fragment.app.DialogFragment;
import common.ui.base.util.ActionListener;
import formkit.android.core.action.ActionType;

public class SingleSelectDialog extends DialogFragment implements View.OnClickListener{

    public ActionListener listener;
    /**
     * allItems holds every option loaded by LoadItemsTask; selectedItems is rebuilt from
     * preselected by collectSelected and is what Done reports.
     */
    public ArrayList<ChoiceOption> allItems, selectedItems;
    public ListView listView;
    public View rootView, parentView;
    public FormItem item;
    public EditText searchField;
    public TextView titleView, loadingView;
    public boolean readOnly;
    /**
     * collectSelected casts this to an ArrayList of ChoiceOption and compares labels only.
     */
    public Object preselected;
    public AppPreferences settings;
    /**
     * Defaults to 9999. Any other value from MAX_VALUE starts the toggle as Unselect All and keeps
     * it that way.
     */
    public int maxValue;
    /**
     * When set, options that this field already holds stay in the list even if another row of the
     * group marks them as used.
     */
    public boolean filterSelected;
    /**
     * Keyed by the names listed in the QUERY_PARAM_MAP_KEY property; the values of each inner map
     * become query parameters.
     */
    public HashMap<Object,HashMap<String,String>> paramMap;
    public MultiSelectAdapter adapter;

    /**
     * Index of the choices entry whose emptiness decides whether any entries are loaded.
     */
    public static final int DEFAULT_INDEX = 0;
    public Button toggleButton;

    public SingleSelectDialog() {

    }

    public SingleSelectDialog(ActionListener listener, View parentView, boolean filterSelected, FormItem item,
                               HashMap<Object,HashMap<String,String>> paramMap, Object preselected, boolean readOnly) {
        this.parentView = parentView;
        this.filterSelected = filterSelected;
        this.item = item;
        this.listener = listener;
        this.paramMap = paramMap;
        this.readOnly = readOnly;
        this.preselected = preselected;

        this.maxValue = 9999;
        if (item.properties.containsKey("MAX_VALUE")) {
            // The property must parse as an int. For example, a MAX_VALUE of 3 sets maxValue to 3,
            // and a missing key keeps 9999.
            this.maxValue = Integer.parseInt(item.properties.get("MAX_VALUE").toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.item_single_select_dialog, container);
        }
        settings = AppPreferences.getInstance(requireActivity().getBaseContext());
        loadingView = (TextView) rootView.findViewById(R.id.loading);
        titleView = (TextView) rootView.findViewById(R.id.title);
        // A preference can rename the title. Its key is the label in lower case with whitespace
        // runs turned into underscores, so "Blood Type" looks up "blood_type"; with no stored
        // value the label itself is shown.
        titleView.setText(settings.getValue(item.label.toLowerCase().replaceAll("\\s+", "_"))==null?item.label:settings.getValue(item.label.toLowerCase().replaceAll("\\s+", "_")));
        rootView.findViewById(R.id.close).setOnClickListener(this);
        searchField = (EditText) rootView.findViewById(R.id.itemText);
        searchField.addTextChangedListener(new SearchWatcher(this));
        // Read-only mode hides both Done and the toggle, leaving only close.
        if(readOnly) {
            rootView.findViewById(R.id.done).setVisibility(View.GONE);
            rootView.findViewById(R.id.toggleAction).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.done).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.done).setOnClickListener(this);
            toggleButton = (Button) rootView.findViewById(R.id.toggleAction);
            toggleButton.setVisibility(View.VISIBLE);
            toggleButton.setOnClickListener(this);
            // The tag holds what the next press does: true selects all, false only clears.
            toggleButton.setTag(true);
            if (maxValue != 9999) {
                toggleButton.setText("Unselect All");
                toggleButton.setBackgroundResource(R.drawable.red_button_new);
                toggleButton.setTag(false);
            }
        }
        // Options load off the main thread; the list stays empty and the loading text stays
        // visible until onPostExecute.
        new LoadItemsTask().execute();

        return rootView;
    }

    /**
     * Walks allItems in order and keeps each option whose label equals some preselected label,
     * ignoring case; the break stops one option from being added twice. For example, allItems A,
     * B, C with preselected "b" gives [B]. The objects kept are the loaded ones, not those from
     * preselected.
     */
    public final void collectSelected() {
        selectedItems = new ArrayList<>();

        ArrayList<ChoiceOption> preselectedItems = (ArrayList<ChoiceOption>) this.preselected;

        for (ChoiceOption choice : allItems) {
            for (ChoiceOption presel : preselectedItems) {
                if (presel.label.equalsIgnoreCase(choice.label)) {
                    selectedItems.add(choice);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (adapter == null) {
            // Done and Select All wait until the options have loaded.
        } else if (id == R.id.done) {
            dismiss();
            // compareTo is case-sensitive, so "Zebra" sorts before "apple".
            Collections.sort(selectedItems, new Comparator<ChoiceOption>() {
                public int compare(ChoiceOption ones, ChoiceOption two) {
                    return ones.label.compareTo(two.label);
                }
            });
            listener.onActionData(ActionType.MULTI_CHOICE, selectedItems);
        } else if (id == R.id.toggleAction) {
            // Read before the selection is cleared, so the press knows whether to select all or
            // only clear.
            boolean toggle = (Boolean) view.getTag();

            // Every press first empties the adapter's selection, so the clearing case needs
            // nothing more.
            adapter.selectedItems.clear();

            if (toggle) {
                // Filling happens only when the adapter's maxSelections is 9999. It adds the items
                // currently visible, so with a search active only the matches are selected.
                if (adapter.maxSelections == 9999) {
                    for (ChoiceOption item : adapter.items) {
                        adapter.selectedItems.add(item);
                    }
                }
            }

            adapter.notifyDataSetChanged();
            // Label and tag swap only when maxValue is 9999. Otherwise the button stays Unselect
            // All with tag false, and each press only clears.
            if (maxValue == 9999) {
                if (toggle) {
                    toggleButton.setText("Unselect All");
                    toggleButton.setBackgroundResource(R.drawable.red_button_new);
                    toggleButton.setTag(false);
                } else {
                    toggleButton.setText("Select All");
                    toggleButton.setBackgroundResource(R.drawable.blue_button_new);
                    toggleButton.setTag(true);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() == null) {
            return;
        }

        Display display = ((WindowManager)requireActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Width is 90% of the display width, e.g. 1080 px gives 972; height fills the screen.
        int width = (int)(size.x * .9);

        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Inner class so it can fill the dialog's fields directly. doInBackground only builds
     * allItems, and onPostExecute sets up the list on the main thread.
     */
    public class LoadItemsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            allItems = new ArrayList<>();

            // A choices string containing both "(" and ")" is treated as a query. The parentheses
            // are stripped and the rest runs against the connection named by
            // QUERY_CONNECTION_CODE, so "(abc)" runs "abc".
            boolean regularQuery = item.choices != null && item.choices.contains("(") && item.choices.contains(")");
            String paramString = null;

            if (regularQuery) {
                if (item.properties.containsKey("QUERY_CONNECTION_CODE")) {
                    paramString = item.properties.get("QUERY_CONNECTION_CODE").toString();
                }
                AppDatabase.storeDao.openCallingAppDatabase( paramString);
                // If no database was opened, allItems stays empty and the list shows no options.
                if (AppDatabase.storeDao.database2 == null)
                    return null;

                String whereClause = null;
                String query = item.choices.replace("(", "").replace(")", "");

                Object flags = item.properties.get("QUERY_PARAM_MAP_KEY");

                if (flags != null) {
                    if (paramMap != null && paramMap.size() > 0) {
                        try {
                            // Each comma-separated flag names a paramMap entry whose values, in
                            // map iteration order, are joined with "~" into one parameter string.
                            // A flag with no entry throws; the catch logs it and whereClause stays
                            // null.
                            String uFlags = flags.toString();
                            String[] uFlagsList = uFlags.split(",");

                            ArrayList<String> paramList = new ArrayList<>();
                            for (String flag : uFlagsList) {
                                HashMap<String, String> panelValues = paramMap.get(flag);
                                for (Object key : panelValues.keySet()) {
                                    paramList.add(panelValues.get(key));
                                }
                            }

                            whereClause = paramList.size()>0 ?TextUtils.join("~", paramList):null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                ArrayList<ChoiceOption> opts;
                opts = AppDatabase.storeDao.queryRaw(
                        query,
                        whereClause,
                        paramString
                );

                // A null result adds no options.
                if(opts!=null) {
                    for (int i = 0; i < opts.size(); i++) {
                        allItems.add(opts.get(i));
                    }
                }
            } else {
                String[] tags = null;
                boolean useChoices = false;

                // A non-empty string is split on "~", and each part becomes an option whose id is
                // its position. An empty string means the choices are stored for the item and
                // fetched below. A null string loads nothing.
                if (item.choices != null) {
                    if(item.choices.length()>0) {
                        tags = item.choices.split("~");
                        for (int i = 0; i < tags.length; i++) {
                            // The first part is tested on every pass, so an empty first part adds
                            // no options at all: "~a" splits into "" and "a" and yields nothing.
                            if (tags[DEFAULT_INDEX].length() > 0) {
                                ChoiceOption co = new ChoiceOption();
                                co.id = i;
                                co.label = tags[i];
                                allItems.add(co);
                            }
                        }
                    } else {
                        useChoices = true;
                    }
                }

                if (useChoices) {
                    ArrayList<ChoiceItem> items = new ArrayList<>();
                    // Values stored for item.id go through the same id and first-entry rules as
                    // the split string.
                    items = AppDatabase.itemChoicesMapDao.getChoices(item.id);

                    tags = null;

                    if (items != null) {
                        tags = new String[items.size()];
                        for (int i = 0; i < items.size(); i++) {
                            tags[i] = items.get(i).value;
                        }
                    }

                    if (tags != null) {
                        for (int i = 0; i < tags.length; i++) {
                            if (tags[DEFAULT_INDEX].length() > 0) {
                                ChoiceOption co = new ChoiceOption();
                                co.id = i;
                                co.label = tags[i];
                                allItems.add(co);
                            }
                        }
                    }
                }
            }

            if (parentView != null && allItems != null && allItems.size() > 0) {
                // Options are filtered against other rows of the group only when a parent view
                // exists, there are options, and GROUP_NON_REPEATABLE parses to 1.
                boolean skipPropagated = item.properties.containsKey("GROUP_NON_REPEATABLE") && Integer.parseInt(item.properties.get("GROUP_NON_REPEATABLE").toString()) == 1;

                if (skipPropagated) {
                    Iterator<ChoiceOption> iterator = allItems.iterator();
                    while (iterator.hasNext()) {
                        ChoiceOption tag = iterator.next();
                        boolean bAlreadyUsed = false;
                        // Each child of itemGroup carries its saved values as a ChoiceItem2 list
                        // in its tag; entries of type 30 for this item hold the chosen labels
                        // joined by "~".
                        LinearLayout groupContainer = (LinearLayout) parentView.findViewById(R.id.itemGroup);
                        int childCnt =groupContainer.getChildCount();
                        if (childCnt > 0) {
                            groupLoop:
                            for(int i = 0; i < childCnt; i++) {
                                View fieldContainer = groupContainer.getChildAt(i);
                                ArrayList<ChoiceItem2> data = (ArrayList<ChoiceItem2>) fieldContainer.getTag();
                                if (data != null && data.size() > 0) {
                                    for (ChoiceItem2 choice : data) {
                                        if (choice.type == 30 && choice.itemId == item.id) {
                                            String[] usedChoice = choice.value.split("~");

                                            List<String> usedChoices = Arrays.asList(usedChoice);

                                            if (filterSelected) {
                                                // Rebuilds selectedItems on this thread;
                                                // onPostExecute runs it again, so the list that is
                                                // finally shown comes from that later call.
                                                collectSelected();

                                                for (ChoiceOption prev : selectedItems) {
                                                    // an option this field already holds stays in its list
                                                    if (tag.label.equalsIgnoreCase(prev.label)) {
                                                        break groupLoop;
                                                    }
                                                }
                                            }

                                            // The match is exact and case-sensitive. A hit stops
                                            // the scan, and the option is then removed through the
                                            // iterator, which avoids a
                                            // ConcurrentModificationException.
                                            if (usedChoices.contains(tag.label)) {
                                                bAlreadyUsed = true;
                                                break groupLoop;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (bAlreadyUsed) {
                            iterator.remove();
                        }
                    }
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            // closed before the options loaded: there is no list left to fill
            if (!isAdded()) return;

            // Runs after loading, so preselected labels are matched against the final, filtered
            // option list.
            collectSelected();
            listView = (ListView) rootView.findViewById(R.id.itemSingleSelectList);
            // Once this is set, SearchWatcher and the Done and toggle buttons stop ignoring input.
            adapter = new MultiSelectAdapter(requireActivity(), allItems, selectedItems, readOnly, maxValue);
            listView.setAdapter(adapter);
            listView.setClickable(true);

            loadingView.setVisibility(View.GONE);
        }
    }
}
