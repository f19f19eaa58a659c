/*
 * Hosts one form-filling screen. onCreate reads the launch mode from the intent, and
 * loadFormBuilder then places a FormBuilderFragment bound to the form id and a transaction code.
 * The fragment reports back through the callback methods. onValidationResult is the main path: it
 * writes or updates the form transaction in the local database, and for attendance-linked entries
 * it copies each answer into answer records and saves image answers as files with attachment rows
 * before starting sync. The toolbar menu renders the current transaction as a PDF once answers
 * exist. formMode, transactionCode, formApiId and attendanceId are set during onCreate and
 * loadFormBuilder, and later callbacks read them.
 */
package com.peldato.pplus2.forms.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.formbuilder.FormBuilderFragment;
import app.sync.task.SyncController;
import app.core.forms.data.layer.CategoryLayer;
import app.dao.FormAnswerLayer;
import app.core.forms.data.layer.FormLayer;
import app.core.forms.data.layer.FormTransactionLayer;
import app.core.forms.data.layer.ItemLayer;
import app.core.forms.data.layer.ItemPropertiesLayer;
import app.core.forms.data.source.DataLayer;
import app.db.schema.FormAnswerColumn;
import app.db.schema.FormTransactionColumn;
import app.model.AnswerRecord;
import app.model.Category;
import app.model.ComputedPreview;
import app.form.model.Form;
import app.model.FormInfo;
import app.model.FormItem;
import app.model.Location2;
import app.attendance.contract.PageController;
import AppPreferences.PreferenceStore;
import app.attendance.model.Attendance;
import app.attendance.model.AttendanceAttachment;
import app.attendance.model.FormTransaction;
import app.ui.AppUtilsKt;
import app.forms.listener.FormsExitDialogListener;
import app.forms.listener.FormsLoadingRunnable;
import app.forms.listener.FormsSaveClickListener;
import app.forms.listener.FormsSendClickListener;
import app.cloud.FileUtils;
import app.cloud.LocationProvider;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.Forms;
import com.peldato.pplus2.base.PPlusApplication;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.google.android.material.snackbar.Snackbar;

import formkit.android.core.ImageUtils;
import formkit.android.core.action.ActionType;
import formkit.android.core.util.ActionListener;
import formkit.android.core.util.DateUtils;
import formkit.android.core.util.UriResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements both callback interfaces so the same instance can be handed to the fragment as its
 * callback and to SyncController as its listener.
 */
public class FormsActivity extends Hilt_FormsActivity implements ActionListener, FormBuilderFragment.FormCallback {

    /**
     * The send and save buttons get their click handling from listener objects built around this
     * activity. setButtonsEnabled switches both buttons together.
     */
    public Button sendButton;
    public Button saveButton;
    /**
     * Read from the "formAPIId" extra, with -1 when the extra is absent. It keys the form lookups
     * and becomes the fragment's formId.
     */
    public long formApiId;
    /**
     * Must be ready by the time onCreate reaches the form-name lookup, because that is its first
     * use.
     */
    public PplusDb database;
    /**
     * Filled only in select mode. loadFormBuilder scans it for the entry whose id equals
     * formApiId.
     */
    public ArrayList<FormInfo> formList;
    public FormBuilderFragment formBuilderFragment;
    /**
     * Set to 1 for a new entry (select mode) and 2 for an existing one (view and pdf modes). Both
     * loadFormBuilder and onValidationResult branch on it.
     */
    public int formMode;
    /**
     * In select mode loadFormBuilder generates this value. In view and pdf modes it comes from the
     * intent. Transaction rows are looked up, inserted and updated by this code.
     */
    public String transactionCode;
    public PreferenceStore preferences;
    /**
     * When true, a passing save records status 2 instead of 1, may mark the entry done by the
     * system, and triggers the answer copy into attendance records.
     */
    public boolean attendanceFlag = false;
    /**
     * Written into new transactions and into updates on a passing save. Draft transactions always
     * write 0 in its place.
     */
    public int formStatus = 0;
    /**
     * getFirst().format(...) on this helper supplies every timestamp string written during a save.
     */
    public PageController dateTimeHelper;
    /**
     * When false, the screen closes right after sync is started at the end of an attendance save.
     */
    public boolean stayOpen = false;
    /**
     * Holds null rather than a non-positive id, so checks elsewhere can test for null.
     */
    public Long attendanceId = null;
    public ConstraintLayout formLayout;
    public RelativeLayout loadingLayout;

