/*
 * Utilities screen that lists menu options in a RecyclerView fed by ManageDatabaseHolder: change
 * password, database export below Android 10, clear data, error report, connectivity check, and
 * privacy and terms. Actions that need storage or media permissions go through EasyPermissions,
 * and onPermissionsGranted maps each request code to the picker or dialog it opens. Import copies
 * a file picked from the system chooser over the private SQLite file, and export copies that file
 * into an EDTR folder on external storage; each closes the open database first.
 * ConnectionCheckTask gathers network, location, public IP and device ID off the main thread and
 * shows them in a dialog.
 */
package com.peldato.pplus2.datalayer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtilsKt;
import app.database.listeners.CancelTaskListener;
import app.database.listeners.DatabaseFormMarker;
import app.database.listeners.DeveloperModeClickListener;
import app.database.listeners.DialogShowListener;
import app.database.listeners.DismissDialogListener;
import app.database.listeners.DismissDialogListener2;
import app.database.listeners.ExportClickListener;
import app.database.listeners.ExportResultObserver;
import app.database.listeners.InjectedManageDatabaseActivityBase;
import app.database.listeners.ManageDatabaseHolder;
import app.database.listeners.MenuOptionHolder;
import app.database.listeners.SendMessageListener;
import app.database.listeners.UploadProgressObserver;
import app.cloud.Debouncer;
import app.cloud.FileUtils;
import app.cloud.LocationProvider;
import AppPreferences.PreferenceStore;
import app.model.Location2;
import app.attendance.contract.PageController;
import app.face.recognition.FaceRecognizer;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import timber.log.Timber;

public class ManageDatabaseActivity extends InjectedManageDatabaseActivityBase implements DatabaseFormMarker, EasyPermissions.PermissionCallbacks {

    /**
     * Obtained in onCreate; its exportResult and uploadProgress LiveData are observed for as long
     * as this activity is alive.
     */
    public ManageDatabaseViewModel viewModel;

    /**
     * Set to this in onCreate, and read by exportDatabase and ConnectionCheckTask, so neither may
     * run before onCreate.
     */
    public Context context;

    public PreferenceStore logger;

    public PageController settings;

    public FaceRecognizer sessionStore;

    public File databaseDir;

    public String databaseName;

    /**
     * Evaluated when the activity is constructed; exportDatabase appends "/EDTR" to it to build
     * the export folder.
     */
    public String externalStoragePath = Environment.getExternalStorageDirectory().toString();

    /**
     * Boxed Boolean read by the RecyclerView touch interceptor. onCreate sets it to false before
     * any touch can arrive, and it must stay non-null because unboxing null would throw.
     */
    public Boolean touchDisabled;

    public int retryCount = 0;

    /**
     * Filled in onCreate with media permissions on Android 13 and later, and storage permissions
     * below that.
     */
    public String[] permissions;

    /**
     * The Debouncer runs on GlobalScope, so its coroutines are not tied to this activity's
     * lifecycle.
     */
    public Debouncer clickThrottle = new Debouncer(500L, kotlinx.coroutines.GlobalScope.INSTANCE);

    /**
     * Closed before the database file is copied in either direction, so the copied file is not
     * also being written through an open connection.
     */
    public PplusDb database;

