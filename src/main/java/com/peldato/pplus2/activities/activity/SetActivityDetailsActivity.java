/*
 * Renders the configured fields of one activity item as an editable form, validates what the user
 * entered, and writes the result to the Room database as one header row plus detail and attachment
 * rows. onCreate loads the item and then takes one of three paths: it saves at once, it prefills
 * the form from a recent transaction, or it renders the item's own mappings. renderFields inflates
 * one LinearLayout per mapping and tags it with its ActivityMappingView; validation, saving and
 * back handling later walk those children and read values back from their views and tags. Photo
 * and file lists live in adapters kept in maps keyed by mapping id. Camera, chooser, selection and
 * signature screens report back through onActivityResult, which resolves the target field through
 * currentView.
 */
package com.peldato.pplus2.activities.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance.model.ActivityInfo;
import app.attendance.model.AttendanceAttachment;
import app.attendance.model.AttendanceIn;
import app.model.ActivityItemKind;
import app.domain.model.ActivityState;
import app.domain.model.ActivityMappingView;
import app.domain.model.ActivitySummary;
import app.model.Location2;
import app.attendance.contract.PageController;
import app.attendance.state.FrequencyType;
import app.attendance.usecase.ObserveItineraryUseCase;
import app.ui.AppUtilsKt;
import app.activities.attendance.ui.AttachmentAdapter;
import app.activities.attendance.ui.ImageGridAdapter;
import app.ui.activitydetails.AutoCompleteItemClickListener;
import app.ui.activitydetails.CameraPermissionListener;
import app.ui.activitydetails.ChipDeleteListener;
import app.ui.activitydetails.ChipRemoveListener;
import app.ui.activitydetails.ClearSignatureConfirmListener;
import app.ui.activitydetails.ContactNameObserver;
import app.ui.activitydetails.DeleteItemDialogListener;
import app.ui.activitydetails.DocumentItemSelectListener;
import app.ui.activitydetails.EditorActionSubmitListener;
import app.ui.activitydetails.FileShareListener;
import app.ui.activitydetails.GalleryPermissionListener;
import app.ui.activitydetails.LocationLogObserver;
import app.ui.activitydetails.MultiSelectClickListener;
import app.ui.activitydetails.PhotoEditItemListener;
import app.ui.activitydetails.PhotoItemSelectListener;
import app.ui.activitydetails.ResetDialogListener;
import app.ui.activitydetails.SignatureClickListener;
import app.ui.activitydetails.SingleSelectClickListener;
import app.ui.activitydetails.ViewImageItemListener;
import app.ui.activitydetails.ViewSignatureClickListener;
import app.activity.rules.ActivityRules;
import app.cloud.FileUtils;
import app.ui.widget.ChipView;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.data.cache.room.model.FrequencyEntity;
import com.peldato.pplus2.camera.CameraActivity;
import com.peldato.pplus2.migrated.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import androidx.lifecycle.MutableLiveData;