    /**
     * Opens a new entry. It carries no transaction code or selectedFormId, so the save path
     * generates a code and takes a fresh id from the DAO.
     */
    public static Intent createSelectIntent(Context context, long Key, boolean hideSend, Long attendanceId, boolean fromAtt) {
        return new Intent(context, FormsActivity.class)
                .putExtra("mode", "select")
                .putExtra("formAPIId", Key)
                .putExtra("PARAM_HIDE_SEND", hideSend)
                .putExtra("PARAM_ATTENDANCE_ID", attendanceId)
                .putExtra("PARAM_FROM_ATTENDANCE", fromAtt);
    }

    /**
     * Opens an existing transaction, identified both by its row id and by its code.
     */
    public static Intent createViewIntent(Context context, long Key, long formId, String transNo, boolean hideSend, Long id, boolean fromAtt) {
        return new Intent(context, FormsActivity.class)
                .putExtra("mode", "view")
                .putExtra("formAPIId", Key)
                .putExtra("selectedFormId", formId)
                .putExtra("formTransactionCode", transNo)
                .putExtra("PARAM_HIDE_SEND", hideSend)
                .putExtra("PARAM_ATTENDANCE_ID", id)
                .putExtra("PARAM_FROM_ATTENDANCE", fromAtt);
    }

    /**
     * Carries the same extras as the view intent. onCreate makes this mode read-only and hides
     * both buttons.
     */
    public static Intent createPdfIntent(Context context, long Key, long formId, String transNo, boolean hideSend, Long id, boolean fromAtt) {
        return new Intent(context, FormsActivity.class)
                .putExtra("mode", "pdf")
                .putExtra("formAPIId", Key)
                .putExtra("selectedFormId", formId)
                .putExtra("formTransactionCode", transNo)
                .putExtra("PARAM_HIDE_SEND", hideSend)
                .putExtra("PARAM_ATTENDANCE_ID", id)
                .putExtra("PARAM_FROM_ATTENDANCE", fromAtt);
    }

    @Override
    public void onFormRefreshed() {
        // new Handler() binds to the calling thread's looper, so the loading runnable runs on that
        // thread one second later.
        new Handler().postDelayed(new FormsLoadingRunnable(this), 1000L);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, which here only finishes the activity.
        onBackPressed();
        return true;
    }

    @Override
    public void onDialogAction(ActionType action, String card) {
        // Matching by ordinal depends on the declaration order of ActionType. Reordering the enum
        // changes which action this branch reacts to.
        if (action.ordinal() == 28) {
            SyncController sync = new SyncController(this, this);
            // Stores an empty host URL and resets versions before logging in with the card value,
            // so the login starts from cleared settings.
            sync.prefs.put("PPLUS_HOST_URL", "");
            sync.resetVersions(false);
            sync.login(card);
        }
    }

    @Override
    public void onSaveFinished(int status) {
    }

    @Override
    public void onSimpleAction(ActionType action) {
    }

