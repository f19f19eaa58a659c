/*
 * Shows choice options sorted by label, with a check mark on the ones found in selectedItems, and
 * a tap on a row toggles its membership. Options are matched by label, ignoring case, not by
 * object identity. The selectedItems list is changed in place, so the caller sees the current
 * choice through its own list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ChoiceOption;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiSelectAdapter
		extends BaseAdapter
		implements View.OnClickListener {
	public Context context;
	public List<ChoiceOption> items;
	public List<ChoiceOption> allItems;
	public List<ChoiceOption> selectedItems;
	public boolean readOnly;
	/**
	 * Upper bound on the size of selectedItems. Once the list holds this many options, a tap adds
	 * nothing.
	 */
	public int maxSelections;

	public MultiSelectAdapter(Context context, ArrayList<ChoiceOption> items, ArrayList<ChoiceOption> selectedItems,
			boolean readOnly, int maxSelections) {

		this.context = context;
		this.items = items;
		// allItems keeps the incoming order, because the sort below reorders items, which is the
		// caller's own list.
		allItems = new ArrayList(items);
		this.selectedItems = selectedItems;
		this.readOnly = readOnly;
		this.maxSelections = maxSelections;
		// Sort list by choice label
		Collections.sort(this.items, new ChoiceLabelComparator(this));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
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
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_single_select_row, null);
		}
		caption = (TextView) view.findViewById(R.id.caption);
		selected = (ImageView) view.findViewById(R.id.selected);

		final ChoiceOption item = items.get(position);
		caption.setText(item.label);
		boolean isSelected = false;
		String label = item.label;
		for (ChoiceOption option : selectedItems) {

			if (option.label.equalsIgnoreCase(label)) {
				isSelected = true;
				break;
			}
		}
		if (isSelected) {
			selected.setVisibility(View.VISIBLE);
		} else {
			selected.setVisibility(View.INVISIBLE);
		}
		// The tag carries the option to onClick, and every row shares this adapter as its click
		// listener.
		view.setTag(item);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		if (!readOnly) {
			ChoiceOption option = (ChoiceOption) view.getTag();
			ImageView selected = (ImageView) view.findViewById(R.id.selected);
			boolean foundOption = false;
			for (ChoiceOption selectedOption : selectedItems) {
				String label = selectedOption.label;
				if (label.equalsIgnoreCase(option.label)) {
					foundOption = true;
					// The loop breaks right after the removal, so the iterator is never advanced
					// over the changed list.
					selectedItems.remove(selectedOption);
					selected.setVisibility(View.INVISIBLE);
					break;
				}
			}
			// A tap on an unselected option adds it only while the list is below the limit. For
			// example, with maxSelections 2 and two options chosen, a third tap does nothing. The
			// check mark is updated on the row directly.
			if (!foundOption && maxSelections > selectedItems.size()) {
				selectedItems.add(option);
				selected.setVisibility(View.VISIBLE);
			}
		}
	}
}
