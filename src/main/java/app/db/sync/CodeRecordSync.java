package app.db.sync;

import android.content.ContentValues;
import android.os.Handler;

import app.database.AppDatabase;
import app.database.DatabaseHolder;
import app.db.schema.FormColumn;
import app.pdf.StringUtils;

import datasync.ImageUtils;
import datasync.action.ActionType;
import datasync.table.TableDef;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class CodeRecordSync extends TableDef
{
  public CodeRecordSync(String name)
  {
    super(name);
  }
  
  @Override
  public void onDelete(Object data, Handler handler)
  {
    DatabaseHolder holder = AppDatabase.formPropertyDao;
    StringUtils.syncRecords(data, holder.databaseName, FormColumn.ID.toString(), holder.context, handler);
  }
  
  @Override
  public void onAdd(Object data, Handler handler)
  {
    // data must be a JSONArray of objects. A value that is not an array throws before the loop and
    // nothing is committed, while an entry that is not an object only skips that entry.
    DatabaseHolder holder = AppDatabase.formPropertyDao;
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
            FormColumn[] columns = FormColumn.values();
            for (int column = 0; column < columns.length; column++)
            {
              FormColumn current = columns[column];
              values.put(current.toString(), ImageUtils.getValue(jsonObject, current.getProtocol()));
            }
            if (holder.database.insert(holder.databaseName, null, values) == -1L)
            {
              // insert failed: update the existing row by its key columns instead
              values.remove(FormColumn.ID.toString());
              values.remove(FormColumn.CODE.toString());
              String whereClause = FormColumn.ID.toString() + " = ? AND "
                  + FormColumn.CODE.toString() + " = ? ";
              String[] whereArgs = new String[2];
              // The key values are read as strings from the entry because ID and CODE were removed
              // from values, which keeps the update from rewriting the key columns.
              whereArgs[0] = jsonObject.getString(FormColumn.ID.getProtocol());
              whereArgs[1] = jsonObject.getString(FormColumn.CODE.getProtocol());
              holder.database.update(holder.databaseName, values, whereClause, whereArgs);
            }
            String message = StringUtils.buildMessage(holder.databaseName, ActionType.ADD);
            int length = array.length();
            int next = progress + 1;
            try
            {
              // The count starts at 0 and covers only entries that got this far. With two entries
              // the handler sees 0 of 2, then 1 of 2.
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
        holder.database.setTransactionSuccessful();
      }
      finally
      {
        holder.database.endTransaction();
      }
    }
  }
}