    /**
     * Views and listeners are wired before the mode switch, because the pdf branch hides buttons
     * that must already be found.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_forms);
        Toolbar toolbar = findViewById(R.id.tvViewFormDetails);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        formLayout = findViewById(R.id.formLayoutContainer);
        loadingLayout = findViewById(R.id.rlLoading);
        saveButton = findViewById(R.id.bSaveForm);
        sendButton = findViewById(R.id.bSendForm);
        sendButton.setOnClickListener(new FormsSendClickListener(this));
        saveButton.setOnClickListener(new FormsSaveClickListener(this));
        formApiId = getIntent().getLongExtra("formAPIId", -1L);
        // The title is replaced only when the DAO returns a name. Otherwise the default title
        // stays.
        String formName = database.getFormsDao().getFormName(formApiId);
        if (formName != null)
            setTitle(formName);
        String mode = getIntent().getStringExtra("mode");
        // readOnly is a static flag shared by every FormBuilderFragment. The select and view modes
        // set it to false so a value left by an earlier pdf screen does not carry over.
        switch (mode) {
            case "select":
                FormBuilderFragment.readOnly = false;
                formMode = 1;
                // DataLayer is initialised lazily on the application object whenever the needed
                // layer is still null. The same guard repeats before each layer use further down.
                if (DataLayer.formLayer == null) {
                    DataLayer.init(PPlusApplication.Companion.getApp());
                }
                FormLayer formLayer = DataLayer.formLayer;
                formList = formLayer.getAll();
                // loadFormBuilder ignores its second argument, so any placeholder object works
                // here.
                loadFormBuilder(ActionType.SINGLE_CHOICE, new Object());
                break;
            case "view":
                FormBuilderFragment.readOnly = false;
                formMode = 2;
                transactionCode = getIntent().getStringExtra("formTransactionCode");
                loadFormBuilder(ActionType.SINGLE_CHOICE, 0);
                break;
            case "pdf":
                formMode = 2;
                transactionCode = getIntent().getStringExtra("formTransactionCode");
                loadFormBuilder(ActionType.SINGLE_CHOICE, 0);

                // FragmentTransaction.commit only schedules the fragment, so setting the flag
                // after loadFormBuilder still happens before the fragment's lifecycle runs.
                FormBuilderFragment.readOnly = true;

                saveButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.GONE);
                break;
        }
        // A missing extra yields -1 and becomes null. Any value of 0 or below is treated the same
        // way.
        attendanceId = getIntent().getLongExtra("PARAM_ATTENDANCE_ID", -1L);
        if (attendanceId <= 0) {
            attendanceId = null;
        }
        // Hides send in every mode. The same extra later also suppresses sync after an attendance
        // save.
        if (getIntent().getBooleanExtra("PARAM_HIDE_SEND", false)) {
            sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_view_pdf) {
            // Without a fragment the menu item is consumed and nothing happens.
            if (formBuilderFragment != null) {
                String transNo = formBuilderFragment.transaction.code;
                // Checks whether any answer exists for this transaction code
                FormAnswerLayer answerLayer = DataLayer.formAnswerLayer;
                // Builds a join from answers to txn_form_transaction, filtered on the transaction
                // code. LIMIT 1 means at most one row comes back, so moveToFirst is true exactly
                // when some answer exists. The code is bound as an argument rather than
                // concatenated.
                StringBuilder query = new StringBuilder();
                query.append("SELECT A.id FROM ");
                query.append(answerLayer.databaseName).append(" A ").append(" JOIN ").append("txn_form_transaction");
                query.append(" B ").append(" ON B.").append(FormTransactionColumn.ID).append(" = A.")
                        .append(FormAnswerColumn.FORM_TRANSACTION_ID).append(" WHERE B.").append(FormTransactionColumn.CODE)
                        .append(" = ?").append(" LIMIT 1");
                answerLayer.openDatabase();
                boolean hasAnswers = false;
                try {
                    Cursor cursor = answerLayer.database.rawQuery(query.toString(), new String[]{transNo});
                    hasAnswers = cursor.moveToFirst();
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (hasAnswers) {
                    // The stored USERNAME preference goes into the PDF as its first identifying
                    // argument.
                    String pplusId = preferences.getString("USERNAME");
                    File pdfPath = formBuilderFragment.generatePdf(getApplicationContext(), pplusId, "", "", "", "sample1", formBuilderFragment.transaction.title, transNo, false);
                    // When no file is produced, the item is still consumed but no viewer opens.
                    if (pdfPath == null)
                        return true;
                    // Creates a FileProvider URI with a read grant, so an outside PDF viewer can
                    // open a file kept in app storage.
                    Uri uri = FileUtils.getUriForFile(this, FileUtils.FILE_PROVIDER_AUTHORITY, pdfPath);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/pdf");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } else {
                    Snackbar.make(this, saveButton, "No form answers found. Please save first before generating PDF file.", Snackbar.LENGTH_SHORT).show();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override public void onValidationResult(boolean passed) {
        // One timestamp is taken per save and reused for every date field written below, so all
        // rows from this save share it.
        final String transDate = dateTimeHelper.getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        Forms form = database.getFormsDao().findFormById(formApiId);
        if (passed) {
            if (formMode == 1) {
                // Worked cases: attendanceFlag true with owner type 0 gives status 4 and the
                // system as doer. attendanceFlag true with another owner type gives 2. No flag and
                // no attendanceId gives 1.
                int status = attendanceFlag ? 2 : 1;
                String doneBy = "";
                String doneOn = null;
                if (form.getOwnerType() == 0 && (attendanceFlag || attendanceId != null)) {
                    status = 4;
                    doneBy = getString(R.string.system);
                    doneOn = transDate;
                }
                FormTransaction transaction = new FormTransaction(
                        0,
                        formApiId,
                        attendanceId,
                        transactionCode,
                        1,
                        status,
                        1,
                        doneBy,
                        null,
                        doneOn,
                        transDate,
                        transDate,
                        null,
                        1,
                        formStatus,
                        null,
                        null,
                        null
                );
                // The draft a refused save of this entry left gives way first, so the entry is
                // written as a first save writes it.
                FormTransaction draft = database.getFormsDao().findTransactionByCode(transactionCode);
                if (draft != null && draft.getIsRequiredAnswered() == 0) database.getFormsDao().deleteById(draft.getId());
                // When the attendance id is linked to this form, no transaction row is inserted or
                // updated here.
                boolean      isInAttendanceForm                          = attendanceId != null && attendanceId > 0
                        && database.getFormsDao().hasAttendanceLink(attendanceId, formApiId);
                if (!isInAttendanceForm) {
                    // Location is fetched once. A null location leaves latitude, longitude and
                    // address null.
                    Location2 location = LocationProvider.getLocation(this);
                    Double latitude = location != null ? Double.valueOf(location.latitude) : null;
                    Double longitude = location != null ? Double.valueOf(location.longitude) : null;
                    String address = location != null ? location.address : null;
                    // The first save inserts the row. Later saves update only its status and done
                    // fields by code. Location is attached only on insert and only for location
                    // mode 1, so the first recorded position is kept.
                    if (database.getFormsDao().countByTransactionCode(transactionCode) == 0) {
                        if (form.getLocationMode() == 1) {
                            transaction.setLatitude(latitude);
                            transaction.setLongitude(longitude);
                            transaction.setAddress(address);
                        }
                        database.getFormsDao().insertTransaction(transaction);
                    } else {
                        database.getFormsDao().updateTransaction(transactionCode, 1, formStatus, transDate, doneBy, doneOn);
                    }
                }
            } else if (formMode == 2) {
                // Falls back to -1 when the intent carries no selectedFormId.
                long selectedFormID = getIntent().getLongExtra("selectedFormId", -1);
                if (form != null) {
                    // Status 1 marks a passing save. The failed-validation branch writes 0
                    // instead.
                    database.getFormsDao().updateFormStatus(selectedFormID, 1);

                    if (attendanceFlag) {
                        if (form.getOwnerType() == 0)
                            database.getFormsDao().insertTransactionRecord(getString(R.string.system), transDate, 4, selectedFormID);
                        database.getFormsDao().markComplete(selectedFormID);
                    }

                    // Location mode 2 refreshes the stored position on every passing save of an
                    // existing entry, unlike mode 1, which records it only at insert.
                    if (form.getLocationMode() == 2) {
                        Location2 location = LocationProvider.getLocation(this);
                        Double latitude = location != null ? Double.valueOf(location.latitude) : null;
                        Double longitude = location != null ? Double.valueOf(location.longitude) : null;
                        String address = location != null ? location.address : null;
                        database.getFormsDao().updateLocation(selectedFormID, latitude, longitude, address);
                    }
                }
            }

            // The dialog cannot be cancelled, so only its OK button exits through the listener.
            // The attendance copy below still runs while the dialog is shown.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.successfully_save_the_form);
            builder.setPositiveButton(getString(R.string.ok), new FormsExitDialogListener(this));
            builder.setCancelable(false);
            AppUtilsKt.showDialogSafely(this,builder.create());

            // Either the attendance flag or the from-attendance extra starts the copy of answers
            // into attendance records.
            if (attendanceFlag || getIntent().getBooleanExtra("PARAM_FROM_ATTENDANCE", false)) {
                if (DataLayer.formTransactionLayer == null) {
                    DataLayer.init(PPlusApplication.Companion.getApp());
                }
                FormTransactionLayer formDao = DataLayer.formTransactionLayer;
                // The transaction looked up by code gives formId, which selects the categories,
                // and id, which filters the answers.
                Form formData = formDao.findByCode(transactionCode);

                if (DataLayer.categoryLayer == null) {
                    DataLayer.init(PPlusApplication.Companion.getApp());
                }
                CategoryLayer categoryLayer = DataLayer.categoryLayer;
                ArrayList<Category> categories = categoryLayer.findByFormId(formData.formId);

                AnswerRecord answerQuery = new AnswerRecord();
                // A -1 result means no existing row was passed in, so the next id comes from the
                // DAO. The else branch reads the same value again.
                long transactionId = this.getIntent().getLongExtra("selectedFormId", -1);
                if (transactionId == -1) {
                    transactionId = database.getFormsDao().getNextId();
                } else {
                    transactionId = this.getIntent().getLongExtra("selectedFormId", -1);
                }
                boolean isDraft = false;
                // Coming from attendance, rows are written as drafts (flag 0). Any existing entry
                // for the id is deleted first so rows are not duplicated, and the transaction is
                // linked for attachments.
                if (getIntent().getBooleanExtra("PARAM_FROM_ATTENDANCE", false)) {
                    isDraft = true;
                    if (database.getFormsDao().hasEntry(transactionId)) {
                        database.getFormsDao().deleteEntry(transactionId);
                    }
                    database.getTxnDao().linkAttachment(
                            database.getTableDao().getTableIdByName("txn_form_transaction"),
                            transactionId
                    );
                }
                if (categories != null && categories.size() > 0) {
                    // c counts image answers within the current category and is reset after each
                    // category. It numbers the image file names.
                    int c = 0;
                    ArrayList<Attendance> answerRecords = new ArrayList<>();

                    ArrayList<AttendanceAttachment> attendanceAttachments = new ArrayList<>();


                    for (Category category : categories) {
                        // A single query object is reused. Both fields are overwritten for each
                        // category before the lookup.
                        answerQuery.transactionId = formData.id;
                        answerQuery.categoryId = category.id;
                        if (DataLayer.formAnswerLayer == null) {
                            DataLayer.init(PPlusApplication.Companion.getApp());
                        }
                        FormAnswerLayer answerLayer = DataLayer.formAnswerLayer;
                        ArrayList<AnswerRecord> answersData = answerLayer.findAnswers(answerQuery);
                        if (answersData != null) {
                            int i = 0;

                            for (AnswerRecord input : answersData) {
                                // Answers with a null value produce no record and no file.
                                if (input.value != null) {
                                    if (DataLayer.itemLayer == null) {
                                        DataLayer.init(PPlusApplication.Companion.getApp());
                                    }
                                    ItemLayer itemLayer = DataLayer.itemLayer;
                                    FormItem inputData = (FormItem) itemLayer.findById(input.itemId);
                                    // For type 23, only the text before the first '^' is kept. For
                                    // example, "A^B^C" becomes "A".
                                    if (inputData.type == 23) {
                                        String value = input.value;
                                        if (value != null && value.contains("^")) {
                                            value = value.split("\\^")[0];
                                            input.value = value;
                                        }
                                    }

                                    // The last argument is 0 for draft rows and 1 otherwise,
                                    // matching the attachment rows built below.
                                    Attendance answerFormData = new Attendance(transactionId, input.itemId, input.value, input.position, 2, isDraft ? 0 : 1, category.id);

                                    if (DataLayer.itemPropertiesLayer == null) {
                                        DataLayer.init(PPlusApplication.Companion.getApp());
                                    }
                                    ItemPropertiesLayer itemPropertiesLayer = DataLayer.itemPropertiesLayer;
                                    // The IMAGE_SIZE property overrides the default of 200 pixels.
                                    // For example, a value of "350" resizes saved images to 350.
                                    ComputedPreview properties = (ComputedPreview) itemPropertiesLayer.findProperty(inputData.id, "IMAGE_SIZE");
                                    int imageResolution = 200;
                                    if (properties != null && properties.value.length() > 0) {
                                        imageResolution = Integer.parseInt(properties.value);
                                    }
                                    // Types 8, 9, 14 and 15 are handled as image answers. Their
                                    // case falls through into case 13, whose body is guarded by a
                                    // type 13 check and so does nothing for image types.
                                    switch (inputData.type) {
                                        case 8:
                                        case 9:
                                        case 14:
                                        case 15:
                                            // The counter rises before the id check. In a category
                                            // with two image answers for form code "F1" and item
                                            // 7, the second file is named "F1_7_2.jpg".
                                            c++;
                                            if (input.itemId == inputData.id) {
                                                String imageData = input.value == null ? "" : input.value;
                                                String imageName;
                                                // Types 14 and 15 embed address, latitude and
                                                // longitude separated by '~'. With code "F1", item 7
                                                // and no location, the name is "F1_7~~~.jpg".
                                                if (inputData.type == 14 || inputData.type == 15) {
                                                    Location2 location = LocationProvider.getLocation(this);
                                                    String address = location == null || location.address == null ? "" : location.address;
                                                    imageName = formData.code + "_" + inputData.id + "~" + address + "~" + getLatitudeText() + "~" + getLongitudeText() + ".jpg";
                                                } else {
                                                    imageName = formData.code + "_" + inputData.id + "_" + c + ".jpg";
                                                }
                                                // An empty value writes no file and sets no file
                                                // path, but the attachment row below is still added.
                                                if (imageData.length() > 0) {
                                                    answerFormData.setFilePath(preferences.getString("SCHEMA_NAME") + "/forms/" + imageName);
                                                    saveImageToFile(imageData, imageName, imageResolution);
                                                }

                                                // The table id of txn_form_transaction, together
                                                // with transactionId, tells the attachment which row
                                                // it belongs to.
                                                long attachmentTableId = database.getTableDao().getTableIdByName("txn_form_transaction");
                                                String attachedOn = dateTimeHelper.getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                                String lastUpdated = dateTimeHelper.getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                                                AttendanceAttachment attachment = new AttendanceAttachment(0,
                                                        attachmentTableId,
                                                        transactionId,
                                                        "code",
                                                        0,
                                                        imageName,
                                                        imageName,
                                                        1,
                                                        1,
                                                        attachedOn,
                                                        lastUpdated, isDraft ? 0 : 1);
                                                attendanceAttachments.add(attachment);
                                            }
                                        case 13:
                                            // For a group item, its child items are searched. When
                                            // the answer's item id matches an image child, a file
                                            // and an attachment are produced, named from the group
                                            // id and the counter i.
                                            if (inputData.type == 13) {
                                                if (DataLayer.itemLayer == null) {
                                                    DataLayer.init(PPlusApplication.Companion.getApp());
                                                }
                                                ItemLayer groupLayer = DataLayer.itemLayer;
                                                for (FormItem item : groupLayer.findByGroup(inputData.id)) {
                                                    if (item.type == 8 || item.type == 9 || item.type == 14 || item.type == 15) {
                                                        if (input.itemId == item.id) {
                                                            // i is declared once per category, so numbering of
                                                            // group images restarts in each category.
                                                            i++;
                                                            String imageData = input.value == null ? "" : input.value;
                                                            String imageName;
                                                            if (item.type == 14 || item.type == 15) {
                                                                Location2 location = LocationProvider.getLocation(this);
                                                                String address = location == null || location.address == null ? "" : location.address;
                                                                imageName = formData.code + "_" + inputData.id + "~" + address + "~" + getLatitudeText() + "~" + getLongitudeText() + ".jpg";
                                                            } else {
                                                                imageName = formData.code + "_" + inputData.id + "_" + i + ".jpg";
                                                            }
                                                            if (imageData.length() > 0) {
                                                                answerFormData.setFilePath(preferences.getString("SCHEMA_NAME") + "/forms/" + imageName);
                                                                saveImageToFile(imageData, imageName, imageResolution);
                                                            }
                                                            long attachmentTableId = database.getTableDao().getTableIdByName("txn_form_transaction");
                                                            String attachedOn = dateTimeHelper.getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                                            String lastUpdated = dateTimeHelper.getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                                                            AttendanceAttachment attachment = new AttendanceAttachment(0,
                                                                    attachmentTableId,
                                                                    transactionId,
                                                                    "code",
                                                                    0,
                                                                    imageName,
                                                                    imageName,
                                                                    1,
                                                                    1,
                                                                    attachedOn,
                                                                    lastUpdated,
                                                                    isDraft ? 0 : 1);
                                                            attendanceAttachments.add(attachment);
                                                        }
                                                    }
                                                }
                                            }
                                    }
                                    // Every answer with a value adds one record, whether or not it
                                    // is an image.
                                    answerRecords.add(answerFormData);
                                }
                            }
                        }
                        // Restarts image numbering so file names in the next category begin again
                        // at 1.
                        c = 0;
                    }
                    // Records and attachments are written in two batches only after every category
                    // is processed.
                    database.getFormsDao().insertAnswerRecords(answerRecords);
                    database.getTxnDao().insertAttachments(attendanceAttachments);
                    // When send is hidden, no sync starts and the screen stays open behind the
                    // dialog.
                    if (!getIntent().getBooleanExtra("PARAM_HIDE_SEND", false)) {
                        SyncServiceV2.Companion.startSync(this, false);

                        if (!stayOpen)
                            onBackPressed();
                    }
                }

                // Non-draft saves then mark the transaction found by code as complete.
                if (!isDraft) {
                    FormTransaction formTransaction = database.getFormsDao().findTransactionByCode(transactionCode);
                    if (formTransaction != null) {
                        database.getFormsDao().markComplete(formTransaction.getId());
                    }
                }
            }

        } else {
            // On failed validation a new entry is kept as a draft row and an existing one gets
            // status 0. Both buttons are re-enabled so the user can correct the form and retry.
            if (formMode == 1) {
                saveDraftTransaction(transDate);
            } else if (formMode == 2) {
                long selectedFormID = getIntent().getLongExtra("selectedFormId", -1);
                if (database.getFormsDao().findFormById(formApiId) != null) {
                    database.getFormsDao().updateFormStatus(selectedFormID, 0);
                }

            }
            setButtonsEnabled(true);
        }
    }

    /**
     * Returns an empty string when there is no location. Both coordinate helpers feed into image
     * file names.
     */
    public final String getLatitudeText() {
        Location2 location = LocationProvider.getLocation(this);
        if (location == null) return "";
        StringBuilder sb = new StringBuilder("");
        sb.append(location.latitude);
        return sb.toString();
    }

