/*
 * Reads form items from app_item, joined with their rows in app_item_property. Items can be
 * filtered by id, by parent, by category through app_category_item_map, or by group through
 * app_item_group_map. Each query method concatenates the ids into SQL, calls the inherited
 * openDatabase, and runs the text on the inherited database. readItems and readItem then fold the
 * joined rows into FormItem objects. Errors are printed and become null, and the wrapper methods
 * at the end turn that null into an empty list.
 */
package app.dao;

import android.content.Context;
import app.core.forms.data.layer.ItemLayer;

import java.util.ArrayList;

import net.sqlcipher.Cursor;

import app.database.DatabaseHolder;
import app.db.schema.CategoryItemMapColumn;
import app.db.schema.ItemColumn;
import app.db.schema.ItemGroupMapColumn;
import app.db.schema.ItemPropertyColumn;
import app.db.util.CommonHelpers;
import app.model.FormItem;
import app.pdf.StringUtils;

public class ItemDao extends DatabaseHolder implements ItemLayer {

	public ItemDao(Context context) {
		this.context=context;
		this.databaseName = "app_item";
	}

	/**
	 * Rows with the same id must be adjacent. A change of id starts a new FormItem, and every row
	 * adds its property code and value to the current item. Rows (4, min, 1), (4, max, 9), (7,
	 * min, 0) give item 4 with two properties and item 7 with one. Returns null for an empty
	 * cursor.
	 */
	public ArrayList<FormItem> readItems(Cursor cursor) {
		long previousId= 0L;
		ArrayList<FormItem> list = null;
		FormItem item = new FormItem();
		if (cursor.moveToFirst()) {
			list = new ArrayList<FormItem>();
			// one row per property; consecutive rows with the same id belong to one item
			while (true) {
				long newId = cursor.getLong(cursor.getColumnIndex(ItemColumn.ID.toString()));
				if (previousId != newId) {
					previousId = newId;
					item = new FormItem();
					item.id = cursor.getLong(cursor.getColumnIndex(ItemColumn.ID.toString()));
					item.type = cursor.getInt(cursor.getColumnIndex(ItemColumn.TYPE.toString()));
					item.parentItemId = cursor.getLong(cursor.getColumnIndex(ItemColumn.PARENT_ITEM_ID.toString()));
					item.label = cursor.getString(cursor.getColumnIndex(ItemColumn.CAPTION.toString()));
					item.choices = cursor.getString(cursor.getColumnIndex(ItemColumn.CHOICES.toString()));
					item.required = StringUtils.toBoolean(cursor.getInt(cursor.getColumnIndex(ItemColumn.REQUIRED.toString())));
					item.description = cursor.getString(cursor.getColumnIndex(ItemColumn.DESCRIPTION.toString()));					
					cursor.getLong(cursor.getColumnIndex(ItemColumn.SEQUENCE.toString()));
					item.weight = cursor.getInt(cursor.getColumnIndex(ItemColumn.WEIGHT.toString()));
					list.add(item);
				}		
				// Because of the LEFT JOIN, an item with no properties still has one row, so this
				// puts a null code with a null value.
				item.properties.put(cursor.getString(cursor.getColumnIndex(ItemPropertyColumn.CODE.toString())), 
						cursor.getString(cursor.getColumnIndex(ItemPropertyColumn.VALUE.toString())));

				if (!cursor.moveToNext()) {
					break;
				}
			}
		}
		cursor.close();
		return list;
	}

	/**
	 * Folds rows the same way as readItems but keeps only the item built last, so it suits a
	 * result limited to one id. Returns null for an empty cursor.
	 */
	public Object readItem(Cursor cursor) {
		long previousId= 0L;
		FormItem item = null;
		if (cursor.moveToFirst()) {
			while (true) {
				long newId = cursor.getLong(cursor.getColumnIndex(ItemColumn.ID.toString()));
				if (previousId != newId) {
					previousId = newId;
					item = new FormItem();
					item.id = cursor.getLong(cursor.getColumnIndex(ItemColumn.ID.toString()));
					item.type = cursor.getInt(cursor.getColumnIndex(ItemColumn.TYPE.toString()));
					item.parentItemId = cursor.getLong(cursor.getColumnIndex(ItemColumn.PARENT_ITEM_ID.toString()));
					item.label = cursor.getString(cursor.getColumnIndex(ItemColumn.CAPTION.toString()));
					item.choices = cursor.getString(cursor.getColumnIndex(ItemColumn.CHOICES.toString()));
					item.required = StringUtils.toBoolean(cursor.getInt(cursor.getColumnIndex(ItemColumn.REQUIRED.toString())));
					item.description = cursor.getString(cursor.getColumnIndex(ItemColumn.DESCRIPTION.toString()));					
					cursor.getLong(cursor.getColumnIndex(ItemColumn.SEQUENCE.toString()));
					item.weight = cursor.getInt(cursor.getColumnIndex(ItemColumn.WEIGHT.toString()));

				}		
				item.properties.put(cursor.getString(cursor.getColumnIndex(ItemPropertyColumn.CODE.toString())), 
						cursor.getString(cursor.getColumnIndex(ItemPropertyColumn.VALUE.toString())));

				if (!cursor.moveToNext()) {
					break;
				}
			}
		}
		cursor.close();
		return item;
	}

