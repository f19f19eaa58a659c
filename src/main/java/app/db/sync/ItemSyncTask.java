/*
 * Imports a JSON array of item rows into the item table and deletes items by id. onAdd writes
 * every row inside one transaction, inserting first and falling back to an update keyed on the
 * first ItemColumn, and reports progress through the handler after each row. While reading rows it
 * gathers nested "choices" data into two maps keyed by item id: object-shaped choices for the
 * item-choices map table, and, for rows whose type is "13", group members for the item-group map
 * table. After the transaction ends, each collected id has its existing map rows deleted and
 * replaced by the collected ones, outside that transaction.
 */
package app.db.sync;

import android.content.ContentValues;
import android.os.Handler;
import android.text.TextUtils;

import app.dao.ItemDao;
import app.database.AppDatabase;
import app.database.DatabaseHolder;
import app.db.schema.ItemChoicesMapColumn;
import app.db.schema.ItemColumn;
import app.db.schema.ItemGroupMapColumn;
import app.model.ChoiceItem;
import app.model.ItemAnswer;
import app.pdf.StringUtils;
import datasync.ImageUtils;
import datasync.action.ActionType;
import datasync.table.TableDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sync table definition for items, reacting to add and delete actions through the TableDef
 * callbacks.
 */
public class ItemSyncTask extends TableDef {
    public ItemSyncTask(String str) {
        super(str);
    }

    /**
     * Delegates the delete to StringUtils.deleteFromTable, matching on the ItemColumn.ID column
     * name in the item DAO's table and passing the handler along.
     */
    @Override
    public void onDelete(Object obj, Handler handler) {
        DatabaseHolder dBHelper = AppDatabase.itemDao;
        StringUtils.deleteFromTable(obj, dBHelper.databaseName, ItemColumn.ID.toString(), dBHelper.context, handler);
    }

