/*
 * Lists choice options in their given order and marks the one whose label equals selectedValue,
 * ignoring case. A tap on a row hands that option to the dialog that owns the list. Both lists are
 * new copies, so later changes to the caller's list are not seen. The listener passed in must be a
 * SingleSelectDialog2, because the click handler casts it to one.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.SingleSelectDialog2;

import app.model.ChoiceOption;
import formkit.android.core.action.ActionType;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleSelectAdapter
		extends BaseAdapter {
	public Context context;
	public SelectionHandler listener;
	public ArrayList<ChoiceOption> items;
	public List<ChoiceOption> allItems;
	public String selectedValue;

	public SingleSelectAdapter(Context context, ArrayList<ChoiceOption> allItems, String selectedValue,
							   final SelectionHandler listener) {

		this.context = context;
		this.listener = listener;
		// A null list gives an empty adapter instead of failing.
		items = allItems == null ? new ArrayList() : new ArrayList(allItems);
		this.allItems = allItems == null ? new ArrayList() : new ArrayList(allItems);
		this.selectedValue = selectedValue;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TextView caption;
		ImageView selected;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_single_select_row, null);
		}
		caption = (TextView) view.findViewById(R.id.caption);
		selected = (ImageView) view.findViewById(R.id.selected);

		final ChoiceOption option = items.get(position);
		caption.setText(option.label);
		// selectedValue must not be null, because the comparison is called on it.
		if (selectedValue.equalsIgnoreCase(option.label)) {
			selected.setVisibility(View.VISIBLE);
		} else {
			selected.setVisibility(View.INVISIBLE);
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SingleSelectDialog2 listener = (SingleSelectDialog2) SingleSelectAdapter.this.listener;
				ChoiceOption choice = option;
				// When the dialog's item has a QUERY_RESULT_PARAM_KEY property, the tapped choice
				// is stored under that key as a one-entry map from label to value, such as {"Red":
				// "2"}. This replaces any earlier entry for the key.
				if (listener.item.properties.containsKey("QUERY_RESULT_PARAM_KEY")) {
					String queryResultKey = listener.item.properties.get("QUERY_RESULT_PARAM_KEY")
							.toString();
					if (listener.queryMap == null) {
						listener.queryMap = new HashMap();
					}
					HashMap<String, String> choiceValueMap = new HashMap();
					choiceValueMap.put(choice.label, String.valueOf(choice.value));
					listener.queryMap.put(queryResultKey, choiceValueMap);
				}
				// The dialog is dismissed before the choice is reported to the dialog's own
				// listener as SINGLE_CHOICE.
				listener.dismiss();
				listener.listener.onActionData(ActionType.SINGLE_CHOICE, choice);
			}
		});
		return view;
	}

	/**
	 * This interface declares no methods, so the click handler gets its callbacks through the cast
	 * to SingleSelectDialog2.
	 */
	public interface SelectionHandler {
	}
}
