/*
 * Holds one sync pass: the JSON request aimed at the shared sync URL, the table maps and the queue
 * of tables still to send.
 */
package app.sync.tables;

import android.content.Context;

import app.model.TableVersion;
import app.sync.request.JsonRequest;
import core.net.api.SyncCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class SyncState {

	public Context context;
	public JsonRequest requestBody;

	public HashMap<String, TableVersion> updatedTables;
	public HashMap<String, TableVersion> sentTables;
	public HashMap<String, TableVersion> localTables;

	public ArrayList<TableVersion> queue;

	/**
	 * The maps and the queue start out null, so queue and localTables must be assigned before
	 * addTable is called.
	 */
	public SyncState(Context context, SyncCallback callback) {
		this.context = context;
		this.requestBody = new JsonRequest(callback);
		if (ServerUrls.instance == null) {
			ServerUrls.instance = new ServerUrls(context);
		}
		requestBody.url = ServerUrls.instance.syncUrl;
	}

	/**
	 * Takes lastId from a local table with the same name, ignoring case, before queuing the table.
	 */
	public final void addTable(TableVersion table) {

		TableVersion local;
		for (String key : localTables.keySet()) {
			local = localTables.get(key);

			if (local.table.equalsIgnoreCase(table.table)) {
				table.lastId = local.lastId;
			}
		}
		queue.add(table);
	}

}
