package app.db.sync;

import android.content.ContentValues;
import android.os.Handler;

import app.database.AppDatabase;
import app.database.DatabaseHolder;
import app.db.schema.FormPropertyColumn;
import app.pdf.StringUtils;

import datasync.ImageUtils;
import datasync.action.ActionType;
import datasync.table.TableDef;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormCodeSync extends TableDef
{
  public FormCodeSync(String name)
  {
    super(name);
  }
  
  /**
   * Deletes one row per entry. data must be a JSONArray; otherwise the cast throws, the
   * transaction ends unmarked, and the finally block still closes the database. If openDatabase
   * leaves database null, nothing happens.
   */
  @Override
  public void onDelete(Object data, Handler handler)
  {
    DatabaseHolder holder = AppDatabase.txnFormTransactionDao;
    holder.openDatabase();
    SQLiteDatabase database = holder.database;
    if (database != null)
    {
      database.beginTransaction();
      // Placeholder order is CODE then FORM_ID, which must match whereArgs[0] and whereArgs[1].
      // The clause is built once for the whole batch.
      StringBuilder whereBuilder = new StringBuilder();
      whereBuilder.append(FormPropertyColumn.CODE.toString());
      whereBuilder.append(" = ?");
      whereBuilder.append(" AND ");
      whereBuilder.append(FormPropertyColumn.FORM_ID.toString());
      whereBuilder.append(" = ?");
      try
      {
        JSONArray array = (JSONArray) data;
        int progress = 0;
        for (int index = 0; index < array.length(); index++)
        {
          try
          {
            // The entry is read as text and parsed. An entry without either key throws here and is
            // skipped without advancing progress.
            JSONObject object = new JSONObject(array.getString(index));
            String[] whereArgs = new String[2];
            whereArgs[0] = object.getString(FormPropertyColumn.CODE.getProtocol());
            whereArgs[1] = object.getString(FormPropertyColumn.FORM_ID.getProtocol());
            holder.database.delete(holder.databaseName, whereBuilder.toString(), whereArgs);
            String message = StringUtils.buildMessage(holder.databaseName, ActionType.DEL);
            int length = array.length();
            int next = progress + 1;
            try
            {
              // Reports before incrementing: with four entries the handler sees 0, 1, 2 and 3 out
              // of 4, and each skipped entry lowers the later counts by one.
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
        // Runs after endTransaction so the transaction is closed out before the database itself is
        // closed.
        holder.database.close();
      }
    }
  }
  
  /**
   * Upserts each entry, which must be a JSON object. Every FormPropertyColumn value is read under
   * its protocol name and stored under its column name.
   */
  @Override
  public void onAdd(Object data, Handler handler)
  {
    DatabaseHolder holder = AppDatabase.txnFormTransactionDao;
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
            FormPropertyColumn[] columns = FormPropertyColumn.values();
            for (int column = 0; column < columns.length; column++)
            {
              FormPropertyColumn current = columns[column];
              values.put(current.toString(), ImageUtils.getValue(jsonObject, current.getProtocol()));
            }
            if (holder.database.insert(holder.databaseName, null, values) == -1L)
            {
              // insert failed: update the existing row by its key columns instead
              values.remove(FormPropertyColumn.CODE.toString());
              // With both key columns removed, the update below changes only the remaining columns
              // of the row found by CODE and FORM_ID.
              values.remove(FormPropertyColumn.FORM_ID.toString());
              String whereClause = FormPropertyColumn.CODE.toString() + " = ? AND "
                  + FormPropertyColumn.FORM_ID.toString() + " = ? ";
              String[] whereArgs = new String[2];
              // The keys are re-read from the entry because they are no longer in values; a
              // missing key throws and skips the entry.
              whereArgs[0] = jsonObject.getString(FormPropertyColumn.CODE.getProtocol());
              whereArgs[1] = jsonObject.getString(FormPropertyColumn.FORM_ID.getProtocol());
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
        // Commits whatever entries succeeded, since per-entry failures are caught inside the loop.
        holder.database.setTransactionSuccessful();
      }
      finally
      {
        holder.database.endTransaction();
      }
    }
  }
}
