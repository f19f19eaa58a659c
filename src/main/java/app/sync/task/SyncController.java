/*
 * Runs a sync with the server as numbered steps held in syncStep. login sends a request at step 1,
 * and each HTTP answer arrives in onActionResult, where ResponseTask parses it in the background
 * and then calls runSyncStep. Step 1 or 2 compares local table versions with the versions from the
 * login answer and sends the tables that are behind. Step 3 reports success or the collected
 * failures to the listener and resets. progressHandler takes messages from the parser and can add
 * tables, record failures or restart the comparison.
 */
package app.sync.task;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.dao.VersionDao;
import app.database.AppDatabase;
import app.db.schema.VersionColumn;
import app.model.TableVersion;
import app.pdf.AppPreferences;
import app.sync.request.JsonRequest;
import app.sync.request.LoginRequest;
import app.sync.request.SyncRequest;
import app.sync.response.ResponseBase;
import app.sync.response.ResponseParser;
import app.sync.tables.ServerUrls;
import app.sync.tables.SyncState;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import formkit.android.core.action.ActionType;
import core.net.api.SyncCallback;
import core.net.api.SyncRequestBase;
import core.net.queue.RequestQueue;
import core.progress.SyncProgress;
import core.util.ActionListener;
import formkit.android.core.util.DateUtils;
import core.util.MessageSink;

public final class SyncController implements SyncCallback, ActionListener {

	public AppPreferences prefs;

	/**
	 * Holds -1 after reset, 1 while logging in, 2 when handler case 3 restarts the comparison, and
	 * 3 once tables are sent or none remain; 103 is also tested.
	 */
	public int syncStep;
	public ProgressDialog progressDialog;
	public Context context;
	public SyncState state;
	public ActionListener listener;

	public boolean failed;
	/**
	 * Holds the header line from reset, one line starting with a tab for each failure, and the
	 * footer added at step 3.
	 */
	public StringBuilder report;
	/**
	 * Server versions by table code, taken from the login answer. While this is empty, a
	 * comparison queues nothing.
	 */
	public JSONObject localVersions = new JSONObject();

