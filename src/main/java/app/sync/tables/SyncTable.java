/*
 * Names each synced table and binds it to one TableDef built from a table name. getCode returns
 * that definition's code, and getTable returns the instance itself, which every lookup shares.
 */
package app.sync.tables;

import app.db.sync.CodeItemSync;
import app.db.sync.CodeRecordSync;
import app.db.sync.FormCategorySync;
import app.db.sync.FormCodeSync;
import app.db.sync.FormItemSync;
import app.db.sync.ItemSyncTask;
import app.db.sync.RecordSync;
import datasync.table.TableDef;

public enum SyncTable {

	FORMS(new CodeRecordSync("form")),
	CATEGORIES(new RecordSync("categories")),
	ITEMS(new ItemSyncTask("items")),
	ITEM_PROPERTIES(new CodeItemSync("itemProperties")),
	FORM_CATEGORY_MAPS(new FormCategorySync("formCategoryMaps")),
	CATEGORY_ITEM_MAPS(new FormItemSync("categoryItemMaps")),
	FORM_PROPERTIES(new FormCodeSync("formProperties"));

	/**
	 * Made once per constant when the enum loads.
	 */
	private TableDef table;
	private SyncTable(TableDef table) {
		this.table = table;
	}

	public String getCode() {
		return table.code;
	}

	public TableDef getTable() {
		return table;
	}

}