@AndroidEntryPoint
public class SetActivityDetailsActivity extends Hilt_SetActivityDetailsActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    /**
     * DAO calls made through this database return their results directly. They therefore run on
     * whichever thread calls them, and here that is the UI thread in lifecycle and click handlers.
     */
    @Inject
    public PplusDb db;

    /**
     * Its observe() flow is turned into LiveData in onCreate. The latest emitted Location2
     * supplies the address and coordinates of a new header.
     */
    @Inject
    public ObserveItineraryUseCase appProvider;

    /**
     * getFirst() is the single source of "now" in this class. It feeds header and attachment
     * timestamps, the frequency-period check in onCreate, watermark text and attachment filename
     * prefixes.
     */
    @Inject
    public PageController timeProvider;

    /**
     * Consulted for three decisions: whether an existing transaction is saved without showing the
     * form, whether captured photos get a watermark, and whether the camera is asked to use flash.
     */
    @Inject
    public ActivityRules imageSettings;

    /**
     * These views are bound in onCreate. fieldsLayout holds one child per rendered mapping, in
     * mapping order, and every later pass over the form iterates those children.
     */
    public Toolbar toolbar;
    public ConstraintLayout parentLayout;
    public TextView activityNameView;
    public LinearLayout fieldsLayout;

    /**
     * Filled from intent extras in onCreate. A missing extra gives -1.
     */
    public long activityId;
    public long attendanceInId;
    /**
     * Becomes the id of a newly built ActivityItemHeader when the item has no transaction yet.
     * After upsert the header is read back, so the stored id is what details use.
     */
    public long activityItemHeaderId;
    /**
     * Holds -1 until onCreate reads the sequence value. The value is written into every attachment
     * record and passed to updateReference.
     */
    public long txnActivityItemId = -1;

    /**
     * Saved photos live in imagesDir. cacheImagesDir holds working copies and new captures until
     * save copies them back. Detail S3 paths are plain file names resolved against one of these
     * directories.
     */
    public File imagesDir;
    public File cacheImagesDir;
    public File attachmentsDir;
    public File signaturesDir;

    /**
     * Starts empty and is passed to addWatermark as the prefix text of the watermark.
     */
    public String filePrefix = "";
    /**
     * The onActivityResult branches cast this view to the type they need: the field layout for
     * codes 8, 300, 301 and 304, a TextView for 302 and a ChipGroup for 303. It must point at the
     * right view before the matching result arrives.
     */
    public View currentView; // view that started the pending request
    /**
     * Media permissions chosen in onCreate by API level. The arrays differ between Android 13 and
     * older releases.
     */
    public String[] permissions;
    /**
     * The activity summary loaded in onCreate. Its transaction is null until the item has been
     * saved, and photo and file layouts load stored details only when a transaction is present.
     */
    public ActivitySummary activityItem;
    /**
     * Guards against repeated taps on save. It is set before validateAndSave and reset on each
     * validation failure so the user can retry. A successful save finishes the activity instead of
     * resetting it.
     */
    public boolean isSaving = false;

    /**
     * getValue() is null until the flow has emitted. A header created before that has null
     * address, latitude and longitude.
     */
    public LiveData<Location2> headerLiveData = new MutableLiveData<>();

    /**
     * Filled by the photo and file layout builders. Validation, save, back handling and the result
     * branches look adapters up here by mapping id, so a field must be rendered before those
     * lookups.
     */
    public HashMap<Long, ImageGridAdapter> photoAdapters = new HashMap<>();
    public HashMap<Long, AttachmentAdapter> fileAdapters = new HashMap<>();

    /**
     * Sets up views and directories, loads the activity item and chooses between direct save,
     * prefill from a recent transaction, or rendering the item itself. Each early return leaves
     * the remaining setup undone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_details);

        // From Android 13 (TIRAMISU) on, the granular READ_MEDIA permissions take the place of the
        // external storage permissions requested on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[] {
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            };
        } else {
            permissions = new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        toolbar = findViewById(R.id.tbActivityDetails);
        parentLayout = findViewById(R.id.clParentLayout);
        activityNameView = findViewById(R.id.tvActivityName);
        fieldsLayout = findViewById(R.id.llActivityFields);
        // The table id of txn_activity_item, read once: the attachment rows carry it.
        txnActivityItemId = db.attachmentDao().getSequence("txn_activity_item");

        // The flow becomes lifecycle-aware LiveData, so LocationLogObserver receives emissions
        // only while this activity is started.
        headerLiveData = androidx.lifecycle.FlowLiveDataConversions.asLiveData(appProvider.observe());
        headerLiveData.observe(this, LocationLogObserver.INSTANCE);

        Intent intent = getIntent();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.activity_details);
        activityId = intent.getLongExtra("selectedActivityId", -1);
        attendanceInId = intent.getLongExtra("selectedAttendanceInId", -1);
        // The item is looked up by the activity id and the selectedActivityItemId extra. If either
        // cannot be matched, the null check below ends the screen.
        activityItem = db.activityDao().getActivity(activityId, intent.getLongExtra("selectedActivityItemId", -1));
        if (activityItemHeaderId == -1) {
            activityItemHeaderId = db.activityDao().getNewHeaderId();
        }
        if (activityItem == null) {
            // Logs the two ids with Timber. finish() plus return stop onCreate before any field or
            // directory is set up.
            timber.log.Timber.e("activity id: " + activityId + ", atndnce id: " + attendanceInId);
            finish();
            return;
        }

        // For an already saved item that the rules allow to save directly, validateAndSave runs
        // before any field is rendered. fieldsLayout then has no children, so every field loop is
        // skipped, the header's updatedAt is refreshed and the activity finishes.
        if (activityItem.getTransaction() != null && imageSettings.canSaveDirectly(new ActivityInfo(activityItem.getActivityId(), activityItem.getCode(), activityItem.getName(), activityItem.getDescription(), activityItem.getFrequencyId()))) {
            validateAndSave();
            return;
        }

        // A second LiveData from the same flow replaces the field. From here on the save path
        // reads this instance, which ContactNameObserver observes with this activity.
        headerLiveData = androidx.lifecycle.FlowLiveDataConversions.asLiveData(appProvider.observe());
        headerLiveData.observe(this, new ContactNameObserver(this));

        // mkdirs creates missing parent directories and its result is ignored. An already existing
        // directory is left as it is.
        imagesDir = new File(getFilesDir(), "activities/images"); imagesDir.mkdirs();
        cacheImagesDir = new File(getCacheDir(), "activities/images"); cacheImagesDir.mkdirs();
        attachmentsDir = new File(getFilesDir(), "activities/files"); attachmentsDir.mkdirs();
        signaturesDir = new File(getFilesDir(), "activities/signatures"); signaturesDir.mkdirs();
        // Clears whatever photo copies remain in the cache directory before the photo layouts copy
        // saved images into it. Without this, stale copies could be moved over stored photos on
        // save.
        FileUtils.delete(cacheImagesDir);

        // For a new activity item with contacts, prefill from the last transaction
        // when it still falls within the current frequency period
        if (activityItem.getTransaction() == null) {
            // Prefill is only attempted when the activity defines a contacts item. Otherwise the
            // item's own mappings are rendered below.
            if (db.activityDao().hasItemType(activityItem.getActivityId(), ActivityItemKind.CONTACTS.getCode())) {
                FrequencyEntity frequency = db.frequencyDao().getFrequency(activityItem.getFrequencyId());
                // The attendance date and this activity id select the candidate last transaction.
                // The frequency record decides how far back it may lie.
                long activityItemDate = db.attendanceDao().getAttendanceDate(attendanceInId);
                ActivitySummary lastTransaction = db.activityDao().getLastActivity(activityId, activityItemDate);
                if (lastTransaction != null) {
                    if (lastTransaction.getTransaction() != null) {
                        ActivityState last = lastTransaction.getTransaction();
                        // Stays false unless a frequency branch sets it. A missing attendance or
                        // an unparseable creation date therefore falls through to rendering the
                        // new item.
                        Boolean renderFlag = false;
                        AttendanceIn attendanceIn = db.attendanceDao().getAttendanceIn(last.getAttendanceInId());
                        if (attendanceIn != null) {
                            // The stored creation date is parsed with the ISO-style pattern that
                            // has a literal 'Z'. toDate may yield null, which is checked below.
                            Date lastDate = app.util.AppUtilsKt.toDate(attendanceIn.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            Date currentDate = timeProvider.getFirst().getDate();

                            if (lastDate != null) {
                                // The configured start of the week, with "-1" as the fallback
                                // value. It is passed unchanged to startOfWeek and endOfWeek.
                                String startOfWeek = db.advanceMetaDao().getString("START_OF_THE_WEEK", "-1");
                                // Compares the last transaction's date against the period that
                                // contains the current time. For a weekly frequency, a last
                                // attendance created inside the current week's bounds sets
                                // renderFlag to true. A frequency code matching none of the five
                                // types counts as in period.
                                if (frequency.getFrequency().equals(FrequencyType.DAILY.getCode())) {
                                    renderFlag = (app.util.AppUtilsKt.isOnSameDay(lastDate, currentDate)); // same day
                                } else if (frequency.getFrequency().equals(FrequencyType.WEEKLY.getCode())) {
                                    renderFlag = app.util.AppUtilsKt.isBetween(lastDate, app.util.AppUtilsKt.startOfWeek(currentDate, startOfWeek), app.util.AppUtilsKt.endOfWeek(currentDate, startOfWeek));
                                } else if (frequency.getFrequency().equals(FrequencyType.MONTHLY.getCode())) {
                                    renderFlag = app.util.AppUtilsKt.isBetween(lastDate, app.util.AppUtilsKt.startOfMonth(currentDate), app.util.AppUtilsKt.endOfMonth(currentDate));
                                } else if (frequency.getFrequency().equals(FrequencyType.QUARTERLY.getCode())) {
                                    renderFlag = app.util.AppUtilsKt.isBetween(lastDate, app.util.AppUtilsKt.startOfQuarter(currentDate), app.util.AppUtilsKt.endOfQuarter(currentDate));
                                } else if (frequency.getFrequency().equals(FrequencyType.YEARLY.getCode())) {
                                    renderFlag = app.util.AppUtilsKt.isBetween(lastDate, app.util.AppUtilsKt.startOfYear(currentDate), app.util.AppUtilsKt.endOfYear(currentDate));
                                } else {
                                    renderFlag = true;
                                }
                            }
                        }
                        // Renders the last transaction's mappings while activityItem stays the new
                        // one. Because its transaction is still null, photo and file grids start
                        // empty and saving creates a new header.
                        if (renderFlag) {
                            // render the last transaction items
                            renderFields(lastTransaction);
                            return;
                        }
                    }
                }
            }
        }
        renderFields(activityItem);
    }

    /**
     * Clears fieldsLayout and adds one view per mapping, picked by its kind. Any exception while
     * resolving the kind or building a view is printed and that mapping is skipped, so the other
     * fields still render. A null or empty mapping list leaves the form empty.
     */
    public final void renderFields(ActivitySummary activityModel) {
        activityNameView.setText(activityModel.getName());
        fieldsLayout.removeAllViews();

        if (activityModel.getMappings() != null && activityModel.getMappings().size() > 0) {
            for (ActivityMappingView omp : activityModel.getMappings()) {
                try {
                    LinearLayout ll = null;
                    switch (ActivityItemKind.Companion.fromCode(omp.getType())) {
                        case CONTACTS: ll = createContactLayout(omp);
                            break;

                        case DATE: ll = createDateLayout(omp);
                            break;

                        case NUMERIC: ll = createNumericLayout(omp);
                            break;

                        case MULTISELECT: ll = createMultiSelectLayout(omp);
                            break;

                        case SINGLESELECT: ll = createSingleSelectLayout(omp);
                            break;

                        case REMARKS: ll = createRemarksLayout(omp);
                            break;

                        case PHOTO: ll = createPhotoLayout(omp);
                            break;

                        case FILE: ll = createFileLayout(omp);
                            break;

                        case SIGNATURE:
                            ll = createSignatureLayout(omp);
                            break;
                    }

                    // A kind without a case leaves ll null. addView rejects a null child with an
                    // exception, and the catch below skips that mapping.
                    fieldsLayout.addView(ll);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a chip-based contacts field with suggestions from previously recorded contacts. A
     * typed contact becomes a chip when it is picked from the list, submitted from the keyboard or
     * ended with a comma.
     */
    public final LinearLayout createContactLayout(ActivityMappingView mapping) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_activity_contact, null);
        TextView tvContacts = ll.findViewById(R.id.tvContacts);
        AutoCompleteTextView actvContactInput = ll.findViewById(R.id.actvActivityContact);
        ChipGroup chipGroup = ll.findViewById(R.id.chipGroupActivityDetails);

        // Falls back to "Contacts" for a null or empty label, and appends " (Required)" when
        // required equals 1. The other builders follow the same pattern with their own default
        // label.
        String tem = mapping.getLabel() != null && !mapping.getLabel().isEmpty() ? mapping.getLabel() : "Contacts";
        if (mapping.getRequired() == 1) {
            tvContacts.setText(tem + " (Required)");
        } else {
            tvContacts.setText(tem);
        }

        // All recorded contact values come back as one string. It is split on commas or newlines
        // together with the whitespace around them, so "A, B\nA" gives A, B and A.
        String activityContacts = db.activityDao().getRecordedValues(ActivityItemKind.CONTACTS.getCode());
        List<String> existingContacts = activityContacts != null ? Arrays.asList(activityContacts.split("\\s*(,|\\n)\\s*")) : new ArrayList<>();
        ArrayList<String> existingList = new ArrayList<>();

        // Removes repeats and keeps the first-seen order, so the example above offers the two
        // suggestions A and B.
        for(String name: existingContacts) {
            if(!existingList.contains(name)) {
                existingList.add(name);
            }
        }

        // The saved value is split the same way, with one chip per name. addContactChip trims each
        // part and drops blank ones.
        if(mapping.getValue() != null && mapping.getValue().trim().length()>0){
            String[] contactArray = mapping.getValue().split("\\s*(,|\\n)\\s*");
            for(String name: contactArray) {
                addContactChip(name, chipGroup);
            }
        }

        // In read-only mode the input is hidden. Existing chips stay visible without close icons.
        if(!isEditable()) {
            actvContactInput.setVisibility(View.GONE);
        }

        ArrayAdapter array = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, existingList);
        actvContactInput.setAdapter(array);
        actvContactInput.setOnItemClickListener(new AutoCompleteItemClickListener(this, chipGroup, actvContactInput));
        actvContactInput.setOnEditorActionListener(new EditorActionSubmitListener(this, actvContactInput, chipGroup));
        actvContactInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the text ends with a comma, every comma is removed and the trimmed rest
                // becomes a chip. "B," yields chip "B" and clears the input. A lone "," leaves the
                // text as it is.
                String input = s.toString();
                // Check if comma is typed
                if (input.endsWith(",")) {
                    // Get the text before comma as new contact
                    String newContact = input.replace(",", "").trim();
                    if (newContact.length() > 0) {
                        addContactChip(newContact, chipGroup);
                        // Clearing fires onTextChanged again with empty text, which does not end
                        // with a comma, so no second chip is added.
                        actvContactInput.setText("");
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // The mapping tag is how validation, saving and back handling identify this field's kind
        // and settings.
        ll.setTag(mapping);
        return ll;
    }

    /**
     * Builds a masked date input whose pattern comes from the mapping's date format code. For code
     * 0 the hint reads "Format: MM/DD/YYYY", the uppercase form of the pattern.
     */
    public final LinearLayout createDateLayout(ActivityMappingView mapping) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_activity_date, null);
        TextView tvDate = ll.findViewById(R.id.tvHint);
        TextInputEditText tiedDate = ll.findViewById(R.id.tiedDate);
        TextView tvFormatHint = ll.findViewById(R.id.tvFormatHint);
        String temp = mapping.getLabel() != null && !mapping.getLabel().isEmpty() ? mapping.getLabel() : "Date";

        if (mapping.getRequired() == 1) {
            tvDate.setHint(temp + " (Required)");
        } else {
            tvDate.setHint(temp);
        }

        // getDateFormat is unboxed here. A null format throws, and renderFields then skips this
        // field.
        String dateFormatPattern = getDateFormatPattern(mapping.getDateFormat());

        AppUtilsKt.addDateMask(tiedDate, dateFormatPattern);

        if(mapping.getValue() != null && mapping.getValue().trim().length()>0){
            tiedDate.setText(mapping.getValue());
        }

        tvFormatHint.setText("Format: " + dateFormatPattern.toUpperCase());
        // Read-only mode disables the input but keeps the loaded value visible.
        if(!isEditable()) {
            tiedDate.setEnabled(false);
        }
        ll.setTag(mapping);

        return ll;
    }

    /**
     * Builds a file attachment list. For a saved item it loads the stored details and records
     * their total size on the mapping, and the file-chooser result later checks new files against
     * that total.
     */
    public final LinearLayout createFileLayout(ActivityMappingView mapping) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_activity_file, null);
        TextView tvFile = ll.findViewById(R.id.tvFileRequired);
        RecyclerView rvFileGrid = ll.findViewById(R.id.recyclerFileGrid);
        Button btnAddFile = ll.findViewById(R.id.btnAddFile);
        String temp = mapping.getLabel() != null && !mapping.getLabel().isEmpty() ? mapping.getLabel() : "File";

        if (mapping.getRequired() == 1) {
            tvFile.setText(temp + " (Required)");
        } else {
            tvFile.setText(temp);
        }

        rvFileGrid.setHasFixedSize(false);
        // The adapter receives a share listener and a selection listener bound to this layout.
        // getWithRemarks tells it whether rows take remarks.
        AttachmentAdapter fileAdapter = new AttachmentAdapter(
                this,
                new FileShareListener(this),
                new DocumentItemSelectListener(this, ll), mapping.getWithRemarks());
        rvFileGrid.setAdapter(fileAdapter);

        // A new item has no stored details, so the list starts empty and totalFileSize keeps its
        // previous value.
        if(activityItem.getTransaction() != null) {
            List<ActivityItemDetail> details = db.activityDao().getDetails(mapping.getId(), activityItem.getTransaction().getId());
            fileAdapter.submitList(details);
            long tmpSize = 0;
            // Sums the on-disk size of each stored file in attachmentsDir. File.length() returns 0
            // for a missing file, so absent files add nothing.
            for(ActivityItemDetail detail: details) {
                File whole = new File(attachmentsDir, detail.getS3Path());
                tmpSize += whole.length();
            }
            mapping.setTotalFileSize(tmpSize);
        }

        btnAddFile.setOnClickListener(new GalleryPermissionListener(this, ll, mapping, fileAdapter));

        // Read-only mode hides the add button and turns off editing in the adapter.
        // notifyDataSetChanged rebinds the rows already shown so they pick up the flag.
        if(!isEditable()) {
            btnAddFile.setVisibility(View.GONE);
            fileAdapter.editable = false;
            fileAdapter.notifyDataSetChanged();
        }

        // Registers the adapter under the mapping id. A second mapping with the same id would
        // replace the first entry, and lookups would then reach only the later field.
        fileAdapters.put(mapping.getId(), fileAdapter);
        ll.setTag(mapping);

        return ll;
    }

    /**
     * Builds a multi-select field shown as chips. MultiSelectClickListener starts the selection
     * screen, and the result for request code 303 replaces the chips.
     */
    public final LinearLayout createMultiSelectLayout(ActivityMappingView mapping) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_activity_multiselect, null);
        TextView tvMultiSelectLabel = ll.findViewById(R.id.tvMultiSelectLabel);
        ChipGroup chipGroup = ll.findViewById(R.id.chipGroupMultiSelect);
        Button bMultiSelectAdd =  ll.findViewById(R.id.bMultiSelectAdd);

        chipGroup.removeAllViews();

        String temp = mapping.getLabel() != null && !mapping.getLabel().isEmpty() ? mapping.getLabel() : "Multi-Select";
        if (mapping.getRequired() == 1) {
            tvMultiSelectLabel.setText(temp + " (Required)");
        } else {
            tvMultiSelectLabel.setText(temp);
        }

        bMultiSelectAdd.setOnClickListener(new MultiSelectClickListener(this, mapping, chipGroup));

        // Each piece produced by the split becomes a chip. addChoiceChip trims it and ignores
        // blank pieces.
        if(mapping.getValue() != null && mapping.getValue().length() > 0) {
            String[] multiChoice = mapping.getValue().split("/(, )|(,)|\\n/gm");
            for(String text: multiChoice) {
                addChoiceChip(text, chipGroup);
            }
        }

        // Read-only mode hides the add button. addChoiceChip also hides the chips' close icons.
        if(!isEditable()) {
            bMultiSelectAdd.setVisibility(View.GONE);
        }

        ll.setTag(mapping);

        return ll;
    }

    /**
     * Builds a numeric input that shows the stored value, with thousands grouping for whole
     * numbers.
     */
    public final LinearLayout createNumericLayout(ActivityMappingView mapping) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_activity_numeric, null);
        TextView tvNumeric = ll.findViewById(R.id.tvHint);
        TextInputEditText etNumeric = ll.findViewById(R.id.etNumeric);

        String temp = mapping.getLabel() != null && !mapping.getLabel().isEmpty() ? mapping.getLabel() : "Numeric";

        if (mapping.getRequired() == 1) {
            tvNumeric.setHint(temp + " (Required)");
        } else {
            tvNumeric.setHint(temp);
        }

        if(mapping.getValue() != null && mapping.getValue().trim().length()>0) {
            String value = mapping.getValue();
            // Whole numbers are shown with grouping, so 12500.0 becomes "12,500", and fractions
            // keep their stored text. getNumericValue removes the commas again. A stored value
            // that does not parse throws, and the catch in renderFields skips this field.
            double doubleValue = Double.parseDouble(mapping.getValue());
            if (doubleValue % 1 == 0) {
                value = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(mapping.getValue()));
            }
            etNumeric.setText(value);
        }

        // Read-only mode disables the input but keeps the formatted value visible.
        if(!isEditable()) {
            etNumeric.setEnabled(false);
        }
        ll.setTag(mapping);
        return ll;
    }

    /**
     * Builds a photo grid for one mapping. For a saved item, each stored photo is shown from a
     * working copy in cacheImagesDir, and save later copies that copy back over the stored file.
     */
    public final LinearLayout createPhotoLayout(ActivityMappingView mapping) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_activity_photo, null);
        TextView tvPhoto = ll.findViewById(R.id.tvPhotoRequired);
        RecyclerView rvImageGrid = ll.findViewById(R.id.recyclerImageGrid);
        Button btnAddPhoto= ll.findViewById(R.id.btnAddPhoto);
        String temp = mapping.getLabel() != null && !mapping.getLabel().isEmpty() ? mapping.getLabel() : "Photo";

        // Unlike the other kinds, the required marker also needs getMinPhotos() above 0. A
        // required field with a minimum of 0 shows the plain label, and validation then passes
        // with no photos.
        if (mapping.getRequired() == 1 && mapping.getMinPhotos() > 0) {
            tvPhoto.setText(temp + " (Required)");
        } else {
            tvPhoto.setText(temp);
        }

        // With remarks, the grid is set to one column so each photo gets its own row. The cast
        // expects the RecyclerView's layout manager to already be a GridLayoutManager.
        if (mapping.getWithRemarks().intValue() != 0) {
            GridLayoutManager lm = (GridLayoutManager) rvImageGrid.getLayoutManager();
            lm.setSpanCount(1);
        }

        rvImageGrid.setHasFixedSize(false);

        // get photo edit configuration
        int photoEditConfigCode = db.advanceMetaDao().getInt("ACTIVITY_PHOTO_EDIT", 0);
        boolean photoEditConfig = photoEditConfigCode > 0;
        ImageGridAdapter photoAdapter = new ImageGridAdapter(
                this, new ViewImageItemListener(this),
                new PhotoItemSelectListener(this, ll),
                new PhotoEditItemListener(this, ll),
                mapping.getWithRemarks(), isEditable(), photoEditConfig);
        rvImageGrid.setAdapter(photoAdapter);

        if(activityItem.getTransaction() != null) {
            long mappingId = mapping.getId();
            long itemId = activityItem.getTransaction().getId();
            List<ActivityItemDetail> details = db.activityDao().getDetails(mappingId, itemId);
            if(details != null && details.size()>0) {
                for (ActivityItemDetail activityItemDetail: details) {
                    try {
                        // Copies the stored image into the cache directory and points the detail
                        // at the copy. If the copy fails, the detail points at the stored file,
                        // and on save the move loop skips that photo because no cache copy exists.
                        File whole = new File(imagesDir, activityItemDetail.getS3Path());
                        File img = new File(cacheImagesDir, activityItemDetail.getS3Path());
                        AppUtilsKt.copy(whole, img);
                        activityItemDetail.setS3File(img);
                    } catch (Exception e) {
                        timber.log.Timber.d(e);
                        // fall back to the stored image file
                        activityItemDetail.setS3File(new File(imagesDir, activityItemDetail.getS3Path()));
                    }
                }
            }

            // The same list is stored on the mapping and submitted to the adapter, so both refer
            // to the same detail objects.
            mapping.setDetails(details);
            photoAdapter.submitList(details);
        }

        // CameraPermissionListener handles the tap on the add button. Once permission is granted,
        // onPermissionsGranted with code 300 opens the camera.
        btnAddPhoto.setOnClickListener(new CameraPermissionListener(this, ll, mapping, photoAdapter));

        if(!isEditable()) {
            btnAddPhoto.setVisibility(View.GONE);
        }

        photoAdapters.put(mapping.getId(), photoAdapter);
        ll.setTag(mapping);

        return ll;
    }

    /**
     * Builds a free-text remarks input. getRemarksValue reads the same tetActivityRemarks view
     * back as trimmed text.
     */
    public final LinearLayout createRemarksLayout(ActivityMappingView mapping) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_activity_remarks, null);
        TextView tvRemarks = ll.findViewById(R.id.tvHint);
        TextInputEditText tiedRemarks = ll.findViewById(R.id.tetActivityRemarks);
        String temp = mapping.getLabel() != null && !mapping.getLabel().isEmpty() ? mapping.getLabel() : "Remarks";

        if (mapping.getRequired() == 1) {
            tvRemarks.setHint(temp + " (Required)");
        } else {
            tvRemarks.setHint(temp);
        }

        if(mapping.getValue() != null && mapping.getValue().trim().length()>0){
            tiedRemarks.setText(mapping.getValue());
        }

        if(!isEditable()) {
            tiedRemarks.setEnabled(false);
        }
        ll.setTag(mapping);

        return ll;
    }

    /**
     * Builds a signature field. When a signature filename is stored, it shows a preview and hides
     * the add button. Otherwise only the add button is visible until the result for request code
     * 304 arrives.
     */
    public final LinearLayout createSignatureLayout(ActivityMappingView mapping) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_activity_signature, null);
        LinearLayout llSignature = ll.findViewById(R.id.llSignature);
        ImageView ivSignature = ll.findViewById(R.id.ivSignature);
        ImageView ivDelete = ll.findViewById(R.id.ivSignatureDelete);
        TextView tvSignature = ll.findViewById(R.id.tvSignature);
        Button btnAddSignature = ll.findViewById(R.id.btnAddSignature);
        String temp = mapping.getLabel() != null && !mapping.getLabel().isEmpty() ? mapping.getLabel() : "Signature";

        // Writes the fallback label back onto the mapping, so code that reads the mapping's label
        // later gets "Signature" rather than an empty label.
        mapping.setLabel(temp);
        if (mapping.getRequired() == 1) {
            tvSignature.setText(temp + " (Required)");
        } else {
            tvSignature.setText(temp);
        }

        // The stored value is a file name inside signaturesDir. A missing file shows the
        // placeholder drawable instead of a decoded bitmap.
        if(mapping.getSignature() != null && mapping.getSignature().length()>0) {
            llSignature.setVisibility(View.VISIBLE);
            btnAddSignature.setVisibility(View.GONE);
            File whole = new File(signaturesDir, mapping.getSignature());
            if (whole.exists()) {
                ivSignature.setImageBitmap(BitmapFactory.decodeFile(whole.getPath()));
            } else {
                ivSignature.setImageDrawable(getDrawable(R.drawable.no_image_placeholder));
            }
            ivSignature.setTag(mapping.getSignature());
        }

        // Delete asks for confirmation through ClearSignatureConfirmListener, the add button opens
        // signature capture, and tapping the preview views the signature.
        ivDelete.setOnClickListener(new ClearSignatureConfirmListener(this, mapping, llSignature, btnAddSignature));
        btnAddSignature.setOnClickListener(new SignatureClickListener(this, ll, mapping));
        ivSignature.setOnClickListener(new ViewSignatureClickListener(this, mapping));

        // Read-only mode hides add and delete. The preview keeps its click listener, so the
        // signature can still be viewed.
        if(!isEditable()) {
            btnAddSignature.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
        }
        ll.setTag(mapping);

        return ll;
    }

    /**
     * Builds a single-choice field. The chosen value lives in the choice view's tag, which
     * getSingleSelectValue reads, so text without a tag counts as no selection.
     */
    public final LinearLayout createSingleSelectLayout(ActivityMappingView mapping) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_activity_single_select, null);
        TextView tvLabel = ll.findViewById(R.id.tvSingleSelectLabel);
        TextView tvChoice = ll.findViewById(R.id.tvSingleSelectChoice);

        String temp = mapping.getLabel() != null && !mapping.getLabel().isEmpty() ? mapping.getLabel() : "Single Select";
        if (mapping.getRequired() == 1) {
            tvLabel.setText(temp + " (Required)");
        } else {
            tvLabel.setText(temp);
        }

        tvChoice.setOnClickListener(new SingleSelectClickListener(this, mapping, tvChoice));

        if(mapping.getValue() != null && mapping.getValue().length() > 0) {
            tvChoice.setTag(mapping.getValue());
            tvChoice.setText(mapping.getValue());
        }

        // Removing the click listener makes the choice view inert in read-only mode.
        if(!isEditable()) {
            tvChoice.setOnClickListener(null);
        }

        ll.setTag(mapping);

        return ll;
    }

    /**
     * Read from the launching intent on each call. A missing PARAM_CAN_SAVE extra means editable.
     */
    public final boolean isEditable() {
        return getIntent().getBooleanExtra("PARAM_CAN_SAVE", true);
    }

    /**
     * Returns the trimmed text, or null when it is blank, so whitespace alone counts as empty for
     * validation and saving.
     */
    public final String getRemarksValue(LinearLayout ll) {
        String value = ((TextInputEditText) ll.findViewById(R.id.tetActivityRemarks)).getText().toString().trim();
        return value.length() == 0 ? null : value;
    }

    /**
     * Joins chip items with ", ", so chips A and B give "A, B". The trailing separator is cut off,
     * and an empty group yields null. Every child must be a ChipView.
     */
    public final String getContactsValue(LinearLayout ll) {
        ChipGroup chipGroup = ll.findViewById(R.id.chipGroupActivityDetails);

        StringBuilder value = new StringBuilder();
        if(chipGroup.getChildCount() == 0) {
            return null;
        }
        for(int i=0; i<chipGroup.getChildCount(); i++) {
            ChipView chip = (ChipView) chipGroup.getChildAt(i);
            value.append(chip.getItem().toString()).append(", ");
        }

        if(value.length() > 2) {
            value.setLength(value.length() - 2);
        }

        if(value.length() == 0) {
            return null;
        }

        return value.toString();
    }

    /**
     * Returns the trimmed text, or null when empty. Masked input may still contain no digit, which
     * validation checks separately.
     */
    public final String getDateValue(LinearLayout ll) {
        String value = ((TextInputEditText) ll.findViewById(R.id.tiedDate)).getText().toString().trim();
        return value.length() == 0 ? null : value;
    }

    /**
     * Strips the grouping commas added for display, so "12,500" is read back as "12500", then
     * returns null when nothing is left.
     */
    public final String getNumericValue(LinearLayout ll) {
        String value = ((TextInputEditText) ll.findViewById(R.id.etNumeric)).getText().toString().replaceAll(",", "").trim();
        return value.isEmpty() ? null : value;
    }

    /**
     * Reads the signature filename from the mapping tag, which the 304 result updates. A null or
     * empty filename counts as no signature.
     */
    public final String getSignatureValue(LinearLayout ll) {
        ActivityMappingView mapping = (ActivityMappingView) ll.getTag();
        if(mapping != null) {
            if(mapping.getSignature() != null && mapping.getSignature().length() > 0) {
                return mapping.getSignature();
            }
        }
        return null;
    }

    /**
     * The tag, not the visible text, is the selected value. It is set from the stored value or
     * from the 302 result.
     */
    public final String getSingleSelectValue(LinearLayout ll) {
        TextView labelView = (TextView) ll.findViewById(R.id.tvSingleSelectChoice);
        String value = null;
        if(labelView.getTag() == null) { return value; }

        value = (String) labelView.getTag();
        return value;
    }

    /**
     * Same joining rule as getContactsValue, but for a multi-select chip group passed in directly.
     */
    public final String getMultiSelectValue(ChipGroup cgMultiSelect) {
        StringBuilder value = new StringBuilder();
        if(cgMultiSelect.getChildCount() == 0) {
            return null;
        }
        for(int i=0; i<cgMultiSelect.getChildCount(); i++) {
            ChipView chip = (ChipView) cgMultiSelect.getChildAt(i);
            value.append(chip.getItem().toString()).append(", ");
        }

        if(value.length() > 2) {
            value.setLength(value.length() - 2);
        }

        if(value.length() == 0) {
            return null;
        }

        return value.toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Hides the keyboard and starts one save. While isSaving is true, further taps are swallowed
     * and still reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            AppUtilsKt.hideKeyboard(toolbar);
            if (isSaving) {
                return true;
            }
            isSaving = true;
            validateAndSave();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the save action in read-only mode. The null check covers a menu without that item.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if(!isEditable()) {
            MenuItem item = menu.findItem(R.id.action_save);
            if (item != null) {
                item.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Maps a date format code to a SimpleDateFormat pattern. Code 2 gives "yyyy-MM-dd", while
     * codes without a case, such as 3, keep the default "MM/dd/yyyy".
     */
    public final String getDateFormatPattern(int code) {
        String datePattern = "MM/dd/yyyy";
        switch (code) {
            case 0: datePattern = "MM/dd/yyyy";
                break;
            case 1: datePattern = "MM-yyyy";
                break;
            case 2: datePattern = "yyyy-MM-dd";
                break;
            case 4: datePattern = "MM/dd/yy";
                break;
            case 5: datePattern = "yyyy";
                break;
        }
        return datePattern;
    }

    /**
     * Works in three passes over the rendered fields. First, leftover contact text becomes a chip.
     * Second, fields are validated and the first failure stops everything with a Snackbar. Third,
     * the header is upserted, the header's details are replaced and attachment records are written
     * before the activity finishes with RESULT_OK.
     */
    public final void validateAndSave() {
        boolean isValid = true;

        // Commits any contact still sitting in the text box as a chip. Without this, a typed but
        // unconfirmed contact would fail the required check and be left out of the saved value.
        for(int i=0; i<fieldsLayout.getChildCount(); i++) {
            LinearLayout ll = (LinearLayout) fieldsLayout.getChildAt(i);
            ActivityMappingView mapping = (ActivityMappingView) ll.getTag();
            ActivityItemKind kind = ActivityItemKind.Companion.fromCode(mapping.getType());

            switch (kind) {
                case CONTACTS:
                    ChipGroup cgContacts = ll.findViewById(R.id.chipGroupActivityDetails);
                    AutoCompleteTextView actvContact = (AutoCompleteTextView) ll.findViewById(R.id.actvActivityContact);
                    addContactChip(actvContact.getText().toString(), cgContacts);
                    actvContact.setText("");
                    break;
            }
        }

        // For required fields each kind has its own check. A failing check sets isValid false,
        // shows a message and resets isSaving. The break inside a case leaves only the switch, and
        // the isValid check after it stops the field loop.
        for(int i=0; i<fieldsLayout.getChildCount(); i++) {
            LinearLayout ll = (LinearLayout) fieldsLayout.getChildAt(i);
            ActivityMappingView mapping = (ActivityMappingView) ll.getTag();
            ActivityItemKind kind = ActivityItemKind.Companion.fromCode(mapping.getType());

            if(mapping.getRequired() == 1) {
                switch (kind) {
                    case CONTACTS:
                        String contactValue = getContactsValue(ll);
                        if(contactValue == null) {
                            isValid = false;
                            String identifier = "Contacts";
                            if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                identifier = mapping.getLabel();
                            }

                            Snackbar.make(parentLayout, identifier + " is required", Snackbar.LENGTH_SHORT).show();
                            isSaving = false;
                            break;
                        }
                        break;

                    case REMARKS:
                        String remarksValue = getRemarksValue(ll);
                        if(remarksValue == null) {
                            isValid = false;
                            String identifier = "Remarks";
                            if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                identifier = mapping.getLabel();
                            }

                            Snackbar.make(parentLayout, identifier + " is required", Snackbar.LENGTH_SHORT).show();
                            isSaving = false;
                            break;
                        }
                        break;

                    case SINGLESELECT:
                        String singleSelectValue = getSingleSelectValue(ll);
                        if(singleSelectValue == null) {
                            isValid = false;
                            String identifier = "Single Select";
                            if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                identifier = mapping.getLabel();
                            }

                            Snackbar.make(parentLayout, identifier + " is required", Snackbar.LENGTH_SHORT).show();
                            isSaving = false;
                            break;
                        }
                        break;

                    case MULTISELECT:
                        String multiSelectValue = getMultiSelectValue(ll.findViewById(R.id.chipGroupMultiSelect));
                        if(multiSelectValue == null) {
                            isValid = false;
                            String identifier = "Multi-Select";
                            if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                identifier = mapping.getLabel();
                            }

                            Snackbar.make(parentLayout, identifier + " is required", Snackbar.LENGTH_SHORT).show();
                            isSaving = false;
                            break;
                        }
                        break;

                    case DATE: {
                        String dateValue = getDateValue(ll);
                        // A required date must contain at least one digit. Text without a digit is
                        // reported as required rather than as badly formatted.
                        boolean isRegexValid = dateValue != null && dateValue.matches(".*\\d.*");
                        if(!isRegexValid) {
                            isValid = false;
                            String identifier = "Date";
                            if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                identifier = mapping.getLabel();
                            }

                            Snackbar.make(parentLayout, identifier + " is required", Snackbar.LENGTH_SHORT).show();
                            isSaving = false;
                            break;
                        }

                        String datePattern = getDateFormatPattern(mapping.getDateFormat().intValue());
                        String error = null;
                        // try to parse here the date with the date pattern
                        // if encountered an error that indicates you cannot parse
                        // then its an invalid date we give error
                        try {
                            // Non-lenient parsing rejects out-of-range parts, so "13/45/2020"
                            // fails under "MM/dd/yyyy" instead of rolling over into a later date.
                            SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.getDefault());
                            sdf.setLenient(false);
                            Date parseDate = sdf.parse(dateValue);
                            if(parseDate == null) {
                                error = "Invalid date format";
                            }
                        } catch (ParseException e) {
                            error = "Invalid date format";
                        }

                        if(error != null) {
                            isValid = false;
                            String identifier = "Date";
                            if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                identifier = mapping.getLabel();
                            }

                            Snackbar.make(parentLayout, identifier + ": " + error, Snackbar.LENGTH_SHORT).show();
                            isSaving = false;
                            break;
                        }
                    }
                    break;

                    case NUMERIC:
                        String numericValue = getNumericValue(ll);
                        if(numericValue == null) {
                            isValid = false;
                            String identifier = "Numeric";
                            if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                identifier = mapping.getLabel();
                            }

                            Snackbar.make(parentLayout, identifier + " is required", Snackbar.LENGTH_SHORT).show();
                            isSaving = false;
                            break;
                        }

                        // Double.parseDouble decides numeric validity, so forms such as "1e3" or
                        // "-0.5" pass after the commas have been removed.
                        boolean isNumeric = false;
                        try {
                            Double tmp = Double.parseDouble(numericValue);
                            isNumeric = true;
                        } catch (NumberFormatException e) { }

                        if(!isNumeric) {
                            isValid = false;
                            String identifier = "Numeric";
                            if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                identifier = mapping.getLabel();
                            }

                            Snackbar.make(parentLayout, "Invalid number format value for " + identifier, Snackbar.LENGTH_SHORT).show();
                            isSaving = false;
                            break;
                        }

                        break;

                    // Compares the number of photos in the grid with getMinPhotos(). With a
                    // minimum of 2 and one photo, the message asks for at least 2 pictures.
                    case PHOTO:
                        ImageGridAdapter adapter = photoAdapters.get(mapping.getId());
                        if(adapter.getItemCount() < mapping.getMinPhotos()) {
                            isValid = false;
                            String identifier = "Photo";
                            if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                identifier = mapping.getLabel();
                            }

                            Snackbar.make(activityNameView, "You need at least " + mapping.getMinPhotos() + " picture(s) for " + identifier, Snackbar.LENGTH_SHORT).show();
                            isSaving = false;
                            break;
                        }

                        // When remarks are enabled, every photo needs non-blank remarks. The inner
                        // break leaves the photo loop at the first blank one, and the following
                        // break leaves the switch.
                        if(mapping.getWithRemarks().intValue() == 1) {
                            for(ActivityItemDetail detail : adapter.getCurrentList()) {
                                if(detail.getRemarks() == null || detail.getRemarks().trim().length() == 0) {
                                    isValid = false;
                                    String identifier = "Photo";
                                    if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                        identifier = mapping.getLabel();
                                    }

                                    Snackbar.make(activityNameView, "Remarks is required for " + identifier, Snackbar.LENGTH_SHORT).show();
                                    isSaving = false;
                                    break;
                                }
                            }
                        }

                        break;

                    case FILE:
                        AttachmentAdapter fileAdapter = fileAdapters.get(mapping.getId());
                        // Same minimum-count rule as photos, using the file adapter and
                        // getMinFiles().
                        if(fileAdapter.getItemCount() < mapping.getMinFiles()) {
                            isValid = false;
                            String identifier = "File";
                            if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                identifier = mapping.getLabel();
                            }

                            Snackbar.make(activityNameView, "You need at least " + mapping.getMinFiles() + " files(s) for " + identifier, Snackbar.LENGTH_SHORT).show();
                            isSaving = false;
                            break;
                        }

                        if(mapping.getWithRemarks().intValue() == 1) {
                            for(ActivityItemDetail detail : fileAdapter.getCurrentList()) {
                                if(detail.getRemarks() == null || detail.getRemarks().trim().length() == 0) {
                                    isValid = false;
                                    String identifier = "File";
                                    if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                        identifier = mapping.getLabel();
                                    }

                                    Snackbar.make(activityNameView, "Remarks is required for " + identifier, Snackbar.LENGTH_SHORT).show();
                                    isSaving = false;
                                    break;
                                }
                            }
                        }

                        break;

                    case SIGNATURE:
                        String signatureValue = getSignatureValue(ll);
                        if(signatureValue == null) {
                            isValid = false;
                            String identifier = "Signature";
                            if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                identifier = mapping.getLabel();
                            }

                            Snackbar.make(parentLayout, identifier + " is required", Snackbar.LENGTH_SHORT).show();
                            isSaving = false;
                            break;
                        }

                        break;
                }

                if(!isValid) {
                    break;
                }
            } else {
                // Optional fields are checked only when something was entered. Inside the switch,
                // continue moves on to the next field. An optional date without any digit is
                // treated as empty and not parsed. Optional photos and files still need remarks
                // when remarks are enabled.
                switch (kind) {
                    case NUMERIC:
                        String numericValue = getNumericValue(ll);
                        if(numericValue == null) { continue; }

                        boolean isNumeric = false;
                        try {
                            Double tmp = Double.parseDouble(numericValue);
                            isNumeric = true;
                        } catch (NumberFormatException e) { }

                        if(!isNumeric) {
                            isValid = false;
                            String identifier = "Numeric";
                            if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                identifier = mapping.getLabel();
                            }

                            Snackbar.make(parentLayout, "Invalid number format value for " + identifier, Snackbar.LENGTH_SHORT).show();
                            isSaving = false;
                            break;
                        }

                        break;

                    case DATE:
                        String dateValue = getDateValue(ll);
                        if(dateValue == null) { continue; }

                        boolean isRegexValid = dateValue.matches(".*\\d.*");
                        if(!isRegexValid) { continue; }

                        String datePattern = getDateFormatPattern(mapping.getDateFormat().intValue());
                        String error = null;
                        // try to parse here the date with the date pattern
                        // if encountered an error that indicates you cannot parse
                        // then its an invalid date we give error
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.getDefault());
                            sdf.setLenient(false);
                            Date parseDate = sdf.parse(dateValue);
                            if(parseDate == null) {
                                error = "Invalid date format";
                            }
                        } catch (ParseException e) {
                            error = "Invalid date format";
                        }

                        if(error != null) {
                            isValid = false;
                            String identifier = "Date";
                            if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                identifier = mapping.getLabel();
                            }

                            Snackbar.make(parentLayout, identifier + ": " + error, Snackbar.LENGTH_SHORT).show();
                            isSaving = false;
                            break;
                        }
                        break;

                    case PHOTO:
                        ImageGridAdapter adapter = photoAdapters.get(mapping.getId());
                        if(mapping.getWithRemarks().intValue() == 1) {
                            for(ActivityItemDetail detail : adapter.getCurrentList()) {
                                if(detail.getRemarks() == null || detail.getRemarks().trim().length() == 0) {
                                    isValid = false;
                                    String identifier = "Photo";
                                    if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                        identifier = mapping.getLabel();
                                    }

                                    Snackbar.make(activityNameView, "Remarks is required for " + identifier, Snackbar.LENGTH_SHORT).show();
                                    isSaving = false;
                                    break;
                                }
                            }
                        }

                        break;

                    case FILE:
                        AttachmentAdapter fileAdapter = fileAdapters.get(mapping.getId());
                        if(mapping.getWithRemarks().intValue() == 1) {
                            for(ActivityItemDetail detail : fileAdapter.getCurrentList()) {
                                if(detail.getRemarks() == null || detail.getRemarks().trim().length() == 0) {
                                    isValid = false;
                                    String identifier = "File";
                                    if(mapping.getLabel() != null && !mapping.getLabel().isEmpty()) {
                                        identifier = mapping.getLabel();
                                    }

                                    Snackbar.make(activityNameView, "Remarks is required for " + identifier, Snackbar.LENGTH_SHORT).show();
                                    isSaving = false;
                                    break;
                                }
                            }
                        }

                        break;
                }

                if(!isValid) {
                    break;
                }
            }
        }

        // Stops without touching the database. The failing branch has already reset isSaving and
        // shown its message.
        if (!isValid) {
            return;
        }

        // One timestamp string is used for created and updated times in this save. The 'Z' in the
        // pattern is a literal character.
        String now = timeProvider.getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Location2 loc = headerLiveData.getValue();
        ActivityItemHeader header;
        // A new header gets activityItemHeaderId, server id 0, the latest location (or nulls when
        // none has arrived) and status and sync status 1. Its created and updated times are both
        // now.
        if (activityItem.getTransaction()==null) {
            header = new ActivityItemHeader(
                    activityItemHeaderId,
                    0L,
                    attendanceInId,
                    activityId,
                    loc==null? null: loc.address,
                    loc==null? null: loc.latitude,
                    loc==null? null: loc.longitude,
                    1,
                    1,
                    now, now
            );
        } else {
            // An existing transaction is copied field by field. Only updatedAt changes.
            ActivityState transaction = activityItem.getTransaction();
            header = new ActivityItemHeader(
                    transaction.getId(),
                    transaction.getServerId(),
                    transaction.getAttendanceInId(),
                    transaction.getActivityId(),
                    transaction.getAddress(),
                    transaction.getLatitude(),
                    transaction.getLongitude(),
                    transaction.getStatus(),
                    transaction.getSyncStatus(),
                    transaction.getCreatedAt(),
                    transaction.getUpdatedAt()
            );
            header.setUpdatedAt(now);
        }

        // After the upsert, the header is read back by activity id and attendance id. That stored
        // row supplies the id for the details and becomes the item's transaction.
        db.activityDao().upsertHeader(header);
        header  = db.activityDao().getHeader(header.getActivityId(), header.getAttendanceInId());
        activityItem.setTransaction(new ActivityState(
                header.getId(),
                header.getServerId(),
                header.getAttendanceInId(),
                header.getActivityId(),
                header.getAddress(),
                header.getLatitude(),
                header.getLongitude(),
                header.getStatus(),
                header.getSyncStatus(),
                header.getCreatedAt(),
                header.getUpdatedAt()));
        long activityItemId = header.getId();

        // Deletes the header's previous details first. The rows inserted below, built from the
        // current form, replace them.
        db.activityDao().deleteDetails(activityItemId);
        // the header's attachments are dropped too, and saved again below
        db.attachmentDao().updateReference(txnActivityItemId, activityItemId);
        // collect values
        ArrayList<ActivityItemDetail> itemDetails = new ArrayList<>();

        for(int i=0; i<fieldsLayout.getChildCount(); i++) {
            LinearLayout ll = (LinearLayout) fieldsLayout.getChildAt(i);
            ActivityMappingView mapping = (ActivityMappingView) ll.getTag();
            ActivityItemKind kind = ActivityItemKind.Companion.fromCode(mapping.getType());
            // One fresh detail per field, tied to the header id and the mapping id. Photo and file
            // fields do not use it and contribute their adapter rows instead.
            ActivityItemDetail detail = new ActivityItemDetail(activityItemId, mapping.getId(), 1);

            switch (kind) {
                case CONTACTS:
                    detail.setValue(getContactsValue(ll));
                    itemDetails.add(detail);
                    break;

                case DATE:
                    String dateValue = getDateValue(ll);
                    // An empty date or number leaves the detail's value unset, but the detail is
                    // still added. Contacts, remarks and select fields likewise add a detail even
                    // when their value is null.
                    if(dateValue != null) {
                        detail.setValue(dateValue);
                    }
                    itemDetails.add(detail);
                    break;

                case NUMERIC:
                    String numericValue = getNumericValue(ll);
                    if(numericValue != null) {
                        detail.setValue(String.valueOf(getNumericValue(ll)));
                    }
                    itemDetails.add(detail);
                    break;

                case REMARKS:
                    detail.setValue(getRemarksValue(ll));
                    itemDetails.add(detail);
                    break;

                case SINGLESELECT:
                    detail.setValue(getSingleSelectValue(ll));
                    itemDetails.add(detail);
                    break;

                case MULTISELECT:
                    detail.setValue(getMultiSelectValue(ll.findViewById(R.id.chipGroupMultiSelect)));
                    itemDetails.add(detail);
                    break;

                case FILE:
                    // collectDetails points each listed file at the header id. Those rows are
                    // saved as details and as attachment records with file code 2.
                    List<ActivityItemDetail> fileDetails = collectDetails(mapping, activityItemId, kind);
                    itemDetails.addAll(fileDetails);
                    saveAttachmentRecords(2, activityItemId, fileDetails);
                    break;

                case PHOTO:
                    List<ActivityItemDetail> photoDetails = collectDetails(mapping, activityItemId, kind);
                    itemDetails.addAll(photoDetails);
                    // save image records
                    saveAttachmentRecords(1, activityItemId, photoDetails);
                    // move from cache dir to files dir
                    for (ActivityItemDetail photoDetail : photoDetails) {
                        // Each photo with a cache copy replaces its file in imagesDir, and the
                        // copy is then deleted. Photos without a cache copy are left untouched.
                        // getS3File must be set on every photo detail, as the photo layout and the
                        // camera result do.
                        File whole = new File(imagesDir, photoDetail.getS3File().getName());
                        File img = new File(cacheImagesDir, photoDetail.getS3File().getName());
                        if (!img.exists()) {
                            continue;
                        }
                        if (whole.exists()) {
                            whole.delete();
                        }
                        AppUtilsKt.copy(img, whole);
                        img.delete();
                    }
                    break;

                case SIGNATURE:
                    String sigValue = getSignatureValue(ll);
                    // A signature is saved only when a filename is present. It goes into the S3
                    // path rather than the value, and gets one attachment record with code 3.
                    if(sigValue != null) {
                        detail.setS3Path(sigValue);
                        itemDetails.add(detail);

                        ArrayList<ActivityItemDetail> tmp = new ArrayList<>();
                        tmp.add(detail);

                        // save attachment records
                        saveAttachmentRecords(3, activityItemId, tmp);
                    }
                    break;
            }
        }

        // Inserts all collected details in one call, then returns RESULT_OK to the caller and
        // closes the screen.
        db.activityDao().insertDetails(itemDetails);

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Each record carries the txn_activity_item table's id and the saved header id. The S3
     * path is used for both name columns.
     */
    public final void saveAttachmentRecords(int fileCode, long activityItemId, List<ActivityItemDetail> details) {
        // Creates one attachment per detail, all stamped with the same time. An empty list leads
        // to an insertAll call with an empty list.
        ArrayList<AttendanceAttachment> ats = new ArrayList<>();
        String now = timeProvider.getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        for(ActivityItemDetail detail: details) {
            AttendanceAttachment att = new AttendanceAttachment(
                    0L, txnActivityItemId, activityItemId, "code", 0L,
                    detail.getS3Path(), detail.getS3Path(), fileCode, 1, now, now, 1);
            ats.add(att);
        }
        db.attachmentDao().insertAll(ats);
    }

    /**
     * Asks before deleting a photo (fileType 1) or another attachment (any other type). The dialog
     * cannot be dismissed by tapping outside it, and only OK runs DeleteItemDialogListener.
     */
    public final void confirmDeleteAttachment(ActivityItemDetail detail, int fileType) {
        String question = fileType == 1 ?
                getString(R.string.activity_delete_photo_confirmation) : getString(R.string.activity_attachment_confirmation);
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        // not cancelable, with the confirmation question as message
        androidx.appcompat.app.AlertDialog.Builder params = dialog;
        params.setCancelable(false);
        params.setMessage(question);
        dialog.setPositiveButton(android.R.string.ok, new DeleteItemDialogListener(this, detail, fileType));
        dialog.setNegativeButton(android.R.string.cancel, null);

        androidx.appcompat.app.AlertDialog alert = dialog.create();
        AppUtilsKt.showDialogSafely(this, alert);
    }

    /**
     * Stamps the image with the prefix plus a long-form date (weekday, month name, day, year) and
     * a 12-hour time with AM/PM marker, both taken from the current time. If the timestamp cannot
     * be parsed, the raw string is used instead. The stamped bitmap is saved into cacheImagesDir
     * under the image's name and compressed toward maxImageSize bytes, and the compressed file is
     * returned.
     */
    public final File addWatermarkAndCompress(File image, int maxImageSize) {
        String txnDate = timeProvider.getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date dateTimeStamp = app.util.AppUtilsKt.toDate(txnDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String txnDateStr = dateTimeStamp != null ? app.util.AppUtilsKt.formatTo(dateTimeStamp, "EEEE, MMMM dd, yyyy") : txnDate;
        Date timeStamp = app.util.AppUtilsKt.toDate(txnDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String txnTimeStr = timeStamp != null ? app.util.AppUtilsKt.formatTo(timeStamp, "hh:mm:ss aa") : txnDate;

        Bitmap src = AppUtilsKt.addWatermark(image, filePrefix, txnDateStr, txnTimeStr);

        FileUtils.saveBitmap(src, cacheImagesDir, image.getName());
        File compressed = FileUtils.compressImage(this, new File(cacheImagesDir, image.getName()),
                maxImageSize);

        return compressed;
    }

    /**
     * Routes results by request code. Code 8 recompresses an image in place; 300 adds a captured
     * photo; 301 copies a chosen file after size checks; 302 sets a single choice; 303 replaces
     * multi-select chips; and 304 attaches a signature. Except for 302 and 303, each branch relies
     * on currentView being the field layout.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 8:
                if(resultCode==RESULT_OK){
                    try {
                        // the file helpers may throw IOException without declaring it
                        if (false) {
                            throw new IOException();
                        }
                        File file = new File(data.getStringExtra("RESULT_IMAGE_FILE_PATH"));
                        // The setting is in KB with a default of 200, so the limit defaults to 200
                        // × 1024 = 204800 bytes.
                        int maxImageSize = db.advanceMetaDao().getInt("ACTIVITY_IMAGE_MAX_FILE_SIZE", 200) * 1024;
                        File compressed = FileUtils.compressImage(this, file, maxImageSize);

                        // replace the original with the compressed image
                        FileUtils.delete(file);
                        AppUtilsKt.copy(compressed, file);
                        FileUtils.delete(compressed);

                        // The image counts as captured only if the copied file exists afterwards.
                        // The grid is then refreshed. Otherwise the user gets an error message.
                        if (file.exists()) {
                            ActivityMappingView mapping = (ActivityMappingView) currentView.getTag();
                            ImageGridAdapter adapter = photoAdapters.get(mapping.getId());
                            adapter.notifyDataSetChanged();
                        } else {
                            Snackbar.make(
                                    activityNameView,
                                    R.string.photo_capture_error_please_try_again,
                                    Snackbar.LENGTH_SHORT).show();
                        }
                    }
                    catch (IOException e) {
                        timber.log.Timber.d(e);
                        Snackbar.make(activityNameView, R.string.photo_capture_error_please_try_again, Snackbar.LENGTH_LONG).show();
                    }
                }
                break;

            case 300:
                if (resultCode == RESULT_OK && data != null) {
                    ActivityMappingView mapping = (ActivityMappingView) currentView.getTag();
                    Button btnAddPhoto= currentView.findViewById(R.id.btnAddPhoto);
                    // The camera returns a bare file name inside cacheImagesDir. Without one, the
                    // result is ignored.
                    String filename = data.getStringExtra("resultFilename");
                    if(filename==null) {
                        return;
                    }
                    File file = new File(cacheImagesDir, filename);
                    try {
                        // the file helpers may throw IOException without declaring it
                        if (false) {
                            throw new IOException();
                        }
                        int maxImageSize = db.advanceMetaDao().getInt("ACTIVITY_IMAGE_MAX_FILE_SIZE", 200) * 1024;
                        // Compresses first, then watermarks and compresses again when enabled. The
                        // final file is copied back under the original name, so the grid refers to
                        // a stable file name.
                        file = FileUtils.compressImage(this, file, maxImageSize);
                        // Add watermark if necessary here
                        if (imageSettings.isWatermarkEnabled()) {
                            file = addWatermarkAndCompress(file, maxImageSize);
                        }

                        FileUtils.copyFile(file,new File(cacheImagesDir, filename));
                        FileUtils.delete(file);

                        ImageGridAdapter adapter = photoAdapters.get(mapping.getId());
                        // Copies the current list and adds the new photo to the copy, then submits
                        // the copy instead of changing the displayed list. collectDetails sets the
                        // detail's activity item id at save.
                        List<ActivityItemDetail> detailList = new ArrayList<>(adapter.getCurrentList());
                        ActivityItemDetail detail = new ActivityItemDetail(Long.valueOf(mapping.getId()), filename, new File(cacheImagesDir, filename), 1);
                        detailList.add(detail);
                        adapter.submitList(detailList);


                    } catch (IOException e) {
                        timber.log.Timber.d(e);
                        Snackbar.make(btnAddPhoto, R.string.photo_capture_error_please_try_again, Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;

            case 301:
                if (resultCode == RESULT_OK && data != null) {
                    ActivityMappingView mapping = (ActivityMappingView) currentView.getTag();
                    Button btnAddFile = currentView.findViewById(R.id.btnAddFile);
                    Uri uri = data.getData();
                    String filename = FileUtils.getFileName(this, uri);
                    if(filename!=null) {
                        // Turns backslashes into slashes and keeps only the last path segment, so
                        // "dir\\a.pdf" becomes "a.pdf". Empty names and ".." are rejected just
                        // below.
                        filename = new File(filename.replace('\\', '/')).getName();
                    }
                    if(filename==null || filename.isEmpty() || filename.equals("..")) {
                        Snackbar.make(btnAddFile, R.string.error_retrieving_file, Snackbar.LENGTH_LONG).show();
                        return;
                    }
                    // Prefixes the name with a millisecond timestamp and the mapping id, giving
                    // "<17 digits>_42_a.pdf" for mapping 42. This keeps same-named files from
                    // overwriting each other in attachmentsDir.
                    filename = timeProvider.getFirst().format("yyyyMMddHHmmssSSS") + "_" + mapping.getId() + "_" + filename;
                    // check the file size against the limits
                    Cursor returnCursor =
                            getApplicationContext().getContentResolver().query(uri, null, null, null, null);
                    // Reads the size reported by the content provider. A missing size column makes
                    // getLong throw, which the catch turns into a size of 0 that passes both
                    // limits.
                    int fsizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    returnCursor.moveToFirst();
                    long fsize = 0;
                    try {
                        fsize = returnCursor.getLong(fsizeIndex);
                    } catch (RuntimeException e) {
                        timber.log.Timber.d(e);
                    }
                    returnCursor.close();

                    // The per-file limit is in KB. With a maximum of 500, files above 512000 bytes
                    // are refused.
                    if (fsize > (mapping.getMaxFileSize() * 1024)) {
                        // for big size files, prompt error
                        Snackbar.make(btnAddFile, R.string.file_is_too_large, Snackbar.LENGTH_LONG).show();
                        return;
                    }

                    // The running total is the field's listed files, summed as in createFileLayout,
                    // and the new file is added to it. The limit is in KB, like the per-file
                    // limit.
                    long listedSize = 0;
                    for (ActivityItemDetail listed : fileAdapters.get(mapping.getId()).getCurrentList()) {
                        listedSize += new File(attachmentsDir, listed.getS3Path()).length();
                    }
                    mapping.setTotalFileSize(listedSize);
                    // With 300 KB already listed, a new 250 KB file and a 500 KB total limit, 550
                    // KB exceeds the limit and the file is refused.
                    if (mapping.getTotalFileSize() + fsize > (mapping.getMaxTotalFileSize() * 1024L)) {
                        // total size exceeded, prompt
                        Snackbar.make(btnAddFile, R.string.total_file_size_limit_reached, Snackbar.LENGTH_LONG).show();
                        return;
                    }

                    File file = new File(attachmentsDir, filename);
                    try {
                        // The file is copied into attachmentsDir before it is listed. If the copy
                        // fails, nothing is added and an error is shown.
                        FileUtils.copyUriToFile(this, uri, file);

                        AttachmentAdapter adapter = fileAdapters.get(mapping.getId());
                        List<ActivityItemDetail> detailList = new ArrayList<>(adapter.getCurrentList());
                        ActivityItemDetail detail = new ActivityItemDetail(Long.valueOf(mapping.getId()), filename, 1);
                        detailList.add(detail);
                        adapter.submitList(detailList);
                    } catch (IOException e) {
                        timber.log.Timber.d(e);
                        Snackbar.make(btnAddFile, R.string.error_retrieving_file, Snackbar.LENGTH_LONG).show();
                    }
                }
                break;

            case 302:
                if (resultCode == RESULT_OK && data != null) {
                    int pos = data.getIntExtra("RESULT_POS", -1);
                    String result = data.getStringExtra("RESULT_TEXT");
                    TextView tv = (TextView) currentView;

                    // A position of -1 or a missing text leaves the current choice unchanged.
                    // Otherwise the result becomes both the tag, which is the saved value, and the
                    // shown text.
                    if(pos != -1 && result!=null){
                        tv.setTag(result);
                        tv.setText(result);
                    }
                }

                break;

            case 303:
                if (resultCode == RESULT_OK && data != null) {
                    ChipGroup group = (ChipGroup) currentView;
                    String[] array = data.getStringArrayExtra("RESULT_SELECTED");
                    // The previous chips are cleared before adding, so the result replaces the
                    // selection. A null array leaves the group empty.
                    group.removeAllViews();
                    if(array != null) {
                        for (String s: array) {
                            addChoiceChip(s, group);
                        }
                    }
                }

                break;

            case 304:
                if (resultCode == RESULT_OK && data != null) {
                    String filename = data.getStringExtra("resultFilename");
                    File whole = new File(signaturesDir, filename);
                    ActivityMappingView mapping = (ActivityMappingView) currentView.getTag();
                    // Storing the filename on the mapping is what getSignatureValue and saving
                    // read. The preview is decoded from signaturesDir.
                    mapping.setSignature(filename);

                    LinearLayout llSignature = currentView.findViewById(R.id.llSignature);
                    ImageView ivSignature = currentView.findViewById(R.id.ivSignature);
                    Button btnAddSignature = currentView.findViewById(R.id.btnAddSignature);

                    llSignature.setVisibility(View.VISIBLE);
                    btnAddSignature.setVisibility(View.GONE);
                    ivSignature.setImageBitmap(BitmapFactory.decodeFile(whole.getPath()));
                }

                break;
        }
    }

    /**
     * Request codes 300 and 301 identify both the permission request and the activity request that
     * follows it. Other codes are ignored here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 300) {
            openCameraForPhoto();
        } else if (requestCode == 301) {
            openFilePicker();
        }
    }

    /**
     * Opens the camera for the photo field in currentView while mapping.getCount() is below
     * getMaxPhotos(). The photo is named with the activity code and mapping id as prefix and saved
     * under "activities/images". Back-camera use, the flash setting and an image confirmation step
     * are requested. The result comes back as request code 300.
     */
    public final void openCameraForPhoto() {
        String prefix;
        Boolean flashRequired;
        Button btnAddPhoto = currentView.findViewById(R.id.btnAddPhoto);
        ActivityMappingView mapping = (ActivityMappingView) currentView.getTag();
        btnAddPhoto.setEnabled(true);

        if (mapping.getCount() < mapping.getMaxPhotos()) {
            Button btnAdd = currentView.findViewById(R.id.btnAddPhoto);

            mapping = (ActivityMappingView) currentView.getTag();
            AppUtilsKt.hideKeyboard(btnAdd);
            prefix = activityItem.getCode() + "_" + mapping.getId();
            flashRequired = imageSettings.isFlashRequired();

            if (prefix == null) {
                Snackbar.make(btnAdd, R.string.something_went_wrong, Snackbar.LENGTH_LONG).show();
                return;
            }

            Intent camera = new Intent(SetActivityDetailsActivity.this, CameraActivity.class)
                    .putExtra("paramFilePrefix", prefix)
                    .putExtra("paramDirectory", "activities/images")
                    .putExtra("paramFrontCam", false)
                    .putExtra("paramIsFlashRequired", flashRequired)
                    .putExtra("paramHasImageConfirmation", true);
            startActivityForResult(camera, 300);
        } else {
            btnAddPhoto.setEnabled(true);
            Snackbar.make(parentLayout, R.string.maximum_number_of_photos_reached, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a system chooser for a single file of any MIME type while mapping.getCount() is below
     * getMaxFiles(). The result comes back as request code 301.
     */
    public final void openFilePicker() {
        Button btnAddPhoto = currentView.findViewById(R.id.btnAddFile);
        ActivityMappingView mapping = (ActivityMappingView) currentView.getTag();
        btnAddPhoto.setEnabled(true);

        if (mapping.getCount() < mapping.getMaxFiles()) {
            String chooserTitle = "Select File";
            Intent chooseFile = Intent.createChooser(new Intent()
                .setType("*/*")
                .setAction(Intent.ACTION_GET_CONTENT)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false), chooserTitle);
            startActivityForResult(chooseFile, 301);
        } else {
            Snackbar.make(btnAddPhoto, R.string.max_number_of_files_reached, Snackbar.LENGTH_LONG).show();
            btnAddPhoto.setEnabled(true);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            String rationale = "";
            if (TextUtils.isEmpty(rationale)) {
                rationale = getString(R.string.rationale_ask_again);
            }
            String title = "";
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.title_settings_dialog);
            }
            String positiveButton = "";
            if (TextUtils.isEmpty(positiveButton)) {
                positiveButton = getString(android.R.string.ok);
            }
            String negativeButton = "";
            if (TextUtils.isEmpty(negativeButton)) {
                negativeButton = getString(android.R.string.cancel);
            }
            // Shows the EasyPermissions dialog that sends the user to the app's settings screen.
            // Request code 16061 identifies its return.
            new pub.devrel.easypermissions.AppSettingsDialog.Builder(this)
                    .setRationale(rationale).setTitle(title)
                    .setPositiveButton(positiveButton)
                    .setNegativeButton(negativeButton)
                    .setRequestCode(16061)
                    .build()
                    .show();
        }
    }

    /**
     * Read-only screens close at once. Otherwise the fields are scanned until the first one
     * holding a value, using the kinds with a case below. Entered data leads to a confirmation
     * handled by ResetDialogListener. An untouched form gets a dismiss confirmation whose OK
     * performs the normal back action.
     */
    @Override
    public void onBackPressed() {
        AppUtilsKt.hideKeyboard(toolbar);

        if(!isEditable()) {
            super.onBackPressed();
            return;
        }

        boolean isConfirmationNeeded = false;

        for(int i=0; i<fieldsLayout.getChildCount(); i++) {
            LinearLayout ll = (LinearLayout) fieldsLayout.getChildAt(i);
            ActivityMappingView mapping = (ActivityMappingView) ll.getTag();
            ActivityItemKind kind = ActivityItemKind.Companion.fromCode(mapping.getType());

            switch (kind) {
                case CONTACTS:
                    String contactValue = getContactsValue(ll);
                    if(contactValue != null) {
                        isConfirmationNeeded = true;
                    }
                    break;

                case REMARKS:
                    String remarksValue = getRemarksValue(ll);
                    if(remarksValue != null) {
                        isConfirmationNeeded = true;
                    }
                    break;

                case SINGLESELECT:
                    String singleSelectValue = getSingleSelectValue(ll);
                    if(singleSelectValue != null) {
                        isConfirmationNeeded = true;
                    }
                    break;

                case MULTISELECT:
                    String multiSelectValue = getMultiSelectValue(ll.findViewById(R.id.chipGroupMultiSelect));
                    if(multiSelectValue != null) {
                        isConfirmationNeeded = true;
                    }
                    break;

                case NUMERIC:
                    String numericValue = getNumericValue(ll);
                    if(numericValue != null) {
                        isConfirmationNeeded = true;
                    }

                    break;

                case PHOTO:
                    ImageGridAdapter adapter = photoAdapters.get(mapping.getId());
                    if(adapter.getItemCount() > 0) {
                        isConfirmationNeeded = true;
                    }

                    break;

                case FILE:
                    AttachmentAdapter fileAdapter = fileAdapters.get(mapping.getId());
                    if(fileAdapter.getItemCount() > 0) {
                        isConfirmationNeeded = true;
                    }

                    break;
            }

            if(isConfirmationNeeded) {
                break;
            }
        }

        if (isConfirmationNeeded) {
            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
            dialog.setTitle(R.string.alert_break_title);
            dialog.setMessage(R.string.activity_back_confirmation_body);
            dialog.setPositiveButton(android.R.string.ok, new ResetDialogListener(this));
            dialog.setNegativeButton(getString(R.string.cancel), null);
            AppUtilsKt.showDialogSafely(this, dialog.create());

        } else {
            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
            dialog.setTitle(R.string.alert_dismiss_confirmation_title);
            dialog.setMessage(R.string.alert_dismiss_confirmation_body);
            dialog.setPositiveButton(android.R.string.ok, (dialog1, which) -> {
                super.onBackPressed();
            });
            dialog.setNegativeButton(getString(R.string.cancel), null);

            androidx.appcompat.app.AlertDialog alert = dialog.create();
            AppUtilsKt.showDialogSafely(this, alert);
        }
    }

    @Override
    public void onDestroy() {
        // Discards working and unsaved photo copies whenever the activity is destroyed, including
        // when it is recreated. onCreate clears the directory again in that case.
        FileUtils.delete(cacheImagesDir);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward the results to the permission callbacks
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Trims the text and ignores it when blank. Editable chips get a close icon that removes them
     * through ChipRemoveListener, and read-only chips hide the icon.
     */
    public final void addChoiceChip(String text, ChipGroup chipGroup) {
        if(text.trim().length() == 0) {
            return;
        }

        ChipView chip = new ChipView<>(this, text.trim());
        if (isEditable()) {
            chip.setOnCloseIconClickListener(new ChipRemoveListener(chipGroup, chip));
        } else {
            chip.setCloseIconVisible(false);
        }
        chipGroup.addView(chip);
    }

    /**
     * Same trimming and blank rule as addChoiceChip. The close icon uses ChipDeleteListener
     * instead.
     */
    public final void addContactChip(String text, ChipGroup chipGroup) {
        if(text.trim().length() == 0) {
            return;
        }

        ChipView chip = new ChipView<>(this, text.trim());
        if(isEditable()) {
            chip.setOnCloseIconClickListener(new ChipDeleteListener(chipGroup, chip));
        } else {
            chip.setCloseIconVisible(false);
        }
        chipGroup.addView(chip);
    }

    // Collect the details from the corresponding adapter
    public final List<ActivityItemDetail> collectDetails(ActivityMappingView mapping, long activityItemId, ActivityItemKind kind) {
        // Sets the header id on the adapter's detail objects themselves and returns those same
        // objects. Kinds other than PHOTO and FILE give an empty list.
        ArrayList<ActivityItemDetail> items = new ArrayList<>();
        switch (kind) {
            case PHOTO: {
                ImageGridAdapter adapter = photoAdapters.get(mapping.getId());
                for (ActivityItemDetail itemDetail : adapter.getCurrentList()) {
                    itemDetail.setActivityItemId(activityItemId);
                    items.add(itemDetail);
                }
            } break;
            case FILE: {
                AttachmentAdapter adapter = fileAdapters.get(mapping.getId());
                for (ActivityItemDetail itemDetail : adapter.getCurrentList()) {
                    itemDetail.setActivityItemId(activityItemId);
                    items.add(itemDetail);
                }
            } break;
        }

        return items;
    }

}
