/*
 * Expandable list of categories. Each header shows the category name and its entry count, and each
 * child shows one message string. A child string is split at every "¥": the part before the first
 * "¥" fills the main text, and the remaining parts, each keeping its "¥", fill the second text.
 * The second text is hidden when there are no remaining parts. Rows are recycled, so the main
 * text's margins are set again on every bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Category;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RequiredListAdapter
		extends BaseExpandableListAdapter {

	public LayoutInflater inflater;

	public ArrayList<Category> groups;

	public HashMap<Category, ArrayList<String>> childrenByGroup;

	public RequiredListAdapter(Context context, ArrayList<Category> groups,
			HashMap<Category, ArrayList<String>> childrenByGroup) {

		this.inflater = LayoutInflater.from(context);
		this.groups = groups;
		this.childrenByGroup = childrenByGroup;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Category key = groups.get(groupPosition);
		return ((ArrayList<String>) childrenByGroup.get(key)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			rowView = this.inflater.inflate(R.layout.required_list_row, null);
			View initialRequired = rowView.findViewById(R.id.required);
			LinearLayout.LayoutParams initial = (LinearLayout.LayoutParams) initialRequired.getLayoutParams();
			// The margins from the layout file are saved in the view's tag once, at inflation.
			// This lets a recycled row that was given 10 px margins get its original margins back.
			initialRequired.setTag(new int[] { initial.leftMargin, initial.topMargin, initial.rightMargin,
					initial.bottomMargin });
		}
		Category key = groups.get(groupPosition);
		if (childrenByGroup.containsKey(key)) {
			// For example, "Name¥missing" becomes "Name~~~~¥missing" and splits into ["Name",
			// "¥missing"], so the "¥" stays at the start of the second part.
			String[] itemsMessage = ((ArrayList<String>) childrenByGroup.get(key)).get(childPosition)
					.replace("¥", "~~~~¥")
					.split("~~~~");
			TextView required = (TextView) rowView.findViewById(R.id.required);
			TextView optional = (TextView) rowView.findViewById(R.id.property);
			required.setText(itemsMessage[0]);
			if (itemsMessage.length <= 1) {
				LinearLayout.LayoutParams rightMargin = (LinearLayout.LayoutParams) required.getLayoutParams();
				// A message with no "¥" gets fixed 10 px margins on every side and no second text.
				rightMargin.setMargins(10, 10, 10, 10);
				required.setLayoutParams(rightMargin);
				optional.setVisibility(View.GONE);
			} else {
				int[] initialMargins = (int[]) required.getTag();
				LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) required.getLayoutParams();
				margins.setMargins(initialMargins[0], initialMargins[1], initialMargins[2], initialMargins[3]);
				required.setLayoutParams(margins);
				optional.setVisibility(View.VISIBLE);
			}
			StringBuilder issues = new StringBuilder();
			// All parts after the first are concatenated, so for "A¥B¥C" the second text is
			// "¥B¥C".
			for (int i = 1; i < itemsMessage.length; i++) {
				issues.append(itemsMessage[i]);
			}
			optional.setText(issues.toString());
		}
		return rowView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A category with no map entry counts as having no children.
		if ((ArrayList<String>) childrenByGroup.get(groups.get(groupPosition)) == null) {
			return 0;
		}
		return ((ArrayList<String>) childrenByGroup.get(groups.get(groupPosition))).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return this.groups.get(groupPosition).id;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		View rowView = convertView;
		if (rowView == null) {
			rowView = this.inflater.inflate(R.layout.required_list_header_row, null);
		}
		TextView title = (TextView) rowView.findViewById(R.id.title);
		Category header = this.groups.get(groupPosition);
		StringBuilder sb = new StringBuilder();
		sb.append(header.name);
		// The header reads like "Name (3) ", with a trailing space, and shows "(0)" when the
		// category has no map entry.
		if (this.childrenByGroup.containsKey(header)) {
			int headerCount = ((ArrayList<String>) this.childrenByGroup.get(header)).size();
			sb.append(" (");
			sb.append(String.valueOf(headerCount));
			sb.append(") ");
		} else {
			sb.append(" (0) ");
		}
		title.setText(sb);
		return rowView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
