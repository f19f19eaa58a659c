package app.db.sync;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;

import app.database.AppDatabase;
import app.database.DatabaseHelper;
import app.database.DatabaseHolder;
import app.db.schema.CategoryColumn;
import app.pdf.StringUtils;

import datasync.ImageUtils;
import datasync.action.ActionType;
import datasync.table.ColumnDef;
import datasync.table.TableDef;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordSync extends TableDef
{
  public RecordSync(String name)
  {
    super(name);
  }
  
  @Override
  public void onDelete(Object data, Handler handler)
  {
    DatabaseHolder holder = AppDatabase.categoryItemMapDao;
    StringUtils.syncRecords(data, holder.databaseName, CategoryColumn.ID.toString(), holder.context, handler);
  }
  
  @Override
  public void onAdd(Object data, Handler handler)
  {
    DatabaseHolder holder = AppDatabase.categoryItemMapDao;
    Context context = holder.context;
    // values() is taken once for the whole batch. Its declaration order decides which column is
    // columns[0], the key used for updates.
    CategoryColumn[] columns = CategoryColumn.values();
    String tableName = holder.databaseName;
    // Obtained through DatabaseHelper instead of holder.openDatabase. If that throws, the batch
    // fails and the caller reports it.
    SQLiteDatabase database = DatabaseHelper.getInstance(context).getDatabase();
    if (database != null)
    {
      database.beginTransaction();
      try
      {
        // data must be a JSONArray; any other value throws before the loop and the transaction
        // ends without committing.
        JSONArray array = (JSONArray) data;
        int progress = 0;
        for (int index = 0; index < array.length(); index++)
        {
          try
          {
            ContentValues values = new ContentValues();
            JSONObject jsonObject = array.getJSONObject(index);
            for (int column = 0; column < columns.length; column++)
            {
              ColumnDef columnDef = columns[column];
              values.put(columnDef.toString(), ImageUtils.getValue(jsonObject, columnDef.getProtocol()));
            }
            if (database.insert(tableName, null, values) == -1L)
            {
              // insert failed: update the existing row by its first column instead
              values.remove(columns[0].toString());
              // The first column is removed from values so the update does not rewrite the key.
              // For an entry whose first column holds 7, every other column is set where that
              // column equals "7".
              database.update(tableName, values, columns[0].toString() + " = ?", new String[] { jsonObject.getString(columns[0].getProtocol()) });
            }
            String message = StringUtils.buildMessage(tableName, ActionType.ADD);
            int length = array.length();
            int next = progress + 1;
            try
            {
              // Reports before incrementing: three entries give 0, 1 and 2 out of 3, and skipped
              // entries are not counted.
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
        // Commits every entry that succeeded, since per-entry failures are caught in the loop.
        database.setTransactionSuccessful();
      }
      finally
      {
        database.endTransaction();
      }
    }
  }
}
