package app.db.sync;

import android.content.ContentValues;
import android.os.Handler;

import app.database.AppDatabase;
import app.database.DatabaseHolder;
import app.db.schema.CategoryItemMapColumn;
import app.pdf.StringUtils;

import datasync.ImageUtils;
import datasync.action.ActionType;
import datasync.table.TableDef;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormItemSync extends TableDef
{
  public FormItemSync(String name)
  {
    super(name);
  }
  
  /**
   * Deletes one row per entry. data must be a JSONArray; any other value throws at the cast, the
   * transaction ends without being marked successful, and the database is still closed in finally.
   */
  @Override
  public void onDelete(Object data, Handler handler)
  {
    DatabaseHolder holder = AppDatabase.categoryDao;
    holder.openDatabase();
    SQLiteDatabase database = holder.database;
    if (database != null)
    {
      database.beginTransaction();
      // The three placeholders run FORM_ID, CATEGORY_ID, ITEM_ID, which is the order of
      // whereArgs[0] to whereArgs[2]. The clause is built once and reused.
      StringBuilder whereBuilder = new StringBuilder();
      whereBuilder.append(CategoryItemMapColumn.FORM_ID.toString());
      whereBuilder.append(" = ?");
      whereBuilder.append(" AND ");
      whereBuilder.append(CategoryItemMapColumn.CATEGORY_ID.toString());
      whereBuilder.append(" = ?");
      whereBuilder.append(" AND ");
      whereBuilder.append(CategoryItemMapColumn.ITEM_ID.toString());
      whereBuilder.append(" = ?");
      try
      {
        JSONArray array = (JSONArray) data;
        int progress = 0;
        for (int index = 0; index < array.length(); index++)
        {
          try
          {
            // The entry is read as text and parsed. If any of the three keys is missing, getString
            // throws and the entry is skipped without advancing progress.
            JSONObject object = new JSONObject(array.getString(index));
            String[] whereArgs = new String[3];
            whereArgs[0] = object.getString(CategoryItemMapColumn.FORM_ID.getProtocol());
            whereArgs[1] = object.getString(CategoryItemMapColumn.CATEGORY_ID.getProtocol());
            whereArgs[2] = object.getString(CategoryItemMapColumn.ITEM_ID.getProtocol());
            holder.database.delete(holder.databaseName, whereBuilder.toString(), whereArgs);
            String message = StringUtils.buildMessage(holder.databaseName, ActionType.DEL);
            int length = array.length();
            int next = progress + 1;
            try
            {
              // Reports before incrementing, so two entries give 0 of 2 then 1 of 2.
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
        // Comes after endTransaction because a closed database cannot end its transaction.
        holder.database.close();
      }
    }
  }
  
  /**
   * Upserts each entry, which must be a JSON object. Values for every CategoryItemMapColumn are
   * read under their protocol names and stored under their column names.
   */
  @Override
  public void onAdd(Object data, Handler handler)
  {
    DatabaseHolder holder = AppDatabase.categoryDao;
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
            CategoryItemMapColumn[] columns = CategoryItemMapColumn.values();
            for (int column = 0; column < columns.length; column++)
            {
              CategoryItemMapColumn current = columns[column];
              values.put(current.toString(), ImageUtils.getValue(jsonObject, current.getProtocol()));
            }
            if (holder.database.insert(holder.databaseName, null, values) == -1L)
            {
              // insert failed: update the existing row by its key columns instead
              values.remove(CategoryItemMapColumn.FORM_ID.toString());
              values.remove(CategoryItemMapColumn.CATEGORY_ID.toString());
              // All three key columns are removed, so the update below rewrites only the non-key
              // columns of the matching row.
              values.remove(CategoryItemMapColumn.ITEM_ID.toString());
              String whereClause = CategoryItemMapColumn.FORM_ID.toString() + " = ? AND "
                  + CategoryItemMapColumn.CATEGORY_ID.toString() + " = ? AND "
                  + CategoryItemMapColumn.ITEM_ID.toString() + " = ? ";
              String[] whereArgs = new String[3];
              // The keys are re-read from the entry because values no longer holds them. A missing
              // key throws and the entry is skipped.
              whereArgs[0] = jsonObject.getString(CategoryItemMapColumn.FORM_ID.getProtocol());
              whereArgs[1] = jsonObject.getString(CategoryItemMapColumn.CATEGORY_ID.getProtocol());
              whereArgs[2] = jsonObject.getString(CategoryItemMapColumn.ITEM_ID.getProtocol());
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
            // Advances only when the entry reached this point; a failed entry leaves the count
            // unchanged.
            progress = next;
          }
          // entries that cannot be read or written are skipped
          catch (Exception e) {}
        }
        // Commits all entries that succeeded. The empty catch above means failed entries print
        // nothing here, unlike in onDelete.
        holder.database.setTransactionSuccessful();
      }
      finally
      {
        holder.database.endTransaction();
      }
    }
  }
}