    /**
     * Expects obj to be a JSONArray of row objects; any other type throws from inside the
     * transaction's try, so endTransaction runs without a successful mark and the exception
     * propagates.
     */
    @Override
    public void onAdd(Object obj, Handler handler) {
        ItemDao itemDao = AppDatabase.itemDao;
        AppDatabase.itemGroupMapDao.openDatabase();
        AppDatabase.itemChoicesMapDao.openDatabase();
        itemDao.openDatabase();
        // groupMap maps an item id (Long) to a list of ItemAnswer, and choicesMap maps an item id
        // to a list of ChoiceItem; both are filled during the row loop and applied only after the
        // commit.
        HashMap groupMap = new HashMap();
        HashMap choicesMap = new HashMap();
        SQLiteDatabase database = itemDao.database;
        // With no open database, nothing is written and both maps stay empty, so the method ends
        // without doing anything.
        if (database != null) {
            database.beginTransaction();
            try {
                JSONArray rows = (JSONArray) obj;
                // Counts only rows that reached the progress report, so skipped rows make it lag
                // behind i: with three rows where the second fails, the reports carry 0 and then
                // 1.
                int progress = 0;
                for (int i = 0; i < rows.length(); i++) {
                    // any failure while handling a row skips that whole row
                    try {
                        ContentValues contentValues = new ContentValues();
                        JSONObject row = rows.getJSONObject(i);
                        for (ItemColumn itemColumn : ItemColumn.values()) {
                            // Each column is read by its protocol key; a missing or empty value
                            // leaves that column out of the ContentValues, so the fallback update
                            // keeps whatever is stored for it.
                            String value = ImageUtils.getJsonString(row, itemColumn.getProtocol());
                            boolean isEmpty = value == null || value.length() <= 0;
                            if (!isEmpty) {
                                if (itemColumn.getProtocol().equalsIgnoreCase("choices") && row.has("choices")) {
                                    JSONArray choices = row.getJSONArray(itemColumn.getProtocol());
                                    if ((choices instanceof JSONArray) && choices != null) {
                                        // An empty choices array makes get(0) throw, which drops
                                        // the whole row.
                                        Object firstChoice = choices.get(0);
                                        // The type is compared as text, so only the string "13"
                                        // selects the group-member branch.
                                        if (!row.getString(ItemColumn.TYPE.getProtocol()).equals(String.valueOf(13))) {
                                            ArrayList choiceValues = null;
                                            // The shape of the first element decides the handling:
                                            // objects become choice-map entries, and anything else
                                            // is treated as a flat list of strings.
                                            if (firstChoice instanceof JSONObject) {
                                                ArrayList choiceItems = new ArrayList();
                                                // A non-numeric id throws NumberFormatException
                                                // here, which skips the row.
                                                long itemId = Long.valueOf(row.getString(ItemColumn.ID.getProtocol())).longValue();
                                                for (int j = 0; j < choices.length(); j++) {
                                                    JSONObject choice = choices.getJSONObject(j);
                                                    ChoiceItem choiceItem = new ChoiceItem();
                                                    choiceItem.itemId = Long.valueOf(row.getString(ItemColumn.ID.getProtocol()));
                                                    choiceItem.valueId = choice.getInt("id");
                                                    choiceItem.value = choice.getString("value");
                                                    String string = choice.getString("itemIds");
                                                    // Removes the first and last characters of the
                                                    // array's JSON text, so "[4,7]" is stored as "4,7".
                                                    choiceItem.childItemIds = string.substring(1, string.length() - 1);
                                                    choiceItems.add(choiceItem);
                                                }
                                                // A later row with the same id replaces the earlier
                                                // list. The item column keeps the raw choices JSON
                                                // in this branch, because value is left unchanged.
                                                choicesMap.put(Long.valueOf(itemId), choiceItems);
                                            } else {
                                                // Elements that cannot be read as strings are
                                                // printed and left out of the collected list.
                                                JSONArray plainChoices = row.getJSONArray(itemColumn.getProtocol());
                                                if (plainChoices != null) {
                                                    ArrayList collected = new ArrayList();
                                                    for (int j = 0; j < plainChoices.length(); j++) {
                                                        try {
                                                            collected.add(plainChoices.getString(j));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    choiceValues = collected;
                                                }
                                                for (int j = 0; j < choiceValues.size(); j++) {
                                                    if (choiceValues.size() > 0) {
                                                        // Overwrites the column value with the choices
                                                        // joined by '~', so ["a","b"] is stored as "a~b".
                                                        value = TextUtils.join("~", choiceValues);
                                                    }
                                                }
                                            }
                                        } else {
                                            // Each choice's id and sequence become an ItemAnswer,
                                            // with this row's id recorded as the group id.
                                            ArrayList answers = new ArrayList();
                                            long groupId = Long.valueOf(row.getString(ItemColumn.ID.getProtocol())).longValue();
                                            for (int j = 0; j < choices.length(); j++) {
                                                JSONObject choice = choices.getJSONObject(j);
                                                ItemAnswer itemAnswer = new ItemAnswer();
                                                itemAnswer.itemGroupId = Long.valueOf(row.getString(ItemColumn.ID.getProtocol()));
                                                itemAnswer.itemId = choice.getInt("id");
                                                itemAnswer.sequenceNo = choice.getLong("sequence");
                                                answers.add(itemAnswer);
                                            }
                                            groupMap.put(Long.valueOf(groupId), answers);
                                        }
                                    }
                                }
                                // Writes under the column's enum name, while the JSON was read by
                                // its protocol key, so table column names and payload keys can
                                // differ.
                                contentValues.put(itemColumn.toString(), value);
                            }
                        }
                        // Insert returns -1 when the row cannot be inserted, for example on a
                        // conflicting key, which triggers the update path.
                        long insert = itemDao.database.insert(itemDao.databaseName, null, contentValues);
                        if (insert == -1) {
                            // The first column becomes the WHERE key, using the row's JSON value
                            // for it. It is removed from the SET values so the key itself is not
                            // rewritten.
                            contentValues.remove(ItemColumn.values()[0].toString());
                            SQLiteDatabase itemDatabase = itemDao.database;
                            String tableName = itemDao.databaseName;
                            String whereClause = new StringBuilder().append(ItemColumn.values()[0].toString()).append(" = ?").toString();
                            itemDatabase.update(tableName, contentValues, whereClause, new String[]{row.getString(ItemColumn.values()[0].getProtocol())});
                        }
                        // Sends what=1, the add-action message, the total row count and the
                        // current count. The post-increment means the first report carries 0.
                        StringUtils.sendProgress(handler, 1, StringUtils.getActionMessage(itemDao.databaseName, ActionType.ADD), rows.length(), progress++);
                        contentValues.clear();
                    } catch (Exception ignored) {
                    }
                }
                // Reached even when some rows failed, because per-row exceptions are swallowed, so
                // the transaction commits every row that succeeded.
                itemDao.database.setTransactionSuccessful();
            } finally {
                itemDao.database.endTransaction();
            }
        }
        // For each collected group id, its existing map rows are deleted first so that only this
        // payload's members remain afterwards. A failed delete is printed and the inserts still
        // run.
        for (Object groupKey : groupMap.keySet()) {
            long parseLong = Long.parseLong(groupKey.toString());
            DatabaseHolder itemGroupMapInstance = AppDatabase.itemGroupMapDao;
            String deleteSql = "DELETE FROM " + itemGroupMapInstance.databaseName + " WHERE " + ItemGroupMapColumn.ITEM_GROUP_ID.toString() + " = " + String.valueOf(parseLong);
            itemGroupMapInstance.openDatabase();
            try {
                itemGroupMapInstance.database.execSQL(deleteSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (groupMap.containsKey(Long.valueOf(parseLong))) {
                Iterator it = ((ArrayList) groupMap.get(Long.valueOf(parseLong))).iterator();
                while (it.hasNext()) {
                    ItemAnswer itemAnswer = (ItemAnswer) it.next();
                    DatabaseHolder groupMapHolder = AppDatabase.itemGroupMapDao;
                    groupMapHolder.openDatabase();
                    try {
                        ContentValues groupValues = new ContentValues();
                        groupValues.put(ItemGroupMapColumn.ITEM_GROUP_ID.toString(), Long.valueOf(itemAnswer.itemGroupId));
                        groupValues.put(ItemGroupMapColumn.ITEM_ID.toString(), Long.valueOf(itemAnswer.itemId));
                        groupValues.put(ItemGroupMapColumn.SEQUENCE_NO.toString(), Long.valueOf(itemAnswer.sequenceNo));
                        // Each insert runs on its own without a transaction, and a failure only
                        // prints, so a group can end up with only some of its members.
                        groupMapHolder.database.insert(groupMapHolder.databaseName, null, groupValues);
                        groupValues.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Mirrors the group pass for choices: deletes the item's existing choice rows by ITEM_ID
        // and then inserts the collected ones.
        for (Object choiceKey : choicesMap.keySet()) {
            long parseLong = Long.parseLong(choiceKey.toString());
            DatabaseHolder itemChoicesMapInstance = AppDatabase.itemChoicesMapDao;
            String deleteSql = "DELETE FROM " + itemChoicesMapInstance.databaseName + " WHERE " + ItemChoicesMapColumn.ITEM_ID.toString() + " = " + String.valueOf(parseLong);
            itemChoicesMapInstance.openDatabase();
            try {
                itemChoicesMapInstance.database.execSQL(deleteSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (choicesMap.containsKey(Long.valueOf(parseLong))) {
                Iterator it = ((ArrayList) choicesMap.get(Long.valueOf(parseLong))).iterator();
                while (it.hasNext()) {
                    ChoiceItem choiceItem = (ChoiceItem) it.next();
                    DatabaseHolder choicesMapHolder = AppDatabase.itemChoicesMapDao;
                    choicesMapHolder.openDatabase();
                    try {
                        ContentValues choiceValues = new ContentValues();
                        choiceValues.put(ItemChoicesMapColumn.ITEM_ID.toString(), Long.valueOf(choiceItem.itemId));
                        choiceValues.put(ItemChoicesMapColumn.VALUE_ID.toString(), Long.valueOf(choiceItem.valueId));
                        choiceValues.put(ItemChoicesMapColumn.VALUE.toString(), choiceItem.value);
                        // Stores the bracket-stripped id list taken from the choice's itemIds.
                        choiceValues.put(ItemChoicesMapColumn.CHILD_ITEM_ID.toString(), choiceItem.childItemIds);
                        choicesMapHolder.database.insert(choicesMapHolder.databaseName, null, choiceValues);
                        choiceValues.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
