package app.db.sync;

import android.content.ContentValues;
import android.os.Handler;

import app.database.AppDatabase;
import app.database.DatabaseHolder;
import app.db.schema.CategoryItemMapColumn;
import app.db.schema.FormCategoryMapColumn;
import app.pdf.StringUtils;

import datasync.ImageUtils;
import datasync.action.ActionType;
import datasync.table.TableDef;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormCategorySync extends TableDef
{
  public FormCategorySync(String name)
  {
    super(name);
  }
  
  /**
   * Deletes one row per entry inside a single transaction. Unlike onAdd, it also closes the
   * database in the finally block, so the close happens whether the loop completes or a cast
   * failure aborts it.
   */
  @Override
  public void onDelete(Object data, Handler handler)
  {
    DatabaseHolder holder = AppDatabase.formCategoryMapDao;
    holder.openDatabase();
    SQLiteDatabase database = holder.database;
    if (database != null)
    {
      database.beginTransaction();
      // The placeholders run FORM_ID then CATEGORY_ID, matching whereArgs[0] and whereArgs[1]. The
      // clause is built once and reused for every entry.
      StringBuilder whereBuilder = new StringBuilder();
      whereBuilder.append(FormCategoryMapColumn.FORM_ID.toString());
      whereBuilder.append(" = ?");
      whereBuilder.append(" AND ");
      whereBuilder.append(FormCategoryMapColumn.CATEGORY_ID.toString());
      whereBuilder.append(" = ?");
      try
      {
        JSONArray array = (JSONArray) data;
        int progress = 0;
        for (int index = 0; index < array.length(); index++)
        {
          try
          {
            // The entry is read as text and then parsed. A missing key or unparsable entry throws,
            // and control jumps to the outer catch without advancing progress.
            JSONObject object = new JSONObject(array.getString(index));
            String[] whereArgs = new String[2];
            whereArgs[0] = object.getString(FormCategoryMapColumn.FORM_ID.getProtocol());
            whereArgs[1] = object.getString(FormCategoryMapColumn.CATEGORY_ID.getProtocol());
            holder.database.delete(holder.databaseName, whereBuilder.toString(), whereArgs);
            String message = StringUtils.buildMessage(holder.databaseName, ActionType.DEL);
            int length = array.length();
            int next = progress + 1;
            try
            {
              // Sends the count before incrementing it, so three entries produce 0, 1 and 2 out of
              // 3.
              StringUtils.sendProgress(handler, 1, message, length, progress);
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            progress = next;
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        holder.database.setTransactionSuccessful();
      }
      finally
      {
        holder.database.endTransaction();
        // Closing must follow endTransaction, since ending a transaction on a closed database
        // would fail.
        holder.database.close();
      }
    }
  }
  
  /**
   * Upserts each entry. Values for every FormCategoryMapColumn are read under their protocol
   * names; getJSONObject throws for an entry that is not an object, and that entry is skipped.
   */
  @Override
  public void onAdd(Object data, Handler handler)
  {
    DatabaseHolder holder = AppDatabase.formCategoryMapDao;
    holder.openDatabase();
    SQLiteDatabase database = holder.database;
    if (database != null)
    {
      database.beginTransaction();
      try
      {
        JSONArray array = (JSONArray) data;
        int progress = 0;
        for (int index = 0; index < array.length(); index++)
        {
          try
          {
            ContentValues values = new ContentValues();
            JSONObject jsonObject = array.getJSONObject(index);
            FormCategoryMapColumn[] columns = FormCategoryMapColumn.values();
            for (int column = 0; column < columns.length; column++)
            {
              FormCategoryMapColumn current = columns[column];
              values.put(current.toString(), ImageUtils.getValue(jsonObject, current.getProtocol()));
            }
            if (holder.database.insert(holder.databaseName, null, values) == -1L)
            {
              // insert failed: update the existing row by its key columns instead
              values.remove(FormCategoryMapColumn.FORM_ID.toString());
              values.remove(FormCategoryMapColumn.CATEGORY_ID.toString());
              String whereClause = CategoryItemMapColumn.FORM_ID.toString() + " = ? AND "
                  + CategoryItemMapColumn.CATEGORY_ID.toString() + " = ? ";
              String[] whereArgs = new String[2];
              // Key values come from the entry under the FormCategoryMapColumn protocol names.
              // getString throws if either key is absent, which skips the entry.
              whereArgs[0] = jsonObject.getString(FormCategoryMapColumn.FORM_ID.getProtocol());
              whereArgs[1] = jsonObject.getString(FormCategoryMapColumn.CATEGORY_ID.getProtocol());
              holder.database.update(holder.databaseName, values, whereClause, whereArgs);
            }
            String message = StringUtils.buildMessage(holder.databaseName, ActionType.ADD);
            int length = array.length();
            int next = progress + 1;
            try
            {
              StringUtils.sendProgress(handler, 1, message, length, progress);
              values.clear();
            }
            catch (Exception e) {}
            progress = next;
          }
          // entries that cannot be read or written are skipped
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        // Commits all entries that succeeded, because failures inside the loop are caught and
        // never reach this point.
        holder.database.setTransactionSuccessful();
      }
      finally
      {
        holder.database.endTransaction();
      }
    }
  }
}
