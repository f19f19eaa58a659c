package app.sync.response;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import app.database.AppDatabase;
import app.model.TableVersion;
import app.sync.tables.SyncActions;
import app.sync.tables.TableMap;
import datasync.table.TableDef;
import formkit.android.core.action.ActionType;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the form sync server's answer, {"status": n, "result": ..., and batches keyed as in
 * SyncActions ("formAdd", "categoryDelete", ..., "syncPart")}. Status -1: no readable answer. Run
 * on its own thread, it applies each batch to its table, names through the handler (arg1 7) each
 * table that has rows still to come, gives the other sent tables their server version and asks
 * for the next step (arg1 3), or reports a failed part (arg1 2).
 */
public class ResponseParser extends ResponseBase implements Runnable {
    public HashMap<String, TableVersion> tables;
    public boolean running;
    public Thread thread;

    private final Handler handler;
    private JSONObject answer;
    private int status = -1;
    private Object result;

    public ResponseParser(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void parse(HttpResponse response) {
        if (response == null || response.getStatusLine().getStatusCode() != 200) {
            return;
        }
        try {
            answer = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
            status = answer.getInt("status");
            result = answer.opt("result");
        } catch (IOException | JSONException e) {
            status = -1;
        }
    }

    public int getStatus() {
        return status;
    }

    public Object getResult() {
        return result;
    }

    @Override
    public void run() {
        send(4, null);
        try {
            HashSet<String> unfinished = new HashSet<>();
            for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
                String key = keys.next();
                ActionType action = SyncActions.actionsByForm.get(key);
                if (action == ActionType.PART) {
                    JSONArray parts = answer.getJSONArray(key);
                    for (int index = 0; index < parts.length(); index++) {
                        unfinished.add(parts.getJSONObject(index).getString("table").toLowerCase());
                        send(7, parts.getJSONObject(index));
                    }
                } else if (action != null) {
                    TableDef table = TableMap.getTable(key);
                    if (action == ActionType.ADD) {
                        table.onAdd(answer.getJSONArray(key), handler);
                    } else {
                        table.onDelete(answer.getJSONArray(key), handler);
                    }
                }
            }
            if (tables != null) {
                for (TableVersion table : tables.values()) {
                    if (!unfinished.contains(table.table.toLowerCase())) {
                        AppDatabase.versionDao.updateVersion(table.table, table.serverVersion);
                    }
                }
            }
            send(3, null);
        } catch (RuntimeException | JSONException e) {
            send(2, null);
        }
        running = false;
    }

    private void send(int event, Object data) {
        Message message = handler.obtainMessage();
        message.arg1 = event;
        message.obj = data;
        handler.sendMessage(message);
    }
}
