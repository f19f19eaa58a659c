package datasync.table;

import android.os.Handler;

/**
 * A table of the forms database that the form sync fills: code is the server's name for it, and
 * onAdd and onDelete apply one batch of the server's rows, reporting progress through handler.
 */
public abstract class TableDef {
    public final String code;

    public TableDef(String code) {
        this.code = code;
    }

    public abstract void onAdd(Object data, Handler handler);

    public abstract void onDelete(Object data, Handler handler);
}