    public AlertDialog dialog = null;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // run the action whose permissions were granted
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Request codes map to actions: 0 picks a database file, 1 opens the export dialog, 2 the
        // clear-data password dialog, and 4 the error report. Any other code, such as 3, does
        // nothing.
        if (requestCode == 0) {
            pickDatabaseFile();
        } else if (requestCode == 1) {
            showExportDialog();
        } else if (requestCode == 2) {
            showPasswordDialog(this, getLayoutInflater());
        } else if (requestCode == 4) {
            showErrorReportDialog();
        }
    }

    /**
     * Internal function: show modal to input password before clearing device data
     *
     * @param context        context used to build the alert dialog
     * @param layoutInflater layout inflater used to inflate the modal view
     */
    public final void showPasswordDialog(Context context, LayoutInflater layoutInflater) {
        // inflate modal text input view and prepare password edit text view
        View layoutView = layoutInflater.inflate(R.layout.modal_text_input, null);
        // The field masks input, stays on one line and suppresses the enter action, so the
        // keyboard cannot submit the dialog.
        final EditText etPassword = layoutView.findViewById(R.id.etInput);
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPassword.setSingleLine(true);
        etPassword.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        etPassword.setMaxLines(1);
        etPassword.setHint(context.getString(R.string.password));

        // build alert dialog
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getString(R.string.clear_data));
        AlertDialog.Builder alertParams = alertDialogBuilder;
        alertParams.setMessage(context.getString(R.string.this_will_delete_all_device_data));
        alertParams.setView(layoutView);
        // OK gets no listener here because DialogShowListener wires the buttons once the dialog is
        // shown; AlertDialog.getButton returns the buttons only after show.
        alertDialogBuilder.setPositiveButton(android.R.string.ok, null);
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, DismissDialogListener2.instance);
        // Back presses and outside taps do not dismiss the dialog, so it closes only through its
        // buttons.
        alertDialogBuilder.setCancelable(false);
        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // set show listener that handles the dialog buttons
        alertDialog.setOnShowListener(new DialogShowListener(this, etPassword, alertDialog, context));
        // show dialog
        AppUtilsKt.showDialogSafely(this, alertDialog);
    }

    /**
     * Function to export database file
     *
     * @throws IOException io exception needed for copy process
     */
    public final void exportDatabase() throws IOException {
        // The connection is closed first so the copy reads a file that no open database connection
        // is writing to.
        if (database.isOpen()) {
            database.close();
        }
        // prepare files
        String dbInitialName = context.getDatabasePath(databaseName).getPath(); // private db path
        // Reads the private file that getDatabasePath resolves for databaseName, the same location
        // import writes to.
        File oldDb = new File(dbInitialName);
        // create streams
        FileInputStream iStream = new FileInputStream(oldDb);
        // The nested try/finally blocks close both streams even if the copy throws. The
        // IOException still reaches the caller, and the success toast is then skipped.
        try {
        String outFileName = externalStoragePath + "/EDTR";
        File locationFile = new File(outFileName);
        // The result of mkdirs is ignored. If the folder cannot be made, opening the output stream
        // throws FileNotFoundException, which is an IOException.
        locationFile.mkdirs();
        File file = new File(locationFile.getAbsolutePath() + "/" + databaseName);
        // FileOutputStream truncates an existing file, so a file of the same name exported earlier
        // is replaced.
        OutputStream oStream = new FileOutputStream(file.toString());
        try {
        // copy file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of file, which ends the loop. A 2500-byte file is copied in
        // chunks of 1024, 1024 and 452 bytes.
        while ((length = iStream.read(buffer)) > 0) {
            oStream.write(buffer, 0, length);
        }
        // flush output and close stream
        oStream.flush();
        } finally {
            oStream.close();
        }
        } finally {
            iStream.close();
        }
        // show success to user
        AppUtilsKt.showShortToast(this, getString(R.string.export_success));
    }

    public final void pickDatabaseFile() {
        // create intent to choose file
        Intent intent = new Intent();
        // Any MIME type is allowed, so the .db check happens later in onActivityResult. Request
        // code 6 here must match the code tested there.
        intent.setType("*/*").setAction(Intent.ACTION_GET_CONTENT).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        // open chooser
        startActivityForResult(Intent.createChooser(intent, "Select File"), 6);
    }

    /**
     * The dialog has only a send button. SendMessageListener holds the text field and checkbox and
     * reads them when the button is clicked.
     */
    @SuppressLint("InflateParams")
    public final void showErrorReportDialog() {
        // inflate view
        View layoutView = getLayoutInflater().inflate(R.layout.fragment_error_report, null);
        // get control reference
        EditText etReportDetails = layoutView.findViewById(R.id.etReportDetails);
        CheckBox cbIncludeAttachments = layoutView.findViewById(R.id.cbIncludeAttachments);

        // build alert dialog
        AlertDialog.Builder modal = new AlertDialog.Builder(this);
        modal.setTitle(R.string.error_report);
        modal.setView(layoutView);
        modal.setMessage(R.string.error_report_description);
        modal.setPositiveButton(R.string.send_report, new SendMessageListener(this, etReportDetails, cbIncludeAttachments));
        // show dialog
        AppUtilsKt.showDialogSafely(this, modal.create());
    }

    public final void showExportDialog() {
        AlertDialog.Builder exportDialogBuilder = new AlertDialog.Builder(this);
        AlertDialog.Builder exportParams = exportDialogBuilder;
        exportParams.setTitle("Export Database");
        exportParams.setMessage("Exported database file will be placed in the root directory of " +
                "external storage. Previously exported files will be overwritten.");
        // Confirming goes through ExportClickListener; cancelling uses the shared
        // DismissDialogListener.INSTANCE.
        exportParams.setPositiveButton("EXPORT", new ExportClickListener(this));
        exportParams.setNegativeButton("CANCEL", DismissDialogListener.INSTANCE);

        // show dialog
        AppUtilsKt.showDialogSafely(this, exportDialogBuilder.create());
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads anywhere, to the settings prompt. After an ordinary denial
        // nothing is shown and the requested action does not run.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            // set dialog default values
            String rationale = "";
            String title = "";
            String ok = "";
            String cancel = "";
            // check for invalid dialog values
            if (TextUtils.isEmpty(rationale)) {
                rationale = getString(R.string.rationale_ask_again);
            }
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.title_settings_dialog);
            }
            if (TextUtils.isEmpty(ok)) {
                ok = getString(android.R.string.ok);
            }
            if (TextUtils.isEmpty(cancel)) {
                cancel = getString(android.R.string.cancel);
            }

            // create permission settings screen
            new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title).setPositiveButton(ok).setNegativeButton(cancel).setRequestCode(16061).build().show();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file-picker request is handled. A cancelled pick or a null Intent is ignored
        // without a message.
        if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // get file uri
                    Uri uri = data.getData();
                    // get file path from intent
                    String path = FileUtils.getFilePath(this, uri);
                    // check user request
                    if (path == null) {
                        // file path not valid, inform user
                        AppUtilsKt.showShortToast(this, getString(R.string.error_retrieving_file));
                    } else if (!path.toLowerCase().endsWith(".db")) {
                        // selected file is not database file
                        AppUtilsKt.showShortToast(this, getString(R.string.file_not_database));
                    } else {
                        // set target and replace database file
                        database.close();
                        // The target is databaseDir/databaseName, the same file getDatabasePath
                        // resolves. The bytes are copied from the picked Uri, not from the
                        // resolved path.
                        File targetFile = new File(databaseDir, databaseName);
                        try {
                            FileUtils.copyUriToFile(this, uri, targetFile);
                            AppUtilsKt.showShortToast(this, getString(R.string.import_success));
                        } catch (IOException e2) {
                            // exception while copying file data
                            Timber.d(e2);
                            AppUtilsKt.showShortToast(this, getString(R.string.error_retrieving_file));
                        }
                    }
                }
            }
        }
    }

    /**
     * The class is an inner, non-static class, so it reads the activity's context and calls its
     * getString directly; the lint warning about keeping the activity reachable is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public class ConnectionCheckTask extends AsyncTask<Void, Void, String> {

        public PreferenceStore logger;

        public AlertDialog progressDialog;

        public ConnectionCheckTask(String initialMessage, PreferenceStore logger) {
            this.logger = logger;
        }

        @Override
        public void onPreExecute() {
            // call super
            super.onPreExecute();
            // show dialog
            AlertDialog.Builder progressDialogBuilder = new AlertDialog.Builder(context);
            // The loading dialog can be cancelled, and its cancel listener is given this task.
            progressDialogBuilder.setView(R.layout.modal_loading);
            AlertDialog.Builder progressParams = progressDialogBuilder;
            progressParams.setCancelable(true);
            progressParams.setOnCancelListener(new CancelTaskListener(this));
            progressDialog = progressDialogBuilder.create();
            AppUtilsKt.showDialogSafely(ManageDatabaseActivity.this, progressDialog);
        }

        @Override
        public String doInBackground(Void... args) {
            // initialize variables
            String version = "6.13.1.3";
            String availableString = getString(R.string.available);
            String notAvailableString = getString(R.string.not_available);
            // Every connectivity field starts as "not available", and location, coordinates and
            // uid start empty. Each is replaced only when its data is found.
            String connection = notAvailableString;
            String connectionStatus = notAvailableString;
            String connectionAvailable = notAvailableString;
            String connectionPing = notAvailableString;
            String location = "";
            String ip = "Unknown IP";
            String locationCoordinates = "";
            String uid = "";
            int useSponsoredAccess = -1;

            logger.readValue("USE_SPONSORED_ACCESS");

            // get connection information
            if (!AppUtilsKt.getNetworkTypeName(context).isEmpty()) {
                // operator name on mobile data, ssid on wifi
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                String networkName = "";
                // With no active network the name stays empty. A mobile network reports its
                // operator name, WiFi reports its SSID, and any other type leaves the name empty.
                if (activeNetworkInfo != null) {
                    int type = activeNetworkInfo.getType();
                    if (type == ConnectivityManager.TYPE_MOBILE) {
                        networkName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
                    } else if (type == ConnectivityManager.TYPE_WIFI) {
                        networkName = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                                .getConnectionInfo().getSSID();
                    }
                }
                // Formats as type[name]. For example, if the type name is "WIFI" and the SSID is
                // office, the result is "WIFI[office]".
                connection = String.format("%s[%s]", AppUtilsKt.getNetworkTypeName(context), networkName);
            }
            if (!AppUtilsKt.getNetworkStateName(context).isEmpty()) {
                connectionStatus = AppUtilsKt.getNetworkStateName(context);
            }
            connectionAvailable = AppUtilsKt.isConnectionAvailable(context) ? availableString : notAvailableString;
            // Only the first element of the array from pingHost is used. A value of 42 becomes "42
            // ms". The host pinged is the backend URL with "con-check" appended.
            connectionPing = String.format("%s ms", AppUtilsKt.pingHost(app.sync.network.BackendUrlKt.backendUrl(context) + "con-check", 1)[0]);
            // Reads -1 when USE_SPONSORED_ACCESS has never been stored.
            useSponsoredAccess = logger.getInt("USE_SPONSORED_ACCESS", -1);

            Location2 deviceLocation = LocationProvider.getLastLocation(context);
            if (deviceLocation != null) {
                // Latitude and longitude go on separate indented lines. The address is used only
                // when the location has one, and otherwise location stays empty.
                locationCoordinates = String.format("    %s\n   %s", deviceLocation.latitude, deviceLocation.longitude);
                if (deviceLocation.address != null) {
                    location = deviceLocation.address;
                }
            }

            // get public ip
            try (Scanner scanner = new Scanner(FirebasePerfUrlConnection.openStream(new URL(PreferenceManager.getDefaultSharedPreferences(context).getString("PUBLIC_IP_URL", "https://api.ipify.org"))), "UTF-8").useDelimiter("\\A")) {
                // get read public ip
                ip = scanner.next();
            } catch (IOException e) {
                // After an IOException, ip keeps its "Unknown IP" default.
                e.printStackTrace();
            }

            // ANDROID_ID is the identifier Android assigns per app-signing key and user on the
            // device.
            uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // return network info
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.version)).append(" : ").append(version).append("\n\n");
            builder.append(getString(R.string.connection)).append(" : ").append(connection).append("\n\n");
            builder.append(getString(R.string.status)).append(" : ").append(connectionStatus).append("\n\n");
            builder.append(getString(R.string.internet)).append(" : ").append(connectionAvailable).append("\n\n");
            builder.append(getString(R.string.average_latency)).append(" : ").append(connectionPing).append("\n\n");
            builder.append(getString(R.string.location)).append(" : ").append(location).append("\n\n");
            builder.append(getString(R.string.lat_long)).append(" : \n").append(locationCoordinates).append("\n\n");
            builder.append(getString(R.string.fd)).append(" : ").append(useSponsoredAccess).append("\n\n");
            builder.append("Public IP").append(" : ").append(ip).append("\n\n");
            builder.append(getString(R.string.uid)).append(" : ").append(uid);

            return builder.toString();
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // build and show dialog using connectivity informations
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                AlertDialog.Builder resultParams = builder;
                resultParams.setMessage(result);
                resultParams.setCancelable(false);
                builder.setPositiveButton(android.R.string.ok, null);

                AlertDialog dialog = builder.create();

                // hide dialog
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // show dialog
                AppUtilsKt.showDialogSafely(ManageDatabaseActivity.this, dialog);
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException raised while building, dismissing or showing the
                // dialogs is logged and not passed on.
                Timber.d(e);
            }
            super.onPostExecute(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_database);
        setTitle(getString(R.string.utilities));

        // set toolbar
        Toolbar toolbar = findViewById(R.id.toolbarManageDatabase);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up arrow is replaced by a cancel icon, and it still acts as back through
            // onSupportNavigateUp.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_cancel);
        }

        // Android 13 (TIRAMISU) replaced the external storage read permission with per-media
        // permissions, so each branch lists what that API level recognises.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO,
                    android.Manifest.permission.READ_MEDIA_AUDIO
            };
        } else {
            permissions = new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        // context must be set here, before any dialog, task or export can use it.
        this.context = this;
        this.touchDisabled = false;

        // ViewModelProvider returns the same ViewModel across configuration changes, so the
        // LiveData observers reattach to the existing state.
        viewModel = new ViewModelProvider(this).get(ManageDatabaseViewModel.class);

        viewModel.exportResult.observe(this, new ExportResultObserver(this));
        viewModel.uploadProgress.observe(this, new UploadProgressObserver(this));

        // list of menu options
        ArrayList<MenuOptionHolder> optionsList = new ArrayList<>();
        // Each entry carries a numeric id, a title and a subtitle. The export entry is added only
        // below Android 10 (Q), so the list has six entries there and five otherwise.
        optionsList.add(new MenuOptionHolder(7, getString(R.string.change_password), getString(R.string.change_password_subtitle)));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // export database option is only offered below android 10
            optionsList.add(new MenuOptionHolder(1, getString(R.string.export_database), getString(R.string.export_current_database_file)));
        }
        optionsList.add(new MenuOptionHolder(3, getString(R.string.clear_data), getString(R.string.clear_application_data_and_close_app)));
        optionsList.add(new MenuOptionHolder(4, getString(R.string.send_error_report), getString(R.string.create_error_report_and_sent_to_support)));
        optionsList.add(new MenuOptionHolder(5, getString(R.string.check_connectivity), getString(R.string.check_internet_connectivity)));
        optionsList.add(new MenuOptionHolder(8, getString(R.string.privacy_and_terms), getString(R.string.view_privacy_terms)));

        // setup recycler view object
        RecyclerView recyclerView = findViewById(R.id.recyclerManageDatabase);
        ManageDatabaseHolder adapter = new ManageDatabaseHolder(optionsList, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The orientation argument 1 equals DividerItemDecoration.VERTICAL, which draws a divider
        // between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        // recycler touch control
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                if (touchDisabled)
                    return true;
                return false;
            }
        });

        // initialize session parameter
        databaseName = "db-pplus2.db";

        TextView tvAppVersion = findViewById(R.id.tvAppVersion);
        tvAppVersion.setText(String.format(Locale.getDefault(), getString(R.string.app_version_s), "6.13.1.3")); // set app version
        tvAppVersion.setOnClickListener(new DeveloperModeClickListener(this));

        // prepare database directory
        databaseDir = getDatabasePath(databaseName).getParentFile();
        if (!databaseDir.exists()) {
            databaseDir.mkdirs();
        }
        InventoryModuleDatabase.getDatabase(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // forward results to the permission helper
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
