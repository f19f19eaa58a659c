/*
 * Orders choice options by label with String.compareTo, so the order is case-sensitive and a null
 * label throws.
 */
package app.ui.adapter;

import app.model.ChoiceOption;

import java.util.Comparator;

public class ChoiceLabelComparator
		implements Comparator {
	public ChoiceLabelComparator(MultiSelectAdapter adapter) {
	}

	@Override
	public int compare(Object o1, Object o2) {
		ChoiceOption a = (ChoiceOption) o1;
		ChoiceOption b = (ChoiceOption) o2;
		return a.label.compareTo(b.label);
	}
}