	@Override
	public void deleteAll() {
		// Removes every row of app_item. A failure is printed and ignored.
		StringBuilder sb = CommonHelpers.newBuilderWithString("DELETE FROM ");
		sb.append(databaseName);
		openDatabase();
		try {
			database.execSQL(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object findById(Object id) {
		// The id is written into the SQL with String.valueOf, so id 12 ends the text with a
		// condition that the item id column equals 12.
		StringBuilder sb = CommonHelpers.newBuilderWithString("SELECT A.*, C.* FROM ");
		CommonHelpers.appendFourStrings(sb, databaseName, " A LEFT JOIN ", "app_item_property", " C ON A.");
		sb.append(ItemColumn.ID.toString()).append(" = C." ).append( ItemPropertyColumn.ITEM_ID.toString()
				).append(" WHERE ").append(ItemColumn.ID.toString()).append(" = ").append(String.valueOf(id));
		openDatabase();
		String str = sb.toString();
		try {
			return readItem(database.rawQuery(sb.toString(), null));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public ArrayList<FormItem> findByCategory(long categoryId, long formId) {
		// Joins through the category map so that only items placed in the given category of the
		// given form come back, ordered by the map's sequence column.
		StringBuilder sb = CommonHelpers.newBuilderWithString("SELECT A.*, C.* FROM ");
		CommonHelpers.appendFourStrings(sb, databaseName, " A JOIN ", "app_category_item_map", " B ON A.");
		sb.append(ItemColumn.ID.toString()).append(" = B." ).append( CategoryItemMapColumn.ITEM_ID.toString()
				).append(" LEFT JOIN ").append("app_item_property"
				).append(" C ON A.").append(ItemColumn.ID.toString()).append(" = C." ).append( ItemPropertyColumn.ITEM_ID.toString()
				).append(" WHERE B.").append(CategoryItemMapColumn.CATEGORY_ID.toString()).append(" = ").append(String.valueOf(categoryId)
				).append(" AND B.").append(CategoryItemMapColumn.FORM_ID.toString()).append(" = ").append(String.valueOf(formId)
				).append(" ORDER BY B.").append(CategoryItemMapColumn.SEQUENCE.toString());
		String str = sb.toString();
		openDatabase();
		try {
			return readItems(database.rawQuery(sb.toString(), null));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public ArrayList<FormItem> findByGroup(long groupId) {
		StringBuilder sb = CommonHelpers.newBuilderWithString("SELECT A.*, C.* FROM ");
		CommonHelpers.appendFourStrings(sb, databaseName, " A JOIN ", "app_item_group_map", " B ON A.");
		// Enum constants appended without toString give the same text, since
		// StringBuilder.append(Object) calls toString. Rows come back in the group map's sequence
		// order.
		sb.append(ItemColumn.ID).append(" = B." ).append( ItemGroupMapColumn.ITEM_ID).append(" LEFT JOIN "
				).append("app_item_property").append(" C ON A.").append(ItemColumn.ID.toString()).append(" = C." ).append(
						ItemPropertyColumn.ITEM_ID.toString()).append(" WHERE B.").append(ItemGroupMapColumn.ITEM_GROUP_ID
				).append(" = ").append(String.valueOf(groupId)).append(" ORDER BY B.").append(ItemGroupMapColumn.SEQUENCE_NO);
		openDatabase();
		try {
			return readItems(database.rawQuery(sb.toString(), null));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	public ArrayList<FormItem> findByParent(long parentId) {
		// Selects items whose parent item id matches, ordered by the item's own sequence column.
		// Returns null when there are no rows or on error.
		StringBuilder sb = CommonHelpers.newBuilderWithString("SELECT A.*, C.* FROM ");
		CommonHelpers.appendFourStrings(sb, databaseName, " A LEFT JOIN ", "app_item_property", " C ON A.");
		sb.append(ItemColumn.ID.toString()).append(" = C." ).append( ItemPropertyColumn.ITEM_ID.toString()
				).append(" WHERE ").append(ItemColumn.PARENT_ITEM_ID).append(" = ").append(String.valueOf(parentId)
				).append(" ORDER BY ").append(ItemColumn.SEQUENCE);

		String str = sb.toString();
		openDatabase();
		try {
			return readItems(database.rawQuery(sb.toString(), null));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** The items of a form's section: findByCategory, never null. */
	public ArrayList<FormItem> listItemsInSection(long categoryId, long formId) {
		ArrayList<FormItem> items = findByCategory(categoryId, formId);
		return items == null ? new ArrayList<FormItem>() : items;
	}

	/**
	 * Returns findById's result unchanged, including null when nothing matches.
	 */
	public Object findItem(Object id) {
		return findById(id);
	}

	/** The items under this item (a section, table or nested block): findByParent, never null. */
	public ArrayList<FormItem> findSubItems(long parentId) {
		ArrayList<FormItem> items = findByParent(parentId);
		return items == null ? new ArrayList<FormItem>() : items;
	}

	/**
	 * Delegates to findSubItems, so it never returns null. getChildItems and getSectionItems below
	 * do the same.
	 */
	public ArrayList<FormItem> findChildItems(long parentId) {
		return findSubItems(parentId);
	}

	public ArrayList<FormItem> getChildItems(long parentId) {
		return findSubItems(parentId);
	}

	public ArrayList<FormItem> getSectionItems(long parentId) {
		return findSubItems(parentId);
	}

}
