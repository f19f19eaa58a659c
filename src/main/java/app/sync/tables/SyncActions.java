/*
 * Static lookup from a form key to the action it performs. Each entity has an Add key mapped to
 * ADD and a Delete key mapped to DEL, and syncPart maps to PART. The keys match those in TableMap,
 * except syncPart, which has no table there.
 */
package app.sync.tables;

import java.util.HashMap;

import formkit.android.core.action.ActionType;

public abstract class SyncActions {

	/**
	 * A lookup with a key not listed here returns null.
	 */
	public static final HashMap<String, ActionType> actionsByForm;

	static {
		actionsByForm = new HashMap<String, ActionType>();

		// Form
		actionsByForm.put("formAdd",ActionType.ADD);
		actionsByForm.put("formDelete",ActionType.DEL);

		// Category
		actionsByForm.put("categoryAdd",ActionType.ADD);
		actionsByForm.put("categoryDelete",ActionType.DEL);

		// Item
		actionsByForm.put("itemAdd",ActionType.ADD);
		actionsByForm.put("itemDelete",ActionType.DEL);

		// ItemProperties
		actionsByForm.put("itemPropertiesAdd",ActionType.ADD);
		actionsByForm.put("itemPropertiesDelete",ActionType.DEL);

		// Form Category Map
		actionsByForm.put("formCategoryMapAdd",ActionType.ADD);
		actionsByForm.put("formCategoryMapDelete",ActionType.DEL);

		// Category Item Map
		actionsByForm.put("categoryItemMapAdd",ActionType.ADD);
		actionsByForm.put("categoryItemMapDelete",ActionType.DEL);

		// Form Properties
		actionsByForm.put("formPropertiesAdd",ActionType.ADD);
		actionsByForm.put("formPropertiesDelete",ActionType.DEL);

		// sync part
		actionsByForm.put("syncPart", ActionType.PART);
	}

}
