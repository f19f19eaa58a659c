/*
 * Shows the child items of one grouped form item in a full-screen dialog, restores their saved
 * answers, and hands the edited answers back to a listener. T reads the children from the item DAO
 * and builds one view per item type through ChoiceViewFactory. It fills each view from answersById
 * or from the stored group rows, then packs the views into weighted horizontal rows inside
 * itemContainer. collectAnswers walks that same row-and-item nesting back into ChoiceItem2 lists,
 * while fillAnswers and fillGroupAnswers do the reverse for conditional pages and sections.
 * Camera, scanner and picker requests leave from onActionSelected and onPermissionGranted and
 * return through onActivityResult under request codes 3, 5 and 6.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.database.AppDatabase;
import app.database.DatabaseHolder;
import app.db.schema.FormAnswerColumn;
import app.db.util.CommonHelpers;
import app.form.ui.ChoiceViewFactory;
import app.model.AnswerRecord;
import app.model.Category;
import app.model.ChoiceItem2;
import app.model.ChoiceOption;
import app.model.Form;
import app.model.FormItem;
import app.pdf.AppPreferences;
import app.pdf.StringUtils;

import com.peldato.pplus2.migrated.R;
import com.zalvolia.pplusformbuilder.activity.ScannerActivity;

import formkit.ui.core.ImageUtils;
import formkit.ui.core.action.ActionType;
import formkit.ui.core.callback.ActionListener;
import formkit.ui.core.callback.MessageSink;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import permissions.request.core.DialogCallback;
import permissions.support.PermissionHelper;

import r1.r.b.l;

/**
 * Implements View.OnClickListener for the close, cancel and save buttons, ActionListener for
 * capture, scan and pick requests, and DialogCallback for the camera permission outcome; T passes
 * this instance twice to the ChoiceViewFactory constructor.
 */
public class ItemGroupDialog extends l implements View.OnClickListener, ActionListener, DialogCallback {

    /**
     * onPermissionGranted compares the granted list against this array's length, so adding a
     * permission here also changes when the camera gets launched.
     */
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    /**
     * Built in T and used afterwards to inflate item views, rebuild group rows and receive
     * captured images, scanned codes and picked image URIs, so every method that reaches it
     * depends on T having run first.
     */
    public ChoiceViewFactory viewBuilder;
    public TextView titleView;
    /**
     * T sets this to false, and collectAnswers sets it to true when a number or double cell of a
     * computational table holds text; only T sets it back to false, so once true it stays true for
     * later collectAnswers calls on this dialog.
     */
    public boolean hasNumericValue;
    /**
     * Passed to the single- and multi-select builders; on save its parent's warning and check
     * views are toggled, so it must already sit inside a parent by the time save is pressed.
     */
    public View footerView;
    /**
     * Loaded at the end of T; collectAnswers reads the date and time placeholder texts from its
     * prefs to tell an unanswered picker from an answered one.
     */
    public AppPreferences preferences;
    /**
     * Cache subfolder forms/files, created in Z; onPermissionGranted places the camera output file
     * image.jpg inside it.
     */
    public File formsDir;
    /**
     * Inflated once in onCreateView and reused afterwards, so the findViewById calls in T always
     * search the same hierarchy.
     */
    public View rootView;
    /**
     * Created in T; onPermissionDenied and the empty-save path in onClick show their messages
     * through it.
     */
    public MessageSink toaster;
    /**
     * Holds the horizontal rows that T builds; onClick hands it to collectAnswers, which reads the
     * answers back with the same row-then-item nesting.
     */
    public LinearLayout itemContainer;
    /**
     * The group item whose children are shown; its id is the parent id passed to each child view
     * builder, and on save its answers field receives the collected list.
     */
    public FormItem surveyItem;
    /**
     * Receives onValueChanged with actionMode and surveyItem after a successful save, and
     * onActionSelected(ActionType.LOAD) on close or cancel.
     */
    public ActionListener listener;
    public ActionType actionMode;
    /**
     * Saved answers keyed by child item id; T casts each value to ChoiceItem2 and reads its value,
     * metadata and data. It is null with the shorter constructor, and T then restores nothing from
     * it, although group children still reload their rows from the answer table.
     */
    public HashMap<Long, Object> answersById;
    public Form form;
    public Category survey;
    /**
     * Nesting depth: T copies it into the group answer query, and the single- and multi-select
     * builders receive whether it is above 0.
     */
    public int level;
    /**
     * Handed unchanged to viewBuilder.extras in T.
     */
    public HashMap<Object, HashMap<String, String>> extras;

    /**
     * Leaves every field null or 0; T dereferences surveyItem, form and survey, so those fields
     * must be assigned before the view gets built.
     */
    public ItemGroupDialog() {
    }

    /**
     * Leaves answersById null and level at 0, so children are built without restored answers and
     * group queries run with level 0.
     */
    public ItemGroupDialog(FormItem surveyItem, ActionListener listener, ActionType actionMode, Form form, Category survey, HashMap<Object,HashMap<String, String>> extras) {
        this.surveyItem = surveyItem;
        this.listener = listener;
        this.actionMode = actionMode;
        this.form = form;
        this.survey = survey;
        this.extras = extras;
    }

    /**
     * Used when answers already exist: answersById supplies each child's saved ChoiceItem2, and
     * level feeds the group queries and the select builders.
     */
    public ItemGroupDialog(FormItem surveyItem, HashMap<Long, Object> answersById, ActionListener listener, ActionType actionMode, Form form, Category survey, int level, HashMap<Object,HashMap<String, String>> extras) {
        this.surveyItem = surveyItem;
        this.listener = listener;
        this.actionMode = actionMode;
        this.answersById = answersById;
        this.form = form;
        this.survey = survey;
        this.level = level;
        this.extras = extras;
    }

    /**
     * Status reports from item views are ignored here.
     */
    @Override
    public void onStatusChanged(ActionType type, String errorMessage) {

    }

    /**
     * Value changes are not acted on; answers are read from the views only when save is pressed in
     * onClick.
     */
    @Override
    public void onValueChanged(ActionType actionType, Object object) {

    }

    /**
     * Starts the camera only when the granted list is as long as CAMERA_PERMISSIONS. The photo
     * goes to formsDir/image.jpg through a FileProvider URI, and the result returns to
     * onActivityResult under request code 3, where viewBuilder.processCapturedImage takes over.
     */
    @Override
    @SuppressLint({"MissingPermission", "NewApi", "HardwareIds"})
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // All requested permissions were granted
        if (perms.size() == CAMERA_PERMISSIONS.length) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The fixed file name means each new capture overwrites the previous file in formsDir.
            File photo = new File(formsDir, "image.jpg");
            Uri uri = FileProvider.getUriForFile(q(), "com.example.surveyapp.provider", photo);
            uri.toString();

            // EXTRA_OUTPUT makes the camera app write the full-size image to that URI instead of
            // returning a small thumbnail in the result intent.
            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            i.putExtra("imageUri", uri.toString());