    public final String getLongitudeText() {
        Location2 location = LocationProvider.getLocation(this);
        if (location == null) return "";
        StringBuilder sb = new StringBuilder("");
        sb.append(location.longitude);
        return sb.toString();
    }

    @Override
    public void loadFormBuilder(ActionType action, Object card) {
        switch (action) {
            case SINGLE_CHOICE:
                String transNo = "";
                if (formMode == 1) {
                    // A new code is the matching form's code, an underscore and a 14-digit
                    // yyyyMMddHHmmss stamp, for example "F1_" followed by the digits. With no
                    // matching form the code stays empty. Storing it in transactionCode lets the
                    // save path use the same code.
                    for (FormInfo job : formList) {
                        if (job.id == formApiId) {
                            transNo = job.code + "_" + DateUtils.formatNow("yyyyMMddHHmmss");
                            break;
                        }
                    }
                    transactionCode = transNo;
                } else if (formMode == 2) {
                    transNo = getIntent().getStringExtra("formTransactionCode");
                }

                long formId = formApiId;
                FormBuilderFragment fragment = new FormBuilderFragment();
                // The static instance always points to the most recently created fragment.
                FormBuilderFragment.instance = fragment;
                fragment.callback = this;
                fragment.formId = formId;
                fragment.transactionCode = transNo;

                formBuilderFragment = fragment;
                fragment.showTitle = true;

                // Two fixed lookup maps are registered under the keys DOCTORS and PRODUCTS before
                // the fragment is committed.
                HashMap<String, String> testData = new HashMap<>();
                testData.put("101", "Dra. Alma Example");
                testData.put("102", "Dra. Berta Sample");
                testData.put("103", "Dra. Clara Example");
                testData.put("104", "Dra. Dina Sample");

                formBuilderFragment.putAnswer("DOCTORS", testData);

                HashMap<String, String> testData2 = new HashMap<>();
                testData2.put("201", "Playstation 4");
                testData2.put("202", "XBOX One");
                testData2.put("203", "Syberia Steel Series");
                testData2.put("204", "GameBoy Advance");

                formBuilderFragment.putAnswer("PRODUCTS", testData2);

                FragmentManager fragmentManager = this.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes any fragment already in the container, so only one form builder
                // is shown.
                fragmentTransaction.replace(R.id.formBuilderContainer, formBuilderFragment, null);
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * Inserts only when no row with this code exists, so repeated failed validations do not add
     * rows. A later passing save deletes this row through the draft check before writing its own.
     */
    public final void saveDraftTransaction(String transDate) {
        FormTransaction transData = new FormTransaction(
                0,
                formApiId,
                attendanceId,
                transactionCode,
                0,
                1,
                1,
                null,
                null,
                null,
                transDate,
                transDate,
                null,
                1,
                0,
                null,
                null,
                null
        );

        long hasEntry = database.getFormsDao().countByTransactionCode(transactionCode);
        if (hasEntry == 0L) {
            database.getFormsDao().insertTransaction(transData);
        }
    }


    /**
     * Finishes directly without the default back handling.
     */
    @Override public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selected_form, menu);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment receives each result before the base class handles it.
        formBuilderFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final boolean isLocationMissing() {
        Location2 location = LocationProvider.getLocation(this);
        // A coordinate of exactly 0 counts as missing, the same as having no location at all.
        return location == null || location.latitude == 0 || location.longitude == 0;
    }

    public final boolean requiresLocation() {
        // Requires both the required flag set to 1 and location mode 2. When no form is found, the
        // result is false.
        Forms form = database.getFormsDao().findFormById(formApiId);
        return form != null && form.getIsLocationRequired() == 1
                && form.getLocationMode() == 2;
    }

    /**
     * OK only dismisses the dialog, and because it cannot be cancelled the user must tap it.
     */
    public final void showLocationRequiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.form_location_required);
        builder.setPositiveButton(getString(R.string.ok), null);
        builder.setCancelable(false);
        AppUtilsKt.showDialogSafely(this,builder.create());
    }

    /**
     * Decodes the image string, writes it as PNG, then resizes it and copies the result back over
     * the same file. PNG is lossless, so the quality value of 100 has no effect.
     */
    public final void saveImageToFile(String base64, String imageName, int resolution) {
        try {
            File photo;
            File rootDir = new File(this.getFilesDir(), "forms/files");
            rootDir.mkdirs();
            if (!rootDir.exists()) {
                rootDir.createNewFile();
            }

            photo = new File(rootDir, imageName);
            FileOutputStream out;
            out = new FileOutputStream(photo);
            Bitmap bitmap = ImageUtils.decodeFile(base64);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            // After the copy, the file on disk holds the resized image rather than the full
            // decoded one.
            Uri uri = ImageUtils.resizeImageUri(this, photo, resolution);
            UriResolver.copyTo(uri, photo);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used to re-enable both buttons after a failed validation.
     */
    public final void setButtonsEnabled(boolean isEnabled) {
        sendButton.setEnabled(isEnabled);
        saveButton.setEnabled(isEnabled);
    }
}
