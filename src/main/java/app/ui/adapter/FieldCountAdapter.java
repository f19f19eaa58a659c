/*
 * Builds one row per category, showing the category name and its field counts. Each category maps
 * to a list of strings: index 0 is the total text, index 1 is the required text and index 2 is the
 * optional text. The total line is prefixed with a stored "total" preference when one exists. The
 * required and optional lines are hidden when their trailing number is 0.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.pdf.AppPreferences;

import app.model.Category;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FieldCountAdapter
		extends BaseAdapter {
	public Context context;

	public LayoutInflater inflater;

	public AppPreferences prefs;

	public ArrayList<Category> sections;

	/**
	 * Each list must hold at least three entries, because getView reads indices 0 to 2. A missing
	 * key or a shorter list makes it throw.
	 */
	public HashMap<Category, ArrayList<String>> itemsMap;

	public FieldCountAdapter(Context context, ArrayList<Category> sections,
			HashMap<Category, ArrayList<String>> itemsMap) {

		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.sections = sections;
		this.itemsMap = itemsMap;
		prefs = AppPreferences.getInstance(this.context);
	}

	@Override
	public int getCount() {
		return this.sections.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the category's string list rather than the Category itself.
		return itemsMap.get(sections.get(position));
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;
		if (rowView == null) {
			rowView = this.inflater.inflate(R.layout.field_count, null);
		}
		TextView title = (TextView) rowView.findViewById(R.id.title);
		TextView total = (TextView) rowView.findViewById(R.id.total);
		TextView required = (TextView) rowView.findViewById(R.id.required);
		TextView optional = (TextView) rowView.findViewById(R.id.optional);
		Category section = sections.get(position);
		new StringBuilder().append(section.name);
		ArrayList<String> fields = itemsMap.get(section);
		title.setText(section.name.toString());

		// With no stored "total" value, the row shows only the R.string.total resource, without
		// fields[0]. Otherwise the stored value is prefixed to fields[0], so "Total: " plus "12"
		// gives "Total: 12".
		String totalVal = prefs.preferences.getString("total", null);
		total.setText(
				totalVal == null ? context.getResources().getString(
						R.string.total)
						: totalVal + fields
								.get(0));

		String forTrimmed = fields
				.get(0);

		String tmp2 = fields
				.get(0);
		tmp2.trim();
		// The total row is hidden when fields[0] is blank after trimming, even if a stored prefix
		// exists.
		if (tmp2.trim()
				.length() <= 0) {
			total.setVisibility(View.GONE);
		} else {
			total.setVisibility(View.VISIBLE);
		}

		// Only the trailing number is tested. "Required: 0" hides the row, but "Required: 10" stays
		// visible.
		String ctrRequired = trailingCount(fields
				.get(1));
		if (ctrRequired.equals("0")) {
			required.setVisibility(View.GONE);
		} else {
			required.setVisibility(View.VISIBLE);
			required.setText(fields
					.get(1));
		}
		// The optional entry at index 2 gets the same trailing-number test.
		String ctrOptional = trailingCount(fields
				.get(2));
		if (ctrOptional.equals("0")) {
			optional.setVisibility(View.GONE);
		} else {
			optional.setVisibility(View.VISIBLE);
			optional.setText(fields
					.get(2));
		}
		return rowView;
	}

	/**
	 * Returns the run of digits at the end of text. For example, "Required: 10" gives "10",
	 * "Required" gives "", and "" gives "".
	 */
	private static String trailingCount(String text) {
		int start = text.length();
		while (start > 0 && Character.isDigit(text.charAt(start - 1))) {
			start--;
		}
		return text.substring(start);
	}
}
