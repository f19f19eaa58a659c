/*
 * Static lookup from a form key to the TableDef of the table it changes. The definitions come from
 * SyncTable, so both keys of an Add/Delete pair share one instance. It uses the same keys as
 * SyncActions, apart from syncPart, so the two maps together give the table and the action for a
 * form.
 */
package app.sync.tables;

import java.util.HashMap;

import datasync.table.TableDef;

public abstract class TableMap {

	public static final HashMap<String,TableDef> tableByForm;

	static {
		tableByForm = new HashMap<String,TableDef>();

		// Form Maps
		tableByForm.put("formAdd", SyncTable.FORMS.getTable());
		tableByForm.put("formDelete", SyncTable.FORMS.getTable());

		// Category Maps
		tableByForm.put("categoryAdd", SyncTable.CATEGORIES.getTable());
		tableByForm.put("categoryDelete", SyncTable.CATEGORIES.getTable());

		// Item Maps
		tableByForm.put("itemAdd", SyncTable.ITEMS.getTable());
		tableByForm.put("itemDelete", SyncTable.ITEMS.getTable());

		// ItemProperties
		tableByForm.put("itemPropertiesAdd", SyncTable.ITEM_PROPERTIES.getTable());
		tableByForm.put("itemPropertiesDelete", SyncTable.ITEM_PROPERTIES.getTable());

		// Form Category Map
		tableByForm.put("formCategoryMapAdd", SyncTable.FORM_CATEGORY_MAPS.getTable());
		tableByForm.put("formCategoryMapDelete", SyncTable.FORM_CATEGORY_MAPS.getTable());

		// Category Item Map
		tableByForm.put("categoryItemMapAdd", SyncTable.CATEGORY_ITEM_MAPS.getTable());
		tableByForm.put("categoryItemMapDelete", SyncTable.CATEGORY_ITEM_MAPS.getTable());

		// Form Properties
		tableByForm.put("formPropertiesAdd", SyncTable.FORM_PROPERTIES.getTable());
		tableByForm.put("formPropertiesDelete", SyncTable.FORM_PROPERTIES.getTable());
	}

	/**
	 * Returns null for any key not listed, such as syncPart.
	 */
	public static TableDef getTable(String form) {
		return tableByForm.get(form);
	}

}