            startActivityForResult(i, 3, null);
        }
    }

    /**
     * Dispatches on the ordinal of the requested action: 60 opens ScannerActivity, 10 requests the
     * camera permission and 11 opens the image picker, while any other ordinal does nothing.
     * Because the cases use ordinal(), inserting or reordering ActionType constants changes which
     * branch runs. The request codes 5 and 6 used here, plus 3 from onPermissionGranted, are the
     * codes onActivityResult switches on.
     */
    @Override
    public void onActionSelected(ActionType actionType) {
        switch (actionType.ordinal()) {
            case 60: {
                Intent i = new Intent(n(), ScannerActivity.class);
                // When D is null the scan request starts from this dialog, otherwise from D;
                // either way the scanner result is expected under request code 5.
                Fragment parentFragment = D;
                if (parentFragment == null) {
                    startActivityForResult(i, 5, null);
                } else {
                    parentFragment.startActivityForResult(i, 5, null);
                }
                break;
            }
            case 10:
                // This dialog is passed as the DialogCallback with request code 0, and the
                // rationale string comes from the same resource that onPermissionDenied shows
                // later.
                PermissionHelper.requestPermissions(
                        this, getString(R.string.permission_rationale_splash), 0, CAMERA_PERMISSIONS);
                break;
            case 11: {
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                // resolveActivity returns null when no installed app handles ACTION_PICK for
                // images; in that case nothing is started, which avoids an
                // ActivityNotFoundException.
                if (pickIntent.resolveActivity(n().getPackageManager()) != null) {
                    startActivityForResult(pickIntent, 6, null);
                }
                break;
            }
        }

    }


    /**
     * Wires the buttons, sets save visibility from form.status and configures viewBuilder. It then
     * creates one view per child of surveyItem, restores that child's saved answer and packs the
     * views into weighted rows in itemContainer. It reads rootView, so onCreateView must have run,
     * and collectAnswers, onClick and onActivityResult rely on the fields it sets.
     */
    @Override
    public void T(Bundle savedInstanceState) {
        super.N = true;
        titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setText(surveyItem.title);
        rootView.findViewById(R.id.close).setOnClickListener(this);
        rootView.findViewById(R.id.cancel).setOnClickListener(this);
        rootView.findViewById(R.id.save).setOnClickListener(this);
        itemContainer = rootView.findViewById(R.id.surveyContainer);

        // A status below 2 shows save and status 3 hides it; any other status, such as 2, keeps
        // the visibility the layout gives the button.
        if (form.status < 2) {
            rootView.findViewById(R.id.save).setVisibility(View.VISIBLE);
        }
        if (form.status == 3) {
            rootView.findViewById(R.id.save).setVisibility(View.GONE);
        }

        // toaster is created here, so onPermissionDenied and onClick only work after T has run.
        toaster = new MessageSink(q());
        LayoutInflater layoutInflater = LayoutInflater.from(n());
        hasNumericValue = false;
        // groupMode starts false; only the stored-group branch below switches it to true, and it
        // then stays true for the children built after that one.
        viewBuilder = new ChoiceViewFactory(this, layoutInflater, this);
        viewBuilder.form = this.form;
        viewBuilder.category = this.survey;
        viewBuilder.groupMode = false;
        viewBuilder.extras = extras;
        // viewCache and valueCache are static fields of ChoiceViewFactory, so assigning fresh maps
        // here empties them for all code sharing those fields before this dialog's items are
        // built.
        ChoiceViewFactory.viewCache = new HashMap<>();
        ChoiceViewFactory.valueCache = new HashMap<>();
        // The container's tag records which group item the views inside it belong to.
        itemContainer.setTag(surveyItem);
        // The children come back in the DAO's order, which becomes the on-screen order; a null
        // list leaves itemContainer exactly as it was.
        ArrayList<FormItem> choices = DatabaseHolder.txnFormItemDao.getChildItems(surveyItem.id);
        if (choices!=null) {
            LinearLayout itemView = null;
            float itemSum = 0;
            float maxAllowed = 1;
            // Old views are removed so that a repeated build does not append a second copy; an
            // empty child list therefore leaves the container blank.
            itemContainer.removeAllViews();
            // The first child always starts a new row below, because itemSum is 0 and the
            // row-start test holds, so this placeholder is replaced before anything is added to
            // it.
            itemView = new LinearLayout(n());
            float intSum2 = 0;

            for (int idx = 0; idx < choices.size(); idx++) {
                View itemTypeView = new View(n());
                FormItem intSurveyItem = choices.get(idx);

                // WIDTH is a percentage of the row, and a missing value means 100, a full row; a
                // value that Float.parseFloat cannot read throws NumberFormatException and stops
                // the build.
                Object itemwidth = DatabaseHolder.txnItemPropertyDao.getPropertyValue(intSurveyItem.id, "WIDTH");
                float fItemWdith = 100;
                if (itemwidth!=null) {
                    fItemWdith = Float.parseFloat(itemwidth.toString());
                }
                float fItemWdith2 = 0;
                int isLast =0;
                // The next child's width is read only so the current row can be closed early when
                // that child would not fit; for the last child isLast is set instead and
                // fItemWdith2 stays 0.
                if (idx < choices.size() - 1) {
                    FormItem intSurveyItem2 = choices.get(idx + 1);

                    Object itemwidth2 = DatabaseHolder.txnItemPropertyDao.getPropertyValue(intSurveyItem2.id, "WIDTH");
                    if (itemwidth2!=null) {
                        fItemWdith2 = Float.parseFloat(itemwidth2.toString());
                    }else{
                        fItemWdith2 = 100;
                    }
                }else{
                    isLast =1;
                }

                // Both widths become fractions of 1 to match the row's weightSum, e.g. 50 becomes
                // 0.5 and a missing width becomes 1.0.
                fItemWdith2 = fItemWdith2 / 100;
                fItemWdith = fItemWdith / 100;
                ChoiceItem2 selectedChoice = null;

                // An answer exists only when answersById holds the child's id; every branch below
                // that checks selectedChoice writes this answer into the freshly built view.
                if (answersById != null && answersById.containsKey(intSurveyItem.id)) {
                    selectedChoice = (ChoiceItem2) answersById.get(intSurveyItem.id);
                }

                // The type number picks the ChoiceViewFactory builder and the view id the stored
                // value is written into. A type without a case keeps the blank View created above,
                // and that blank view is still placed in a row with its width.
                switch (intSurveyItem.type) {
                    case 1:
                        // Text answers go straight back into the EditText named in each case;
                        // multi-line, number, double and barcode follow the same pattern with
                        // their own view ids.
                        itemTypeView = (LinearLayout) viewBuilder.inflateText(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            ((EditText) itemTypeView.findViewById(R.id.itemText)).setText(selectedChoice.value);
                        }
                        break;
                    case 2:
                        itemTypeView = (LinearLayout) viewBuilder.inflateMultilineItem(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            ((EditText) itemTypeView.findViewById(R.id.itemMultiLine)).setText(selectedChoice.value);
                        }
                        break;
                    case 3:
                        itemTypeView = (LinearLayout) viewBuilder.createNumberView(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            ((EditText) itemTypeView.findViewById(R.id.itemNumber)).setText(selectedChoice.value);
                        }
                        break;
                    case 4:
                        itemTypeView = (LinearLayout) viewBuilder.createDoubleView(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            ((EditText) itemTypeView.findViewById(R.id.itemDouble)).setText(selectedChoice.value);
                        }
                        break;
                    case 5:
                        itemTypeView = (LinearLayout) viewBuilder.createBarcodeView(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            ((EditText) itemTypeView.findViewById(R.id.itemBarcode)).setText(selectedChoice.value);
                        }
                        break;
                    case 6:
                        // Radio answers are matched by button label, ignoring case, and only the
                        // first match is checked; a value with no matching label leaves the group
                        // unchecked.
                        itemTypeView = (LinearLayout) viewBuilder.createRadioItemView(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            RadioGroup radioGroup = (RadioGroup) itemTypeView.findViewById(R.id.itemRadio);
                            int radioChildCount = radioGroup.getChildCount();
                            for (int rc = 0; rc < radioChildCount; rc++) {
                                RadioButton choice = (RadioButton) radioGroup.getChildAt(rc);
                                if (choice.getText().toString().equalsIgnoreCase(selectedChoice.value)) {
                                    choice.setChecked(true);
                                    break;
                                }

                            }
                        }
                        break;
                    case 7:
                        // Checkbox answers are stored tilde-separated, the format collectAnswers
                        // writes; each box whose label equals any part, ignoring case, is checked,
                        // e.g. "Red~Blue" checks the Red box and the Blue box.
                        itemTypeView = (LinearLayout) viewBuilder.createCheckboxItem(intSurveyItem, surveyItem.id);

                        if (selectedChoice != null) {

                            LinearLayout itemCheckbox = (LinearLayout) itemTypeView.findViewById(R.id.itemCheckbox);
                            int checkboxChildCount = itemCheckbox.getChildCount();
                            String selectedCheckbox = selectedChoice.value;
                            String[] checkboxChoices = selectedCheckbox.split("~");

                            for (int chk = 0; chk < checkboxChildCount; chk++) {
                                CheckBox choice = (CheckBox) itemCheckbox.getChildAt(chk);
                                for (String choiceChbx : checkboxChoices) {
                                    if (choice.getText().toString().equalsIgnoreCase(choiceChbx)) {
                                        choice.setChecked(true);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 8:
                        // Image answers hold a base64 string. It is decoded to a bitmap, a 200 by
                        // 200 scaled copy is displayed, and the full bitmap is stored on the
                        // FormItem in the view's tag, which is where collectAnswers encodes it
                        // again on save.
                        itemTypeView = (LinearLayout) viewBuilder.inflateImageItem(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            FormItem itextSurveyItem;
                            ImageView imgControl = (ImageView) itemTypeView.findViewById(R.id.itemImage);
                            itextSurveyItem = (FormItem) imgControl.getTag();
                            String base64Image = selectedChoice.value;
                            if (base64Image != null) {
                                Bitmap bmp = ImageUtils.loadBitmap(base64Image);
                                Bitmap thumbImage = null;
                                if (bmp.getWidth() > bmp.getHeight()) {
                                    thumbImage = ImageUtils.scaleBitmap(bmp, 200, 200);
                                } else {
                                    thumbImage = ImageUtils.scaleBitmap(bmp, 200, 200);
                                }
                                imgControl.setImageBitmap(thumbImage);
                                itextSurveyItem.bitmap = bmp;
                                imgControl.setTag(itextSurveyItem);
                            }

                        }
                        break;
                    case 9:
                        // Signatures follow the same decode, thumbnail and tag steps as images, so
                        // the tag's FormItem keeps the full-size bitmap.
                        itemTypeView = (LinearLayout) viewBuilder.inflateSignature(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            FormItem intSurveySignItem;
                            ImageView imgControl = (ImageView) itemTypeView.findViewById(R.id.itemSignature);
                            intSurveySignItem = (FormItem) imgControl.getTag();
                            String base64Image = selectedChoice.value;
                            if (base64Image != null) {
                                Bitmap bmp = ImageUtils.loadBitmap(base64Image);
                                Bitmap thumbImage = null;
                                if (bmp.getWidth() > bmp.getHeight()) {
                                    thumbImage = ImageUtils.scaleBitmap(bmp, 200, 200);
                                } else {
                                    thumbImage = ImageUtils.scaleBitmap(bmp, 200, 200);
                                }
                                imgControl.setImageBitmap(thumbImage);
                                intSurveySignItem.bitmap = bmp;
                                imgControl.setTag(intSurveySignItem);
                            }
                        }
                        break;
                    case 10:
                        // Labels carry no answer, so nothing is restored for them.
                        itemTypeView = (LinearLayout) viewBuilder.inflateLabelItem(intSurveyItem);
                        break;
                    case 11:
                        // Date and time answers are written back as display text; collectAnswers
                        // later treats text equal to the picker placeholder as unanswered.
                        itemTypeView = (LinearLayout) viewBuilder.createItemView2(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            ((TextView) itemTypeView.findViewById(R.id.itemDate)).setText(selectedChoice.value);
                        }
                        break;
                    case 12:
                        itemTypeView = (LinearLayout) viewBuilder.inflateTime(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            ((TextView) itemTypeView.findViewById(R.id.itemTime)).setText(selectedChoice.value);
                        }
                        break;
                    case 13: {
                        // A group child gets its rows in one of two ways: from the answer map,
                        // where data maps row index to that row's ChoiceItem2 list, or, when no
                        // answer exists, from the stored answer table.
                        itemTypeView = (LinearLayout) viewBuilder.createGroupView(intSurveyItem);
                        FormItem itemSurveyItem;
                        LinearLayout groupView = null;
                        if (selectedChoice != null) {
                            HashMap<Integer, ArrayList<ChoiceItem2>> gitems = (HashMap<Integer, ArrayList<ChoiceItem2>>) selectedChoice.data;
                            // Keys are read as 0 through size-1, so the map must be indexed
                            // densely from 0, which is how collectAnswers fills it with
                            // hgroups.put(im, ...).
                            for (int gri = 0; gri < gitems.size(); gri++) {
                                ArrayList<ChoiceItem2> itemlist = gitems.get(gri);
                                viewBuilder.addGroupRow(itemlist, intSurveyItem, itemTypeView.findViewById(R.id.itemGroup));
                            }

                        } else {
                            // The group's FormItem is taken from the itemGroup view's tag rather
                            // than from intSurveyItem, and its id becomes parentItemId for the
                            // answer queries below.
                            groupView = itemTypeView.findViewById(R.id.itemGroup);
                            TextView itemPreview = itemTypeView.findViewById(R.id.choicePreview);
                            itemSurveyItem = (FormItem) groupView.getTag();
                            viewBuilder.hasError = viewBuilder.hasNonEmptyValue(itemSurveyItem);

                            String groupSummary;
                            Object groupSummaryObj;
                            viewBuilder.groupMode = true;
                            // answerRecord serves as the query record: form, category, parent item
                            // and level stay fixed, while rowIndex is changed for each row.
                            AnswerRecord answerRecord = new AnswerRecord();
                            answerRecord.formTransactionId = form.id;
                            answerRecord.categoryId = survey.id;
                            answerRecord.parentItemId = itemSurveyItem.id;
                            answerRecord.level = level;
                            // The row count drives both the preview text, e.g. 3 becomes "3
                            // item(s)", and the loop below, whose rowIndex runs from 1 up to and
                            // including the count.
                            long totalGroupItems = DatabaseHolder.txnFormAnswerDao.countRows(answerRecord);
                            groupSummary = totalGroupItems + " item(s)";
                            groupSummaryObj = groupSummary;
                            itemPreview.setText(groupSummaryObj.toString());
                            // Rebuild every saved row of the group from the stored answers
                            for (int i = 1; i <= totalGroupItems; i++) {
                                ArrayList<ChoiceItem2> items = new ArrayList<>();
                                answerRecord.rowIndex = i;
                                // Each stored answer of the row becomes one ChoiceItem2; its
                                // FormItem is fetched by itemId to learn the type, which decides
                                // how nested data is loaded.
                                ArrayList<AnswerRecord> answerItems = DatabaseHolder.txnFormAnswerDao.findAnswers(answerRecord);
                                if (answerItems != null && !answerItems.isEmpty()) {
                                    for (AnswerRecord answerItem2 : answerItems) {
                                        ChoiceItem2 choiceItem = new ChoiceItem2();
                                        FormItem groupItem = (FormItem) DatabaseHolder.txnFormItemDao.getItem(answerItem2.itemId);
                                        choiceItem.parentId = itemSurveyItem.id;
                                        switch (groupItem.type) {
                                            case 16:
                                                choiceItem.data = viewBuilder.resolveDisplayValue(groupItem, answerItem2);
                                                break;
                                            // For computational answers, answerItem2 itself
                                            // becomes the query, with parentItemId set to the
                                            // computational item. Each child answer is added to
                                            // the row as its own ChoiceItem2, ahead of the
                                            // computational entry.
                                            case 17:
                                                answerItem2.parentItemId = groupItem.id;
                                                ArrayList<AnswerRecord> compuList = DatabaseHolder.txnFormAnswerDao.findAnswers(answerItem2);
                                                if (compuList != null) {
                                                    for (AnswerRecord compuItem : compuList) {
                                                        ChoiceItem2 cposChice = new ChoiceItem2();
                                                        FormItem computeItem = (FormItem) DatabaseHolder.txnFormItemDao.getItem(compuItem.itemId);
                                                        cposChice.id = computeItem.id;
                                                        cposChice.type = computeItem.type;
                                                        cposChice.value = compuItem.answerText;
                                                        cposChice.metadata = compuItem.metadata;
                                                        items.add(cposChice);
                                                    }
                                                }
                                                break;
                                            // Section answers get their nested display items from
                                            // viewBuilder, using the record whose parentItemId was
                                            // just set to the section's id.
                                            case 24:
                                                answerItem2.parentItemId = groupItem.id;
                                                choiceItem.parentId = itemSurveyItem.id;
                                                choiceItem.data = viewBuilder.loadDisplayItems(answerItem2);
                                                break;
                                        }
                                        // These fields are set for every type after the switch, so
                                        // the switch only contributes data or extra entries.
                                        choiceItem.id = groupItem.id;
                                        choiceItem.type = groupItem.type;
                                        choiceItem.value = answerItem2.answerText;
                                        choiceItem.metadata = answerItem2.metadata;
                                        items.add(choiceItem);
                                    }
                                }
                                // When viewBuilder.skipRowFill is true, the row built from the
                                // stored answers is dropped instead of added to groupView.
                                if (!viewBuilder.skipRowFill) {
                                    viewBuilder.addGroupRow(items, itemSurveyItem, groupView);
                                }
                            }
                        }
                        break;
                    }
                    case 14:
                        // GPS images restore like plain images. When metadata is present the
                        // footer is shown with its tilde-separated parts, the first as timestamp
                        // and the second as location, so stored metadata must contain a tilde for
                        // metaSplit[1] to exist.
                        itemTypeView = (LinearLayout) viewBuilder.inflateGpsImageItem(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            FormItem itextSurveyItem;
                            ImageView imgControl = (ImageView) itemTypeView.findViewById(R.id.itemImageGPS);
                            itextSurveyItem = (FormItem) imgControl.getTag();
                            String base64Image = selectedChoice.value;
                            if (base64Image != null) {
                                Bitmap bmp = ImageUtils.loadBitmap(base64Image);
                                Bitmap thumbImage = null;
                                if (bmp.getWidth() > bmp.getHeight()) {
                                    thumbImage = ImageUtils.scaleBitmap(bmp, 200, 200);
                                } else {
                                    thumbImage = ImageUtils.scaleBitmap(bmp, 200, 200);
                                }
                                imgControl.setImageBitmap(thumbImage);
                                itextSurveyItem.bitmap = bmp;
                                imgControl.setTag(itextSurveyItem);
                            }

                            if (selectedChoice.metadata != null) {
                                itemTypeView.findViewById(R.id.itemImageGPSFooter).setVisibility(View.VISIBLE);

                                String metaData = selectedChoice.metadata;
                                String[] metaSplit = metaData.split("~");
                                ((TextView) itemTypeView.findViewById(R.id.timeStamp)).setText(metaSplit[0]);
                                ((TextView) itemTypeView.findViewById(R.id.location)).setText(metaSplit[1]);
                            }

                        }
                        break;
                    case 15:
                        // Same restore steps as GPS images, using the signature image and the
                        // signature footer.
                        itemTypeView = (LinearLayout) viewBuilder.inflateSignatureGps(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            FormItem intSurveySignItem;
                            ImageView imgControl = (ImageView) itemTypeView.findViewById(R.id.itemSignatureGPS);
                            intSurveySignItem = (FormItem) imgControl.getTag();
                            String base64Image = selectedChoice.value;

                            if (base64Image != null) {
                                Bitmap bmp = ImageUtils.loadBitmap(base64Image);
                                Bitmap thumbImage = null;
                                if (bmp.getWidth() > bmp.getHeight()) {
                                    thumbImage = ImageUtils.scaleBitmap(bmp, 200, 200);
                                } else {
                                    thumbImage = ImageUtils.scaleBitmap(bmp, 200, 200);
                                }
                                imgControl.setImageBitmap(thumbImage);
                                intSurveySignItem.bitmap = bmp;
                                imgControl.setTag(intSurveySignItem);
                            }

                            if (selectedChoice.metadata != null) {
                                itemTypeView.findViewById(R.id.itemSignatureGPSFooter).setVisibility(View.VISIBLE);

                                String metaData = selectedChoice.metadata;
                                String[] metaSplit = metaData.split("~");
                                ((TextView) itemTypeView.findViewById(R.id.timeStamp)).setText(metaSplit[0]);
                                ((TextView) itemTypeView.findViewById(R.id.location)).setText(metaSplit[1]);
                            }
                        }
                        break;
                    case 16:
                        // A conditional answer stores the chosen option in value and the answers
                        // of that option's page, as a ChoiceItem2 list, in data.
                        itemTypeView = (LinearLayout) viewBuilder.createConditionalItem(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            EditText itemControl = itemTypeView.findViewById(R.id.itemConditional);
                            itemControl.setText(selectedChoice.value);
                            FormItem conditionalItem = (FormItem) itemControl.getTag();
                            HashMap<String, View> pages = conditionalItem.pages;
                            // Nothing more is restored when the stored option has no page in the
                            // item's pages map.
                            if (pages.containsKey(selectedChoice.value)) {
                                LinearLayout conditionalContainer = itemTypeView.findViewById(R.id.itemConditionalContainer);
                                // conditionalContainer is passed as the view to search;
                                // findViewById on a view whose own id matches returns that same
                                // view, so showConditionalItem works on the container itself.
                                if (intSurveyItem.type == 16) {
                                    showConditionalItem(selectedChoice.value, conditionalContainer, intSurveyItem.pages);
                                }
                                itemTypeView.findViewById(R.id.check).setVisibility(View.VISIBLE);
                                ChoiceItem2 parentChoice = selectedChoice;
                                ArrayList<ChoiceItem2> criterias = (ArrayList<ChoiceItem2>) parentChoice.data;
                                LinearLayout lNodes = (LinearLayout) pages.get(selectedChoice.value);
                                // The page was just placed in the container, so filling it here
                                // updates what is on screen.
                                fillAnswers(lNodes, criterias);
                            }
                        }
                        break;
                    case 17:
                        // A computational answer carries its total in value and the cell answers
                        // in data; the data list is keyed by id so that fillComputationalAnswers
                        // can look up each cell.
                        itemTypeView = (LinearLayout) viewBuilder.buildComputationalItem(intSurveyItem, surveyItem.id);

                        if (selectedChoice != null) {
                            ((EditText) itemTypeView.findViewById(R.id.computationAnswer)).setText(selectedChoice.value);
                            Object compAns = ((ChoiceItem2) answersById.get(selectedChoice.id)).data;
                            if (compAns != null) {
                                List<ChoiceItem2> selectedCompList = (List<ChoiceItem2>) compAns;
                                HashMap<Long, Object> compAnswersById = new HashMap<>();

                                for (ChoiceItem2 answercom : selectedCompList) {
                                    compAnswersById.put(answercom.id, answercom);
                                }
                                fillComputationalAnswers(itemTypeView, compAnswersById);
                            }
                        }
                        break;
                    case 18:
                        // Report items restore like radio items: the first button whose label
                        // matches the value, ignoring case, is checked.
                        itemTypeView = (LinearLayout) viewBuilder.createReportItemView(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {

                            RadioGroup radioReportGroup = (RadioGroup) itemTypeView.findViewById(R.id.itemReport);
                            int radioReportChildCount = radioReportGroup.getChildCount();
                            for (int rpc = 0; rpc < radioReportChildCount; rpc++) {
                                RadioButton choice = (RadioButton) radioReportGroup.getChildAt(rpc);
                                if (choice.getText().toString().equalsIgnoreCase(selectedChoice.value)) {
                                    choice.setChecked(true);
                                    break;
                                }

                            }
                        }
                        break;
                    case 19:
                        // Grid items get no restored answer in this dialog.
                        itemTypeView = (LinearLayout) viewBuilder.createGridItemView(intSurveyItem);
                        break;
                    case 25:
                        itemTypeView = (LinearLayout) viewBuilder.createGridItem2(intSurveyItem);
                        break;
                    case 22:
                        itemTypeView = (LinearLayout) viewBuilder.inflateQuestionItem(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            ((EditText) itemTypeView.findViewById(R.id.imageAnswer)).setText(selectedChoice.value);
                        }
                        break;
                    case 23:
                        // Single- and multi-select builders receive footerView and whether this
                        // dialog is nested, that is, whether level is above 0.
                        itemTypeView = viewBuilder.inflateSingleSelect(intSurveyItem, surveyItem.id, footerView, (level > 0));
                        if (selectedChoice != null) {
                            ((EditText) itemTypeView.findViewById(R.id.itemSingleSelect)).setText(selectedChoice.value);
                        }
                        break;
                    case 30: {
                        itemTypeView = viewBuilder.buildMultiSelectView(intSurveyItem, surveyItem.id, footerView, (level > 0));
                        TextView tvControl = (TextView) itemTypeView.findViewById(R.id.itemMultiSelect);
                        if (selectedChoice != null) {
                            // The stored value is tilde-separated, and each part becomes a
                            // ChoiceOption label in the view's tag, the list collectAnswers reads
                            // and joins back with tildes; e.g. "A~B" yields options A and B.
                            List<String> items = Arrays.asList(selectedChoice.value.split("~"));
                            ArrayList<ChoiceOption> selectedItems = new ArrayList<>();
                            for (String item : items) {
                                ChoiceOption option = new ChoiceOption();
                                option.label = item;
                                selectedItems.add(option);
                            }
                            tvControl.setTag(selectedItems);
                            tvControl.setText(StringUtils.joinOrDefault(items, ",", tvControl.getHint().toString()));
                        } else {
                            // An empty list rather than null means collectAnswers still records
                            // this item, with an empty string as its value.
                            tvControl.setTag(new ArrayList<ChoiceOption>());
                        }

                        break;
                    }
                    case 24: {
                        // Child 0 of the section is skipped; each item layout inside the following
                        // children is filled from the section's answer list through
                        // fillGroupAnswers.
                        LinearLayout section = (LinearLayout) viewBuilder.inflateSection(intSurveyItem);
                        itemTypeView = section;
                        if (selectedChoice != null) {
                            for (int sc = 1; sc < section.getChildCount(); sc++) {
                                LinearLayout sectionlayout = (LinearLayout) section.getChildAt(sc);
                                if (sectionlayout != null) {
                                    for (int sl = 0; sl < sectionlayout.getChildCount(); sl++) {
                                        View view = sectionlayout.getChildAt(sl);
                                        LinearLayout sItemView = (LinearLayout) view;
                                        fillGroupAnswers(sItemView, (ArrayList<ChoiceItem2>) selectedChoice.data);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 29:
                        // File answers have the form "name^rest", and only the part before the
                        // first caret is shown. The caret is escaped because split takes a regular
                        // expression, where a bare ^ anchors rather than matches.
                        itemTypeView = (LinearLayout) viewBuilder.createFileItem(intSurveyItem, surveyItem.id);
                        if (selectedChoice != null) {
                            TextView fileNameTextView = (TextView) itemTypeView.findViewById(R.id.fileName);
                            fileNameTextView.setVisibility(View.VISIBLE);
                            String[] parts = selectedChoice.value.split("\\^");
                            String fileName = parts[0];
                            fileNameTextView.setText(fileName);
                        }
                        break;
                }
                // Items share a row until their width fractions fill it
                itemSum = itemSum + fItemWdith;
                intSum2 = itemSum + fItemWdith2;
                // fItemWdith equals itemSum only when the sum was 0 before this child, that is,
                // for the first child or right after a row was closed, so this is the row-start
                // test; adding to 0 is exact in float, so the equality holds reliably.
                if (fItemWdith == itemSum) {
                    itemView = new LinearLayout(n());
                    itemView.setOrientation(LinearLayout.HORIZONTAL);
                    itemView.setWeightSum(1);
                }
                // A width of 0 with weight fItemWdith against weightSum 1 gives the child that
                // fraction of the row, e.g. 0.5 for half.
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, fItemWdith);
                itemParams.setMargins(1, 0, 1, 0);
                itemView.addView(itemTypeView, itemParams);
                // A row is closed when the next child would overflow it, when it is already full,
                // or at the last child. Example: widths 60 then 60 give intSum2 1.2 on the first
                // child, so that row holds one child and the second child starts its own.
                if (intSum2 > maxAllowed || itemSum >= maxAllowed || isLast == 1) {
                    LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    headerParams.setMargins(0, 0, 0, 5);
                    itemContainer.addView(itemView, headerParams);
                    // Resetting itemSum is what lets the next child pass the row-start test above.
                    itemSum = 0;
                }

            }
        }
        // preferences is loaded last; collectAnswers needs it for the date and time placeholders,
        // so saving before T finishes would not find it.
        preferences = AppPreferences.getInstance(n());
    }

    /**
     * Routes results by the request codes this dialog uses: 3 for camera capture, 5 for the
     * barcode scan and 6 for the gallery pick. Each result reaches viewBuilder only on RESULT_OK,
     * so a cancelled request changes nothing, and every code, handled or not, is also passed to
     * super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StringBuilder sb = new StringBuilder();
        sb.append("Request Code: ");
        sb.append(requestCode);
        sb.append(" ResultCode: ");
        sb.append(resultCode);
        sb.append(" IntentData: ");
        sb.append(data);


        switch(requestCode) {
            case 3:
                n();
                if(resultCode == Activity.RESULT_OK){
                    viewBuilder.processCapturedImage();
                }
                break;
            case 5:
                n();
                if (resultCode == Activity.RESULT_OK) {
                    // The scanner returns its text under the SCAN_RESULT extra, which viewBuilder
                    // then places into the barcode field it is waiting on.
                    String contents = data.getStringExtra("SCAN_RESULT");
                    viewBuilder.onBarcodeScanned(contents);
                }
                break;
            case 6:
                n();
                if(resultCode == Activity.RESULT_OK){
                    // The picker returns the chosen image as the intent's data URI.
                    Uri selectedImage = data.getData();
                    viewBuilder.onImageUriPicked(selectedImage);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates formsDir under the cache directory, including any missing parent folders, so that
     * onPermissionGranted can later create the camera output file there.
     */
    @Override
    public void Z(Bundle savedInstanceState) {
        super.Z(savedInstanceState);
        formsDir = new File(q().getCacheDir(), "forms/files");
        if (!formsDir.exists()) {
            formsDir.mkdirs();
        }
    }

    /**
     * Builds a title-less Dialog whose content is an empty RelativeLayout, with a yellow window
     * background, a window stretched to match the parent in both directions and the full-screen
     * flag set.
     */
    @Override
    public Dialog c1(Bundle savedInstanceState) {

        RelativeLayout mLayout = new RelativeLayout(n());

        mLayout.setLayoutParams(new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog mDialog = new Dialog(n());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mLayout);
        mDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.YELLOW));
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus,
        // even if a text field is focused first.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return mDialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is kept across calls, so a second call returns the same view, and T sees the
        // hierarchy built the first time.
        if(rootView == null ) {

            rootView = inflater.inflate(R.layout.item_group_dialog, container);
        }

        return rootView;
    }

    /**
     * Shows the same rationale string used for the request and asks again no further, so the
     * camera is not opened on this path.
     */
    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        toaster.showMessage(getString(R.string.permission_rationale_splash));
    }

    /**
     * Reads the option currently entered in a conditional view and returns the answers on that
     * option's page, with parentItem as their parent; an option without a page yields an empty
     * list.
     */
    public final ArrayList<ChoiceItem2> getConditionalAnswers(View child, FormItem parentItem) {
        ArrayList<ChoiceItem2> parentConditional  = new ArrayList<>();
        EditText itemControl = child.findViewById(R.id.itemConditional);
        FormItem itemSurveyItem = (FormItem) itemControl.getTag();
        HashMap<String, View> pages = itemSurveyItem.pages;
        // The page key is the exact EditText text, so a value that differs only in case or spacing
        // finds no page.
        if (pages.containsKey(itemControl.getText().toString())) {
            LinearLayout lNodes = (LinearLayout) pages.get(itemControl.getText().toString());
            parentConditional = collectAnswers(lNodes,parentItem);
        }
        return parentConditional;
    }

    /**
     * Walks rows, then item views tagged with their FormItem, the nesting T builds in
     * itemContainer and that conditional pages and sections share. Each answered item becomes a
     * ChoiceItem2 whose parentId is parentItem.id. Text-like items are skipped when blank, while
     * group, file and section items are always included; conditional and section items recurse
     * into their nested content.
     */
    public final ArrayList<ChoiceItem2> collectAnswers(LinearLayout lNodes,FormItem parentItem ) {
        ArrayList<ChoiceItem2> parentConditional = new ArrayList<>();
        for(int idx = 0;idx<lNodes.getChildCount();idx++) {

            // Each child here must be a LinearLayout row, and each row child a LinearLayout tagged
            // with a FormItem; any other view in those positions causes a ClassCastException.
            LinearLayout pageView = (LinearLayout) lNodes.getChildAt(idx);
            for (int pdx = 0; pdx < pageView.getChildCount(); pdx++) {

                LinearLayout slidePageView = (LinearLayout) pageView.getChildAt(pdx);
                FormItem surveyItem = (FormItem) slidePageView.getTag();
                // A fresh ChoiceItem2 is made for each item view, and only the branches that find
                // an answer add it.
                ChoiceItem2 choice = new ChoiceItem2();
                choice.parentId = parentItem.id;
                switch (surveyItem.type) {
                    case 1: {
                        EditText itemText = slidePageView.findViewById(R.id.itemText);
                        // The answer is kept only when getTrimmedLength is above 0; the stored
                        // value is the full text as entered.
                        if(CommonHelpers.getTrimmedLength(itemText)>0) {

                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            choice.value = itemText.getText().toString();
                            parentConditional.add(choice);
                        }

                        break;
                    }
                    case 2: {
                        EditText itemMultiLineText = slidePageView.findViewById(R.id.itemMultiLine);
                        if(CommonHelpers.getTrimmedLength(itemMultiLineText)>0) {

                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            choice.value = itemMultiLineText.getText().toString();
                            parentConditional.add(choice);
                        }
                        break;
                    }
                    case 3: {
                        EditText itemNumber = slidePageView.findViewById(R.id.itemNumber);
                        if(CommonHelpers.getTrimmedLength(itemNumber)>0) {

                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            choice.value = itemNumber.getText().toString();
                            parentConditional.add(choice);
                        }
                        break;
                    }
                    case 4: {
                        EditText itemDouble = slidePageView.findViewById(R.id.itemDouble);
                        if(CommonHelpers.getTrimmedLength(itemDouble)>0) {

                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            choice.value = itemDouble.getText().toString();
                            parentConditional.add(choice);
                        }
                        break;
                    }
                    case 5: {
                        EditText itemBarcode = slidePageView.findViewById(R.id.itemBarcode);
                        if(CommonHelpers.getTrimmedLength(itemBarcode)>0) {

                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            choice.value = itemBarcode.getText().toString();
                            parentConditional.add(choice);
                        }
                        break;
                    }
                    case 6: {
                        RadioGroup itemRadio = slidePageView.findViewById(R.id.itemRadio);
                        int gSelectedOpt = itemRadio.getCheckedRadioButtonId();
                        // getCheckedRadioButtonId returns -1 when nothing is checked, so only a
                        // checked button passes; its label is stored, matching how T and
                        // fillGroupAnswers restore radios by label.
                        if (gSelectedOpt > 0) {
                            RadioButton radioBtn = (RadioButton) itemRadio.getChildAt(itemRadio.indexOfChild(itemRadio.findViewById(itemRadio.getCheckedRadioButtonId())));
                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            choice.value = radioBtn.getText().toString();
                            parentConditional.add(choice);
                        }
                        break;
                    }
                    case 7: {
                        LinearLayout itemCheckbox = (LinearLayout) slidePageView.findViewById(R.id.itemCheckbox);
                        int checkboxChildCount = itemCheckbox.getChildCount();
                        getClass().getSimpleName();
                        ArrayList<String> selectedItems = new ArrayList<String>();
                        for (int cIterator = 0; cIterator < checkboxChildCount; cIterator++) {
                            CheckBox cbx = (CheckBox) itemCheckbox.getChildAt(cIterator);
                            if (cbx.isChecked()) {
                                selectedItems.add(cbx.getText().toString());
                            }
                        }
                        // Checked labels are joined with tildes, e.g. Red and Blue give
                        // "Red~Blue", the format T and fillAnswers split; when no box is checked
                        // nothing is added.
                        if (selectedItems.size() > 0) {

                            StringBuilder sb = new StringBuilder();
                            for (int vIterator = 0; vIterator < selectedItems.size(); vIterator++) {
                                sb.append(selectedItems.get(vIterator));
                                if (vIterator < selectedItems.size() - 1) {
                                    sb.append("~");
                                }
                            }
                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            String selectedValues = sb.toString();
                            choice.value = selectedValues;
                            parentConditional.add(choice);
                        }
                        break;
                    }
                    case 11: {
                        TextView dateView = (TextView) slidePageView.findViewById(R.id.itemDate);
                        // The placeholder comes from the open_date_picker preference, or from the
                        // string resource when that preference is unset; a date view still showing
                        // it, ignoring case, counts as unanswered.
                        String dateDefault = preferences.prefs.getString("open_date_picker",null) == null ?getString(R.string.open_date_picker)  :preferences.prefs.getString("open_date_picker",null) ;
                        if (!dateView.getText().toString().equalsIgnoreCase(dateDefault)) {
                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            choice.value = dateView.getText().toString();
                            parentConditional.add(choice);
                        }
                        break;
                    }
                    case 12: {
                        TextView timeView = (TextView) slidePageView.findViewById(R.id.itemTime);
                        // Same placeholder rule as dates, using the open_time_picker preference
                        // and resource.
                        String timeDefault = preferences.prefs.getString("open_time_picker",null) == null ?getString(R.string.open_time_picker) :preferences.prefs.getString("open_time_picker",null) ;
                        if (!timeView.getText().toString().equalsIgnoreCase(timeDefault)) {
                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            choice.value = timeView.getText().toString();
                            parentConditional.add(choice);
                        }
                        break;
                    }
                    case 13: {
                        // Each child of itemGroup is one row whose tag holds that row's
                        // ChoiceItem2 list. Rows are stored by index from 0, the layout T reads
                        // back, and the group is added even when it has no rows.
                        LinearLayout groupItem = (LinearLayout) slidePageView.findViewById(R.id.itemGroup);
                        int grp = groupItem.getChildCount();
                        choice.id = surveyItem.id;
                        choice.type = surveyItem.type;
                        HashMap<Integer, ArrayList<ChoiceItem2>> hgroups = new HashMap<>();
                        for (int im = 0; im < grp; im++) {
                            ArrayList<ChoiceItem2> items1 = (ArrayList<ChoiceItem2>) groupItem.getChildAt(im).getTag();
                            if (items1 != null) {
                                for (int mi = 0; mi < items1.size(); mi++) {
                                    ChoiceItem2 ich = items1.get(mi);
                                    String value = ich.value;
                                }

                            }
                            hgroups.put(im, items1);

                        }
                        choice.data = hgroups;
                        parentConditional.add(choice);
                        break;
                    }
                    case 14: {
                        ImageView imgControl = (ImageView) slidePageView.findViewById(R.id.itemImageGPS);
                        // A GPS image counts only when a tag is set and the drawable is not the
                        // camera_gps placeholder, compared by constant state. Its value is the
                        // tag's full bitmap encoded again, or null when no bitmap was kept.
                        if(imgControl.getDrawable()!=null && imgControl.getTag()!=null ){
                            if (!imgControl.getDrawable().getConstantState().equals(G().getDrawable(R.drawable.camera_gps).getConstantState())){
                                FormItem itextSurveyItem;
                                itextSurveyItem = (FormItem) imgControl.getTag();
                                String base64Image = null;
                                if(itextSurveyItem!=null && itextSurveyItem.bitmap!=null) {
                                    base64Image = ImageUtils.encodeBitmap(itextSurveyItem.bitmap);
                                }
                                choice.id = surveyItem.id;
                                choice.type = surveyItem.type;
                                choice.value = base64Image;
                                parentConditional.add(choice);
                            }
                        }
                        break;
                    }
                    case 15: {
                        ImageView imgSignControl = (ImageView) slidePageView.findViewById(R.id.itemSignatureGPS);
                        // Same rule as GPS images, with sign_gps as the placeholder that means no
                        // signature was taken.
                        if(imgSignControl.getDrawable()!=null && imgSignControl.getTag()!=null ) {
                            if (!imgSignControl.getDrawable().getConstantState().equals(G().getDrawable(R.drawable.sign_gps).getConstantState())){
                                FormItem intSurveySignItem;
                                intSurveySignItem = (FormItem) imgSignControl.getTag();
                                String base64Image = null;
                                if(intSurveySignItem!=null&& intSurveySignItem.bitmap!=null) {
                                    base64Image = ImageUtils.encodeBitmap(intSurveySignItem.bitmap);
                                }
                                choice.id = surveyItem.id;
                                choice.type = surveyItem.type;
                                choice.value = base64Image;
                                parentConditional.add(choice);
                            }
                        }
                        break;
                    }
                    case 8: {
                        ImageView imgImgControl = (ImageView) slidePageView.findViewById(R.id.itemImage);
                        // Plain images use the camera drawable as their unanswered placeholder.
                        if(imgImgControl.getDrawable()!=null && imgImgControl.getTag()!=null ) {
                            if (!imgImgControl.getDrawable().getConstantState().equals(G().getDrawable(R.drawable.camera).getConstantState())){
                                FormItem itextSurveyItem;
                                itextSurveyItem = (FormItem) imgImgControl.getTag();
                                String base64Image = null;
                                if(itextSurveyItem!=null&& itextSurveyItem.bitmap!=null) {
                                    base64Image = ImageUtils.encodeBitmap(itextSurveyItem.bitmap);
                                }
                                choice.id = surveyItem.id;
                                choice.type = surveyItem.type;
                                choice.value = base64Image;
                                parentConditional.add(choice);
                            }
                        }
                        break;
                    }
                    case 9: {
                        ImageView imgSignImgControl = (ImageView) slidePageView.findViewById(R.id.itemSignature);
                        // Plain signatures use the sign drawable as their unanswered placeholder.
                        if(imgSignImgControl.getDrawable()!=null && imgSignImgControl.getTag()!=null ) {
                            if (!imgSignImgControl.getDrawable().getConstantState().equals(G().getDrawable(R.drawable.sign).getConstantState())) {

                                FormItem intSurveySignItem;
                                intSurveySignItem = (FormItem) imgSignImgControl.getTag();
                                String base64Image = null;
                                if (intSurveySignItem != null && intSurveySignItem.bitmap != null) {
                                    base64Image = ImageUtils.encodeBitmap(intSurveySignItem.bitmap);
                                }
                                choice.id = surveyItem.id;
                                choice.type = surveyItem.type;
                                choice.value = base64Image;
                                parentConditional.add(choice);
                            }
                        }
                        break;
                    }
                    case 22: {
                        EditText qItemGroup = (EditText) slidePageView.findViewById(R.id.imageAnswer);
                        // The question answer is tested with getTextLength rather than
                        // getTrimmedLength, the same as the conditional choice below.
                        if(CommonHelpers.getTextLength(qItemGroup)>0) {

                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            choice.value = qItemGroup.getText().toString();
                            parentConditional.add(choice);
                        }
                        break;
                    }
                    case 16: {
                        EditText itemConditional = slidePageView.findViewById(R.id.itemConditional);
                        if(CommonHelpers.getTextLength(itemConditional)>0) {

                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            choice.value = itemConditional.getText().toString();

                            // The conditional's page answers are collected recursively into data,
                            // the list fillAnswers consumes when the dialog is rebuilt.
                            choice.data = getConditionalAnswers(slidePageView,surveyItem);
                            parentConditional.add(choice);
                        }
                        break;
                    }
                    case 17: {
                        // Each child after the first holds one computational table; its cells become answers
                        for (int sp = 0; sp < slidePageView.getChildCount() - 1; sp++) {
                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            // Using sp + 1 skips child 0, so the loop runs once for each child
                            // after it.
                            View computeItem = slidePageView.getChildAt(sp + 1);
                            ArrayList<ChoiceItem2> computedPairs = new ArrayList<>();
                            LinearLayout itemComputationalLayout = computeItem.findViewById(R.id.itemComputational);
                            int computeRows = itemComputationalLayout.getChildCount();
                            ChoiceItem2 compChoice = null;
                            // Cells are read row by row: empty number cells become "0", while
                            // empty double and computational cells become "0.0".
                            for (int rm = 0; rm < itemComputationalLayout.getChildCount(); rm++) {
                                LinearLayout rowItem = (LinearLayout) itemComputationalLayout.getChildAt(rm);
                                for (int cl = 0; cl < rowItem.getChildCount(); cl++) {
                                    compChoice = new ChoiceItem2();
                                    LinearLayout cellItem = (LinearLayout) rowItem.getChildAt(cl);
                                    FormItem item = (FormItem) cellItem.getTag();
                                    Object value = item.title;
                                    compChoice.parentId = surveyItem.id;

                                    switch (item.type) {
                                        case 3: {
                                            EditText itemNumber1 = cellItem.findViewById(R.id.itemNumber);
                                            compChoice.id = item.id;
                                            compChoice.type = item.type;
                                            if (CommonHelpers.getTextLength(itemNumber1) <= 0) {
                                                compChoice.value = "0";
                                            } else {
                                                compChoice.value = itemNumber1.getText().toString();
                                                // Only number and double cells mark a numeric value;
                                                // a computational answer cell never does.
                                                hasNumericValue = true;

                                            }
                                            computedPairs.add(compChoice);
                                            break;
                                        }
                                        case 4: {
                                            EditText itemDouble1 = cellItem.findViewById(R.id.itemDouble);
                                            compChoice.id = item.id;
                                            compChoice.type = item.type;
                                            if (CommonHelpers.getTextLength(itemDouble1) <= 0) {
                                                compChoice.value = "0.0";
                                            } else {
                                                compChoice.value = itemDouble1.getText().toString();
                                                hasNumericValue = true;
                                            }
                                            computedPairs.add(compChoice);
                                            break;
                                        }
                                        case 17: {
                                            EditText itemAnswer = cellItem.findViewById(R.id.itemAnswer);
                                            compChoice.id = item.id;
                                            compChoice.type = item.type;
                                            if (CommonHelpers.getTextLength(itemAnswer) <= 0) {
                                                compChoice.value = "0.0";
                                            } else {
                                                compChoice.value = itemAnswer.getText().toString();
                                            }
                                            computedPairs.add(compChoice);
                                            break;
                                        }
                                    }

                                }
                            }
                            // When no cell has ever held a number, the table yields no answers at
                            // all.
                            if (!hasNumericValue) {
                                computedPairs = null;
                            }
                            ArrayList<ChoiceItem2> computedItems = new ArrayList<>();
                            if (computedPairs != null) {
                                // The pair whose id is the computational item itself becomes the
                                // answer, and its data is the computedItems list of the other
                                // cells. Since data references that same list, cells after it are
                                // still included: cells A, total, B give total with data [A, B].
                                for (ChoiceItem2 choiceItem : computedPairs) {
                                    if(choiceItem.id!=surveyItem.id){
                                        computedItems.add(choiceItem);
                                    }else {
                                        choiceItem.data = computedItems;
                                        parentConditional.add(choiceItem);
                                    }
                                }

                            }

                        }
                        break;
                    }
                    case 23: {
                        EditText ssItemText = (EditText) slidePageView.findViewById(R.id.itemSingleSelect);
                        // Single-select answers follow the same non-blank rule as text.
                        if (CommonHelpers.getTrimmedLength(ssItemText) > 0) {

                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            choice.value = ssItemText.getText().toString();
                            parentConditional.add(choice);
                        }
                        break;
                    }
                    case 30: {
                        TextView itemMultiSelect = (TextView) slidePageView.findViewById(R.id.itemMultiSelect);
                        // A multi-select with a tag is always added; its value joins the tag's
                        // option labels with tildes, giving "" for an empty list.
                        if(itemMultiSelect.getTag()!=null) {

                            ArrayList<ChoiceOption> msItems = (ArrayList<ChoiceOption>) itemMultiSelect.getTag();
                            if (msItems != null) {

                                ArrayList<String> selectedItms = new ArrayList<>();
                                for (ChoiceOption option : msItems) {
                                    selectedItms.add(option.label);
                                }

                                String selectedValues = TextUtils.join("~", selectedItms);
                                choice.value = selectedValues;
                            }
                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            parentConditional.add(choice);
                        }
                        break;
                    }
                    case 18: {
                        RadioGroup itemReport = slidePageView.findViewById(R.id.itemReport);
                        int rdSelectedOpt = itemReport.getCheckedRadioButtonId();
                        // Report selections follow the radio rule: only a checked button, stored
                        // by its label.
                        if (rdSelectedOpt > 0) {
                            RadioButton radioBtn = (RadioButton) itemReport.getChildAt(itemReport.indexOfChild(itemReport.findViewById(itemReport.getCheckedRadioButtonId())));
                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            choice.value = radioBtn.getText().toString();
                            parentConditional.add(choice);
                        }
                        break;
                    }
                    case 29: {
                        FormItem intSurveySignItem;
                        ImageView imgDocumentControl = (ImageView) slidePageView.findViewById(R.id.itemFile);
                        // File answers take fileData from the tag FormItem and are added even when
                        // fileData is null.
                        intSurveySignItem = (FormItem) imgDocumentControl.getTag();

                        choice.id = surveyItem.id;
                        choice.type = surveyItem.type;
                        choice.value = intSurveySignItem.fileData;
                        parentConditional.add(choice);

                        break;
                    }
                    case 24: {
                        long parentId = form.id;
                        long categoryId = survey.id;
                        AppDatabase answerDao = DatabaseHolder.txnFormAnswerDao;
                        StringBuilder whereBuilder = new StringBuilder();
                        // whereBuilder receives the three column conditions in the order their
                        // arguments are bound below.
                        CommonHelpers.appendWithSuffixes(FormAnswerColumn.FORM_TRANSACTION_ID, whereBuilder, " = ?", " AND ");
                        CommonHelpers.appendWithSuffixes(FormAnswerColumn.CATEGORY_ID, whereBuilder, " = ?", " AND ");
                        StringBuilder whereClause = whereBuilder.append(FormAnswerColumn.PARENT_ITEM_ID.toString())
                                .append(" = ?");
                        answerDao.open();
                        // Clear the top-level answers of this form and category before re-reading the section
                        try {
                            SQLiteDatabase database = answerDao.database;
                            String tableName = answerDao.tableName;
                            String selection = whereClause.toString();
                            // The arguments fill the placeholders in column order: form
                            // transaction id, then category id, then 0 for the parent item id.
                            String[] selectionArgs = new String[3];
                            selectionArgs[0] = String.valueOf(parentId);
                            selectionArgs[1] = String.valueOf(categoryId);
                            selectionArgs[2] = String.valueOf(0L);
                            database.delete(tableName, selection, selectionArgs);
                        } catch (Exception e) {
                            // A failed delete is only printed, and collecting the section goes on
                            // regardless.
                            e.printStackTrace();
                        }
                        ArrayList<ChoiceItem2> sreferences = new ArrayList<>();
                        LinearLayout group = slidePageView;
                        int groupAnswers = group.getChildCount();
                        // Section content starts at child 1, and each item layout inside is
                        // collected recursively with the section item as parent.
                        for (int sc = 1; sc < group.getChildCount(); sc++) {
                            LinearLayout sectionlayout = (LinearLayout) group.getChildAt(sc);
                            if (sectionlayout != null) {
                                for (int sl = 0; sl < sectionlayout.getChildCount(); sl++) {
                                    View view = sectionlayout.getChildAt(sl);
                                    LinearLayout sItemView = (LinearLayout) view;
                                    sreferences.addAll(collectAnswers(sItemView, surveyItem));
                                }
                            }
                        }
                        // sreferences is never null here, so the section entry is always added,
                        // followed by each nested answer; nested answers therefore appear both in
                        // the section's data and at the top level of the result.
                        if (sreferences != null) {
                            choice.id = surveyItem.id;
                            choice.type = surveyItem.type;
                            choice.data = sreferences;
                            parentConditional.add(choice);
                            for (ChoiceItem2 ref : sreferences) {
                                parentConditional.add(ref);
                            }
                        }

                        break;
                    }
                }
            }
        }
        return parentConditional;
    }

    /**
     * Replaces whatever the itemConditionalContainer under slidePageView holds with the page for
     * option s, full width and with a 5 px bottom margin; an option without a page leaves the
     * container empty.
     */
    public final void showConditionalItem(String s, View slidePageView, HashMap<String, View> pages) {
        LinearLayout conditionalContainer = (LinearLayout) slidePageView.findViewById(R.id.itemConditionalContainer);
        conditionalContainer.removeAllViews();
        LinearLayout.LayoutParams conditionalParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        conditionalParams.setMargins(0, 0, 0, 5);
        if (pages.get(s) != null)
            conditionalContainer.addView((LinearLayout) pages.get(s), conditionalParams);
    }


    /**
     * Writes stored cell answers back into a computational table. Each cell's FormItem id is
     * looked up in hashMap, and only when the stored id and type both match is a number or double
     * cell filled; other cell types and missing entries stay as built.
     */
    public final void fillComputationalAnswers(View view, HashMap<Long, Object>hashMap) {
        LinearLayout itemComputationalLayout = view.findViewById(R.id.itemComputational);
        for (int rm = 0; rm < itemComputationalLayout.getChildCount(); rm++) {
            LinearLayout rowItem = (LinearLayout) itemComputationalLayout.getChildAt(rm);
            for (int cl = 0; cl < rowItem.getChildCount(); cl++) {
                LinearLayout cellItem = (LinearLayout) rowItem.getChildAt(cl);
                FormItem item = (FormItem) cellItem.getTag();
                // Both callers fill the map with Long ids, so the lookup key is a Long as well.
                ChoiceItem2 aItem2 = (ChoiceItem2) hashMap.get(new Long(item.id));
                if(aItem2!=null)
                if(item.id==aItem2.id&&item.type==aItem2.type) {
                    switch (item.type) {
                        case 3:
                            EditText itemNumber1 = cellItem.findViewById(R.id.itemNumber);
                            itemNumber1.setText(aItem2.value);
                            break;
                        case 4:
                            EditText itemDouble = cellItem.findViewById(R.id.itemDouble);
                            itemDouble.setText(aItem2.value);
                            break;
                    }
                }
            }
        }
    }



    /**
     * Restores answers into a conditional page made of rows of tagged item views. For each
     * non-null answer it scans every row for the item with the same id and writes the value by
     * type, and nested conditionals recurse into their selected page. Time, image, signature and
     * other types without a case are matched but left unchanged.
     */
    public final void fillAnswers(LinearLayout lNodes, ArrayList<ChoiceItem2> criterias) {
        for(ChoiceItem2 pAnsChoice : criterias) {
            if (pAnsChoice!=null) {
                long id = pAnsChoice.id;
                for (int idx = 0; idx < lNodes.getChildCount(); idx++) {
                    LinearLayout pageView = (LinearLayout) lNodes.getChildAt(idx);
                    for (int pdx = 0; pdx < pageView.getChildCount(); pdx++) {
                        View sView = pageView.getChildAt(pdx);
                        int schildCount = ((LinearLayout) sView).getChildCount();
                        LinearLayout slidePage = (LinearLayout) sView;
                        FormItem surveyItem = (FormItem) sView.getTag();
                        String itemValue = surveyItem.title;

                        // Only the id is compared here, not the type.
                        if (id == surveyItem.id) {
                            switch (surveyItem.type) {
                                case 1: {
                                    EditText itemText = slidePage.findViewById(R.id.itemText);
                                    itemText.setText(pAnsChoice.value);
                                    break;
                                }
                                case 2: {
                                    EditText itemMultiLineText = slidePage.findViewById(R.id.itemMultiLine);
                                    itemMultiLineText.setText(pAnsChoice.value);
                                    break;
                                }
                                case 3: {
                                    EditText itemNumber = slidePage.findViewById(R.id.itemNumber);
                                    itemNumber.setText(pAnsChoice.value);
                                    break;
                                }
                                case 4: {
                                    EditText itemDouble = slidePage.findViewById(R.id.itemDouble);
                                    itemDouble.setText(pAnsChoice.value);
                                    break;
                                }
                                case 5: {
                                    EditText itemBarcode = slidePage.findViewById(R.id.itemBarcode);
                                    itemBarcode.setText(pAnsChoice.value);
                                    break;
                                }
                                case 6: {
                                    // A RADIOGROUP_TYPE of IMAGE, ignoring case, means buttons are
                                    // matched by their String tag instead of their label.
                                    Object radioOtherVis = DatabaseHolder.txnItemPropertyDao.getPropertyValue(surveyItem.id, "RADIOGROUP_TYPE");
                                    boolean showRadioText = true;
                                    if(radioOtherVis!=null){
                                        showRadioText = !radioOtherVis.toString().equalsIgnoreCase("IMAGE");
                                    }
                                    RadioGroup itemRadioVS = (RadioGroup) slidePage.findViewById(R.id.itemRadio);
                                    EditText objEdit = (EditText) slidePage.findViewById(R.id.fieldOthers);
                                    int noRadioView = itemRadioVS.getChildCount();
                                    String radioAnsValue = pAnsChoice.value;
                                    String[] optValuesRadio = radioAnsValue.split("~");
                                    for(int rv = 0; rv < noRadioView; ++rv) {
                                        RadioButton objRadioButton = (RadioButton) itemRadioVS.getChildAt(rv);
                                        // A value without a tilde selects by label or tag,
                                        // ignoring case. A tilde-separated value selects its first
                                        // part and shows fieldOthers, e.g. "Other~blue" checks
                                        // Other and puts blue in the field.
                                        if (optValuesRadio.length <= 1 && !radioAnsValue.contains("~")) {
                                            if (showRadioText) {
                                                if (objRadioButton.getText().toString().equalsIgnoreCase(radioAnsValue)) {
                                                    objRadioButton.setChecked(true);
                                                    break;
                                                }
                                            } else {
                                                String valRadio = (String) objRadioButton.getTag();
                                                if (valRadio.equalsIgnoreCase(radioAnsValue)) {
                                                    objRadioButton.setChecked(true);
                                                    break;
                                                }
                                            }
                                        } else {
                                            // "option~other text": select the option and show the extra text
                                            if (showRadioText) {
                                                if (objRadioButton.getText().toString().equalsIgnoreCase(optValuesRadio[0])) {
                                                    objRadioButton.setChecked(true);
                                                    if (optValuesRadio.length > 1) {
                                                        objEdit.setText(optValuesRadio[1]);
                                                    }
                                                    objEdit.setVisibility(View.VISIBLE);

                                                    break;
                                                }
                                            } else {
                                                String valRadio = (String) objRadioButton.getTag();
                                                if (valRadio.equalsIgnoreCase(optValuesRadio[0])) {
                                                    objRadioButton.setChecked(true);
                                                    if (optValuesRadio.length > 1) {
                                                        objEdit.setText(optValuesRadio[1]);
                                                    }
                                                    objEdit.setVisibility(View.VISIBLE);

                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                                case 7: {
                                    // A CHECKBOX_TYPE of IMAGE switches matching from label to
                                    // tag, as for radios.
                                    Object checkBoxOtherVis = DatabaseHolder.txnItemPropertyDao.getPropertyValue(surveyItem.id, "CHECKBOX_TYPE");
                                    boolean showCheckboxText = true;
                                    if(checkBoxOtherVis!=null){
                                        showCheckboxText = !checkBoxOtherVis.toString().equalsIgnoreCase("IMAGE");
                                    }
                                    LinearLayout itemCheckboxCS = (LinearLayout) slidePage.findViewById(R.id.itemCheckbox);
                                    EditText objEditText = (EditText) slidePage.findViewById(R.id.fieldOthers);

                                    int checkboxChildCountCS = itemCheckboxCS.getChildCount();
                                    String optValues = pAnsChoice.value;
                                    String[] optValuesCS = optValues.split("~");
                                    for(int createSliderCS = 0; createSliderCS < checkboxChildCountCS; ++createSliderCS) {
                                        CheckBox cbx = (CheckBox)itemCheckboxCS.getChildAt(createSliderCS);
                                        for (String val : optValuesCS) {
                                            if (showCheckboxText) {
                                                if (cbx.getText().toString().equalsIgnoreCase(val)) {
                                                    // Only a part exactly equal to "Others", case
                                                    // included, reveals fieldOthers, which receives the
                                                    // last tilde-separated part; e.g. "A~Others~free
                                                    // text" checks A and Others and sets the field to
                                                    // free text.
                                                    if (val.equals("Others")) {
                                                        objEditText.setVisibility(View.VISIBLE);
                                                        objEditText.setText(optValuesCS[optValuesCS.length - 1]);
                                                    }

                                                    cbx.setChecked(true);
                                                    break;
                                                }
                                            } else {
                                                String valCheckbox = (String)cbx.getTag();
                                                if (valCheckbox.equalsIgnoreCase(val)) {
                                                    if (val.equals("Others")) {
                                                        objEditText.setVisibility(View.VISIBLE);
                                                        objEditText.setText(optValuesCS[optValuesCS.length - 1]);
                                                    }

                                                    cbx.setChecked(true);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                                case 11: {
                                    TextView itemDate = (TextView) slidePage.findViewById(R.id.itemDate);
                                    itemDate.setText(pAnsChoice.value);
                                    break;
                                }
                                // Sets the chosen option, shows check and hides warning, puts that
                                // option's page in the container and fills it recursively from the
                                // answer's data.
                                case 16: {
                                    EditText itemConditional = slidePage.findViewById(R.id.itemConditional);
                                    itemConditional.setText(pAnsChoice.value);
                                    View separator = slidePage.findViewById(R.id.check);
                                    separator.setVisibility(View.VISIBLE);
                                    slidePage.findViewById(R.id.warning).setVisibility(View.GONE);
                                    HashMap<String, View> pages = surveyItem.pages;
                                    showConditionalItem(pAnsChoice.value, slidePage, pages);
                                    fillAnswers((LinearLayout) pages.get(pAnsChoice.value), (ArrayList<ChoiceItem2>) pAnsChoice.data);
                                    break;
                                }
                                case 23: {
                                    EditText ssItemText = (EditText) slidePage.findViewById(R.id.itemSingleSelect);
                                    ssItemText.setText(pAnsChoice.value);
                                    break;
                                }
                                case 30: {
                                    TextView itemMultiSelect = (TextView) slidePage.findViewById(R.id.itemMultiSelect);
                                    itemMultiSelect.setText(pAnsChoice.value);
                                    break;
                                }
                            }
                            // Stop scanning this row once the matching item is filled
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores answers into section or conditional content. Unlike fillAnswers, an item view also
     * matches when its id equals the answer's parentId, and scanning goes on after a match, so one
     * answer can fill several views.
     */
    public final void fillGroupAnswers(LinearLayout lNodes, ArrayList<ChoiceItem2> criterias) {
        for(ChoiceItem2 pAnsChoice : criterias) {
            if (pAnsChoice!=null) {
                long id = pAnsChoice.id;
                for (int idx = 0; idx < lNodes.getChildCount(); idx++) {
                    LinearLayout pageView = (LinearLayout) lNodes.getChildAt(idx);
                    for (int pdx = 0; pdx < pageView.getChildCount(); pdx++) {
                        View sView = pageView.getChildAt(pdx);
                        LinearLayout slidePage = (LinearLayout) sView;
                        FormItem surveyItem = (FormItem) sView.getTag();
                        boolean cond = surveyItem.id==pAnsChoice.parentId;
                        // && binds tighter than ||, so the test reads as (same type and same id)
                        // or parent match; on a parent match the answer's value is applied
                        // according to the view's own type.
                        if (pAnsChoice.type == surveyItem.type && id == surveyItem.id|| cond) {
                            switch (surveyItem.type) {
                                case 1: {
                                    EditText itemText = slidePage.findViewById(R.id.itemText);
                                    itemText.setText(pAnsChoice.value);
                                    break;
                                }
                                case 2: {
                                    EditText itemMultiLineText = slidePage.findViewById(R.id.itemMultiLine);
                                    itemMultiLineText.setText(pAnsChoice.value);
                                    break;
                                }
                                case 3: {
                                    EditText itemNumber = slidePage.findViewById(R.id.itemNumber);
                                    itemNumber.setText(pAnsChoice.value);
                                    break;
                                }
                                case 4: {
                                    EditText itemDouble = slidePage.findViewById(R.id.itemDouble);
                                    itemDouble.setText(pAnsChoice.value);
                                    break;
                                }
                                case 5: {
                                    EditText itemBarcode = slidePage.findViewById(R.id.itemBarcode);
                                    itemBarcode.setText(pAnsChoice.value);
                                    break;
                                }
                                case 6: {
                                    RadioGroup itemRadio1 = slidePage.findViewById(R.id.itemRadio);
                                    int rcc = itemRadio1.getChildCount();
                                    for (int ci = 0; ci < rcc; ci++) {
                                        RadioButton cbx = (RadioButton) itemRadio1.getChildAt(ci);
                                        if (cbx.getText().toString().equalsIgnoreCase(pAnsChoice.value)) {
                                            cbx.setChecked(true);
                                            break;
                                        }
                                    }
                                    break;
                                }
                                case 7: {
                                    LinearLayout itemCheckboxCS = (LinearLayout) slidePage.findViewById(R.id.itemCheckbox);

                                    int checkboxChildCountCS = itemCheckboxCS.getChildCount();
                                    // Checkbox values split on tildes as everywhere else, but this
                                    // variant has no "Others" field handling.
                                    String[] optValuesCS = pAnsChoice.value.split("~");
                                    for (int createSliderCS = 0; createSliderCS < checkboxChildCountCS; ++createSliderCS) {
                                        CheckBox cbx = (CheckBox) itemCheckboxCS.getChildAt(createSliderCS);
                                        for (String val : optValuesCS) {
                                            if (cbx.getText().toString().equalsIgnoreCase(val)) {
                                                cbx.setChecked(true);
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                }
                                case 11: {
                                    TextView itemDate = slidePage.findViewById(R.id.itemDate);
                                    itemDate.setText(pAnsChoice.value);
                                    break;
                                }
                                case 12: {
                                    TextView itemTime = slidePage.findViewById(R.id.itemTime);
                                    itemTime.setText(pAnsChoice.value);
                                    break;
                                }
                                // Images in sections restore with the same decode, thumbnail and
                                // tag steps as in T, including the tilde-separated GPS footer.
                                case 14: {
                                    ImageView imgControl = slidePage.findViewById(R.id.itemImageGPS);
                                    FormItem itextSurveyItem;
                                    itextSurveyItem = (FormItem) imgControl.getTag();
                                    String base64Image = pAnsChoice.value;
                                    if (base64Image != null) {
                                        Bitmap bmp = ImageUtils.loadBitmap(base64Image);
                                        Bitmap thumbImage = null;
                                        if (bmp.getWidth() > bmp.getHeight()) {
                                            thumbImage = ImageUtils.scaleBitmap(bmp, 200, 200);
                                        } else {
                                            thumbImage = ImageUtils.scaleBitmap(bmp, 200, 200);
                                        }
                                        imgControl.setImageBitmap(thumbImage);
                                        itextSurveyItem.bitmap = bmp;
                                        imgControl.setTag(itextSurveyItem);
                                    }
                                    if (pAnsChoice.metadata != null) {
                                        slidePage.findViewById(R.id.itemImageGPSFooter).setVisibility(View.VISIBLE);

                                        String metaData = pAnsChoice.metadata;
                                        String[] metaSplit = metaData.split("~");
                                        ((TextView) slidePage.findViewById(R.id.timeStamp)).setText(metaSplit[0]);
                                        ((TextView) slidePage.findViewById(R.id.location)).setText(metaSplit[1]);
                                    }
                                    break;
                                }
                                case 15: {
                                    ImageView imgSignControl = slidePage.findViewById(R.id.itemSignatureGPS);
                                    FormItem intSurveySignItem;
                                    intSurveySignItem = (FormItem) imgSignControl.getTag();
                                    String base64SignImage = pAnsChoice.value;
                                    if (base64SignImage != null) {
                                        Bitmap bmpSign = ImageUtils.loadBitmap(base64SignImage);
                                        Bitmap thumbSignImage = null;
                                        if (bmpSign.getWidth() > bmpSign.getHeight()) {
                                            thumbSignImage = ImageUtils.scaleBitmap(bmpSign, 200, 200);
                                        } else {
                                            thumbSignImage = ImageUtils.scaleBitmap(bmpSign, 200, 200);
                                        }
                                        imgSignControl.setImageBitmap(thumbSignImage);
                                        intSurveySignItem.bitmap = bmpSign;
                                        imgSignControl.setTag(intSurveySignItem);
                                    }
                                    if (pAnsChoice.metadata != null) {
                                        slidePage.findViewById(R.id.itemSignatureGPSFooter).setVisibility(View.VISIBLE);

                                        String metaData = pAnsChoice.metadata;
                                        String[] metaSplit = metaData.split("~");
                                        ((TextView) slidePage.findViewById(R.id.timeStamp)).setText(metaSplit[0]);
                                        ((TextView) slidePage.findViewById(R.id.location)).setText(metaSplit[1]);
                                    }
                                    break;
                                }
                                case 8: {
                                    ImageView imgImgControl = slidePage.findViewById(R.id.itemImage);
                                    FormItem itextSurveyItem1;
                                    itextSurveyItem1 = (FormItem) imgImgControl.getTag();
                                    String base64Image1 = pAnsChoice.value;
                                    if (base64Image1 != null) {
                                        Bitmap bmp = ImageUtils.loadBitmap(base64Image1);
                                        Bitmap thumbImage = null;
                                        if (bmp.getWidth() > bmp.getHeight()) {
                                            thumbImage = ImageUtils.scaleBitmap(bmp, 200, 200);
                                        } else {
                                            thumbImage = ImageUtils.scaleBitmap(bmp, 200, 200);
                                        }
                                        imgImgControl.setImageBitmap(thumbImage);
                                        itextSurveyItem1.bitmap = bmp;
                                        imgImgControl.setTag(itextSurveyItem1);
                                    }
                                    break;
                                }
                                case 9: {
                                    ImageView imgSCANControl = (ImageView) slidePage.findViewById(R.id.itemSignature);
                                    FormItem itextSurveySCNSignItem;
                                    itextSurveySCNSignItem = (FormItem) imgSCANControl.getTag();
                                    String base64SCNImage = pAnsChoice.value;
                                    if (base64SCNImage != null) {
                                        Bitmap bmpSign = ImageUtils.loadBitmap(base64SCNImage);
                                        Bitmap thumbSignImage = null;
                                        if (bmpSign.getWidth() > bmpSign.getHeight()) {
                                            thumbSignImage = ImageUtils.scaleBitmap(bmpSign, 200, 200);
                                        } else {
                                            thumbSignImage = ImageUtils.scaleBitmap(bmpSign, 200, 200);
                                        }
                                        imgSCANControl.setImageBitmap(thumbSignImage);
                                        itextSurveySCNSignItem.bitmap = bmpSign;
                                        imgSCANControl.setTag(itextSurveySCNSignItem);
                                    }
                                    break;
                                }
                                case 22: {
                                    EditText qItemGroup = slidePage.findViewById(R.id.imageAnswer);
                                    qItemGroup.setText(pAnsChoice.value);
                                    break;
                                }
                                // The page map comes from the conditional EditText's tag, and the
                                // page is shown and filled only when the answer's option has one.
                                case 16: {
                                    EditText itemConditional = slidePage.findViewById(R.id.itemConditional);
                                    itemConditional.setText(pAnsChoice.value);
                                    HashMap<String, View> pages = ((FormItem) itemConditional.getTag()).pages;
                                    if (pages.containsKey(pAnsChoice.value)) {
                                        LinearLayout conditionalContainer = slidePage.findViewById(R.id.itemConditionalContainer);
                                        if (surveyItem.type == 16) {
                                            showConditionalItem(pAnsChoice.value, conditionalContainer, surveyItem.pages);
                                        }
                                        slidePage.findViewById(R.id.check).setVisibility(View.VISIBLE);
                                        fillAnswers((LinearLayout) pages.get(pAnsChoice.value), (ArrayList<ChoiceItem2>) pAnsChoice.data);
                                    }
                                    break;
                                }
                                case 17: {
                                    ((EditText) slidePage.findViewById(R.id.computationAnswer)).setText(pAnsChoice.value);
                                    // Cell answers are looked up in answersById rather than in
                                    // pAnsChoice.data, so answersById must be non-null and must
                                    // hold this answer's id.
                                    Object compAns = ((ChoiceItem2) answersById.get(pAnsChoice.id)).data;
                                    if (compAns != null) {
                                        HashMap<Long, Object> compAnswers = new HashMap<Long, Object>();
                                        List<ChoiceItem2> pcoiceItem2 = (List<ChoiceItem2>) compAns;
                                        for (ChoiceItem2 ic2 : pcoiceItem2) {
                                            compAnswers.put(new Long(ic2.id), ic2);
                                        }
                                        fillComputationalAnswers(slidePage, compAnswers);
                                    }
                                    break;
                                }
                                case 18: {
                                    RadioGroup itemReport = slidePage.findViewById(R.id.itemReport);
                                    int rcc = itemReport.getChildCount();
                                    for (int ci = 0; ci < rcc; ci++) {
                                        RadioButton cbx = (RadioButton) itemReport.getChildAt(ci);
                                        if (cbx.getText().toString().equalsIgnoreCase(pAnsChoice.value)) {
                                            cbx.setChecked(true);
                                            break;
                                        }
                                    }
                                    break;
                                }
                                // Nested sections recurse into each item layout from child 1 with
                                // the section answer's own data list.
                                case 24: {
                                    for (int sc = 1; sc < slidePage.getChildCount(); sc++) {
                                        LinearLayout sectionlayout = (LinearLayout) slidePage.getChildAt(sc);
                                        if (sectionlayout != null) {
                                            for (int sl = 0; sl < sectionlayout.getChildCount(); sl++) {
                                                fillGroupAnswers((LinearLayout) sectionlayout.getChildAt(sl), (ArrayList<ChoiceItem2>) pAnsChoice.data);
                                            }
                                        }
                                    }
                                    break;
                                }
                                // fileData is put on the tag FormItem so that collectAnswers
                                // returns it unchanged, and the name before the first caret is
                                // shown.
                                case 29: {
                                    ImageView imgDocumentControl = slidePage.findViewById(R.id.itemFile);
                                    FormItem intSurveySignItem1 = (FormItem) imgDocumentControl.getTag();
                                    String fileData = pAnsChoice.value;
                                    if (fileData != null) {
                                        intSurveySignItem1.fileData = fileData;
                                        TextView fileNameTextView = (TextView) slidePage.findViewById(R.id.fileName);
                                        fileNameTextView.setText(pAnsChoice.value.split("\\^")[0]);
                                    }

                                    break;
                                }
                                case 23: {
                                    EditText ssItemText = slidePage.findViewById(R.id.itemSingleSelect);
                                    ssItemText.setText(pAnsChoice.value);
                                    break;
                                }
                                case 30: {
                                    TextView msItemText = slidePage.findViewById(R.id.itemMultiSelect);
                                    msItemText.setText(pAnsChoice.value);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Save collects the answers from itemContainer with surveyItem as parent. A non-empty result
     * marks the footer's parent as answered, stores the list on surveyItem and notifies listener
     * with actionMode. Close and cancel notify listener with ActionType.LOAD without collecting
     * anything.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save) {
            ArrayList<ChoiceItem2> pTemplates = collectAnswers(itemContainer,surveyItem);
            if (!pTemplates.isEmpty()) {
                ((View) footerView.getParent()).findViewById(R.id.warning).setVisibility(View.GONE);
                ((View) footerView.getParent()).findViewById(R.id.check).setVisibility(View.VISIBLE);
                surveyItem.answers = pTemplates;
                listener.onValueChanged(actionMode, surveyItem);
                b1(false, false);
            }else{
                // On this path b1 is not called, and surveyItem.answers keeps its previous value.
                toaster.showMessage("Cannot save an empty survey.");
            }
        } else if (id == R.id.close || id == R.id.cancel) {
            listener.onActionSelected(ActionType.LOAD);
            b1(false , false);
        }
    }
}