	@SuppressLint("HandlerLeak")
	public final Handler progressHandler = new Handler() {

		@Override
		public void handleMessage(Message message) {

			switch (message.arg1) {
				// arg1 1: copies max, progress and text from the SyncProgress onto the dialog,
				// which must already exist.
				case 1 -> {
					SyncProgress progress2 = (SyncProgress) message.obj;
					progressDialog.setMax(progress2.max);
					progressDialog.setProgress(progress2.progress);
					progressDialog.setMessage(progress2.message);
				}
				// arg1 2: records a failure and reruns the current step, which ends the run at
				// step 3.
				case 2 -> {
					if (syncStep == 3 && progressDialog != null) {
						progressDialog.isShowing();
					}
					appendFailure();
					runSyncStep();
				}
				// arg1 3: goes back to step 2 and reruns the comparison, which builds a new
				// SyncState and queue from the stored versions.
				case 3 -> {
					if (syncStep == 3 && progressDialog != null) {
						progressDialog.isShowing();
					}
					syncStep = 2;
					runSyncStep();
				}
				// arg1 4: builds a new dialog. The title and text are set only at step 3, from
				// preferences or else from string resources, and stay null otherwise.
				case 4 -> {
					String title = null;
					String message2 = null;
					if (syncStep == 3) {
						title = prefs.preferences.getString("sync_title", null) == null ? context
								.getResources().getString(
										R.string.sync_title) : prefs.preferences.getString(
								"sync_title", null);
						message2 = prefs.preferences.getString("sync_start_message", null) == null ? context
								.getResources().getString(
										R.string.sync_start_message) : prefs.preferences
								.getString("sync_start_message", null);
					}
					progressDialog = new ProgressDialog(context);
					progressDialog.setTitle(title);
					progressDialog.setMessage(message2);
					progressDialog.setIndeterminate(false);
					progressDialog.setProgressStyle(1);
					progressDialog.setCancelable(false);
				}
				// arg1 7: queues a further table and records it in localTables. An object without
				// a usable table or lastId is dropped.
				case 7 -> {
					JSONObject jo = (JSONObject) message.obj;
					// table reported by the server, merged with the known version numbers
					TableVersion table = new TableVersion();
					try {
						String log = "JSON Table : " + jo;
						table.table = jo.getString("table");
						table.lastId = jo.getLong("lastId");
						for (String key : state.updatedTables.keySet()) {
							if (key.equalsIgnoreCase(table.table)) {
								TableVersion updated = state.updatedTables.get(key);
								table.versionNo = updated.versionNo;
								table.serverVersion = updated.serverVersion;
							}
						}
						state.queue.add(table);
						state.localTables.put(table.table, table);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}
	};

	/**
	 * reset runs before the listener is assigned, because reset clears the listener.
	 */
	public SyncController(Context context, ActionListener listener) {
		this.context = context;
		this.prefs = AppPreferences.getInstance(context);
		this.reset();
		this.listener = listener;
		new MessageSink(context);
	}


	@Override
	public void onAction(ActionType signal) {
		// Steps with no case here, including -1 after reset, ignore every signal.
		switch (syncStep) {
			case 1, 2 -> {
				if (signal.ordinal() == 5) {
					runSyncStep();
				} else if (signal.ordinal() == 23) {
					listener.onAction(ActionType.SUCCESS);
				}
			}
			case 3 -> {
				if (signal.ordinal() == 23) {
					runSyncStep();
				}
			}
			case 103 -> {
				if (signal.ordinal() == 5) {
					// The listener is told before reset clears it.
					listener.onAction(ActionType.CANCEL);
					reset();
				}
			}
		}
	}

	@Override
	public void onActionResult(ActionType signal, Object o) {
		new ResponseTask().execute((HttpResponse) o);
	}

	/**
	 * Acts only at step 103 with a type of ordinal 27, sending a request that has no JSON body.
	 */
	@Override
	public void onActionMessage(ActionType type, String message) {
		if (syncStep == 103 && type.ordinal() == 27) {
			SyncRequest requestBody = new SyncRequest(this);
			requestBody.url = "http://mms.server.example/MobileManagementSystem/postImages.htm3";

			syncStep = 103;
			sendRequest(requestBody);
		}
	}

	/**
	 * At step 3 the line holds the failure text. At other steps it is only a tab and a newline,
	 * but the run is still marked failed.
	 */
	public final void appendFailure() {
		this.failed = true;
		this.report.append("\t");
		if (syncStep == 3) {
			report.append(context.getString(R.string.sync_failed));
		}
		this.report.append("\n");
	}

	/**
	 * Only the username goes into the body. Step 1 makes the answer's result be kept as
	 * localVersions.
	 */
	public void login(String username) {
		LoginRequest requestBody = new LoginRequest(this);
		try {
			requestBody.body.put("username", username);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Send Request
		if (ServerUrls.instance == null) {
			ServerUrls.instance = new ServerUrls(context);
		}

		requestBody.url = ServerUrls.instance.loginUrl;

		syncStep = 1;
		sendRequest(requestBody);
	}

	/**
	 * Steps other than 1, 2 and 3 do nothing.
	 */
	public final void runSyncStep() {
		switch (syncStep) {
			case 1, 2 -> {
				SyncState syncState = new SyncState(context, this);
				state = syncState;
				JSONObject versions = localVersions;
				syncState.queue = new ArrayList<TableVersion>();

				// load table versions
				VersionDao versionDao = AppDatabase.versionDao;
				StringBuilder query = new StringBuilder().append("SELECT ").append(VersionColumn.CODE.toString()).append(",")
						.append(VersionColumn.VALUE.toString()).append(" FROM ").append(versionDao.databaseName);
				versionDao.openDatabase();
				HashMap<String, Double> localValues = null;
				try {
					localValues = versionDao.readVersionMap(versionDao.database.rawQuery(query.toString(), null));
				} catch (Exception e) {
					e.printStackTrace();
					appendFailure();
				}

				boolean send = false;
				// If the versions cannot be read, nothing is sent and step 3 reports a failure,
				// because failed has been set.
				if (localValues != null) {
					syncState.updatedTables = new HashMap<String, TableVersion>();
					syncState.localTables = new HashMap<String, TableVersion>();
					// queue every table whose local version is behind the server's
					for (String code : localValues.keySet()) {
						// Tables missing from the login answer are skipped. For example, local 2.0
						// against server 3.0 queues the table with versionNo 2.0, while an equal
						// or higher local version is left out.
						if (versions.has(code)) {
							try {
								double localVersion = localValues.get(code).doubleValue();
								double serverVersion = versions.getDouble(code);
								if (localVersion < serverVersion) {
									TableVersion table = new TableVersion();
									table.table = code;
									table.versionNo = localVersion;
									table.serverVersion = serverVersion;
									syncState.addTable(table);
									syncState.updatedTables.put(code, table);
									send = true;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
					if (send) {
						long userId = AppPreferences.getInstance(syncState.context).preferences.getLong("USER_ID_API", 0L);
						JsonRequest request = syncState.requestBody;
						try {
							request.body.put("userId", userId);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						syncState.sentTables = new HashMap<String, TableVersion>();
						JSONArray tables = new JSONArray();
						syncState.queue.size();
						// at most five tables per request
						for (int index = 0; !syncState.queue.isEmpty() && index != 5; index++) {
							try {
								TableVersion table = syncState.queue.remove(0);
								JSONObject entry = new JSONObject();
								entry.put("table", table.table);
								entry.put("versionNo", table.versionNo);
								entry.put("lastId", table.lastId);
								tables.put(entry);
								// ResponseTask hands sentTables to the parser when the answer has
								// status 0.
								syncState.sentTables.put(table.table, table);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						try {
							request.body.put("tables", tables);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				if (send) {
					prefs.putString("LAST_SYNC_DATE", DateUtils.formatNow(
							"MMMM d, yyyy hh:mm a").toString());
					syncStep = 3;
					sendRequest(state.requestBody);
				} else {
					// With nothing to send, step 3 runs at once and reports what was gathered so
					// far.
					syncStep = 3;
					runSyncStep();
				}
			}
			case 3 -> {
				boolean fail = failed;
				// With no listener, the outcome goes unreported, but reset still runs.
				if (listener != null) {
					if (fail) {
						report.append(context.getString(R.string.fail_message_footer));
						listener.onActionMessage(ActionType.FAIL, report.toString().trim());
					} else {
						listener.onAction(ActionType.SUCCESS);
					}
				}
				reset();
			}
		}
	}

	/**
	 * Adds the request to the shared RequestQueue and starts a worker thread if none is running.
	 * An error while checking connectivity counts as being offline.
	 */
	public final void sendRequest(SyncRequestBase body) {
		boolean available = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			available = info != null && info.isConnected();
		} catch (Exception e) {
		}
		if (available) {
			if (RequestQueue.instance == null) {
				RequestQueue.instance = new RequestQueue();
			}
			RequestQueue queue = RequestQueue.instance;
			queue.pending.add(body);
			if (!queue.running) {
				queue.running = true;
				queue.thread = new Thread(queue);
				queue.thread.start();
			}
		} else {
			// Offline at step 1 or 2 means no connection; at later steps it means a cut
			// connection.
			if (syncStep == 1 || syncStep == 2) {
				listener.onActionMessage(ActionType.FAIL, context
						.getString(R.string.no_connection));
			} else {
				listener.onActionMessage(ActionType.FAIL, context
						.getString(R.string.connection_cut));
			}
			reset();
		}
	}

	/**
	 * Returns to step -1 with a report holding only the header, and clears the listener until one
	 * is assigned again.
	 */
	public final void reset() {
		this.failed = false;
		this.report = new StringBuilder(context.getString(R.string.fail_message_header) + "\n");
		this.listener = null;
		this.syncStep = -1;
	}

	/**
	 * With true, sets the version value of every row to the text 0.0, so any table whose server
	 * version is above zero counts as behind at the next comparison. Errors are printed and
	 * ignored.
	 */
	public void resetVersions(boolean reset) {
		if (reset) {
			VersionDao versionDao = AppDatabase.versionDao;
			versionDao.openDatabase();
			try {
				ContentValues values = new ContentValues();
				values.put(VersionColumn.VALUE.toString(), String.valueOf(0.0));
				versionDao.database.update(versionDao.databaseName, values, null, null);
				values.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class ResponseTask extends AsyncTask<HttpResponse, Integer, Object> {
		@Override
		protected Object doInBackground(HttpResponse... params) {
			// parse response
			ResponseBase response = new ResponseParser(progressHandler);
			response.parse(params[0]);
			return response;
		}

		@Override
		protected void onPostExecute(Object result) {
			ResponseParser response = (ResponseParser) result;

			response.getStatus();
			int status = response.getStatus();
			// A negative status records a failure and reruns the current step.
			if (status < 0) {

				appendFailure();
				runSyncStep();

			} else {

				switch (status) {
					// Status 0: the parser gets the tables just sent and runs on a new thread, and
					// the step is not advanced here.
					case 0 -> {
						response.tables = state.sentTables;
						response.running = true;
						response.thread = new Thread(response);
						response.thread.start();
					}
					// Status 1 with a result runs the comparison after login, and ends the run at
					// step 3.
					case 1 -> {
						if (response.getResult() != null) {
							// the sign-in's answer holds the server's version of each table
							if (syncStep == 1) localVersions = (JSONObject) response.getResult();
							runSyncStep();
						} else {
							appendFailure();
							runSyncStep();
						}
					}
					default -> {
						appendFailure();
						runSyncStep();
					}
				}

			}
		}
	}

}//end SyncController
