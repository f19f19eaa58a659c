/*
 * Runs when the Yes button of the clone confirmation is pressed, and duplicates each selected form
 * transaction into a fresh one. The selection comes from the activity's itemAdapter. The new
 * transaction row and the final attendance and attachment rows go through activity.db, while the
 * Form and answer copies go through the static DataLayer layers, which are initialised with the
 * application object when still null. Each selected item is handled on its own, with its own code,
 * copy and rows, before the loop moves to the next. A modal result dialog closes the action.
 */
package app.forms.listener;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import androidx.appcompat.app.AlertDialog;

import app.attendance.model.Attendance;
import app.attendance.model.AttendanceAttachment;
import app.attendance.model.FormTransaction;
import app.cloud.LocationProvider;
import app.dao.CategoryItemMapDao;
import app.dao.FormAnswerLayer;
import app.dao.FormDao;
import app.dao.ItemDao;
import app.core.forms.data.source.DataLayer;
import app.db.schema.FormAnswerColumn;
import app.db.schema.FormTransactionColumn;
import app.model.AnswerRecord;
import app.model.Category;
import app.form.model.Form;
import app.model.FormItem;
import formkit.android.core.ImageUtils;
import app.model.Location2;
import app.ui.AppUtilsKt;

import com.peldato.data.cache.room.model.Forms;
import com.peldato.pplus2.base.PPlusApplication;
import com.peldato.pplus2.forms.activity.FormsItemListActivity;
import com.peldato.pplus2.migrated.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CloneFormsListener implements DialogInterface.OnClickListener {
    public final FormsItemListActivity activity;

    public CloneFormsListener(FormsItemListActivity activity) {
        this.activity = activity;
    }

    /**
     * Clones the selected forms: for each form a new {@link FormTransaction}
     * is inserted whose code is composed from the form name, the current time
     * and a running number. The source {@link Form} and its answers are copied
     * under that code; the answers are then stored as new {@link Attendance}
     * records, image answers together with {@link AttendanceAttachment} rows.
     * If the copy fails, the new transaction is deleted again. Finally the
     * number of cloned forms is shown.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Looks up the form definition for the activity's formId once for the whole batch; its
        // name starts each clone's code and its id becomes each new transaction's formId.
        Forms forms = activity.db.formsDao().findFormById(activity.formId);

        // the selected forms; their count is shown in the result message
        List<FormTransaction> selectedForms = activity.itemAdapter.selectedItems;
        // Counts only items whose copy succeeded; the result message shows it next to the number
        // selected, for example 2 of 3.
        int cloneCount = 0;

        // Running number for the code suffix; it rises for every selected item, including ones
        // that fail, so the third selected item always gets _C3.
        int index = 0;
        for (FormTransaction form : selectedForms) {
            index += 1;
            // Example: a form named Survey gives Survey_<yyyyMMddHHmmss>_C1 for the first item;
            // the suffix keeps the codes of one batch distinct although they share the same
            // timestamp.
            String formCode = forms.getName()
                    + "_" + activity.settingsStore.clock().formatNow("yyyyMMddHHmmss")
                    + "_C" + index;

            // create a new form transaction with the running code
            FormTransaction formTransaction = new FormTransaction();
            formTransaction.setFormId(forms.getId());
            formTransaction.setTransactionCode(formCode);
            formTransaction.setStatus(1);
            // Created and modified dates use an ISO-style pattern with a literal Z, unlike the
            // yyyy-MM-dd HH:mm:ss pattern used for the copied Form below, so the two stores hold
            // different date formats.
            formTransaction.setCreatedDate(activity.settingsStore.clock().formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            formTransaction.setModifiedDate(activity.settingsStore.clock().formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            formTransaction.setForSending(0);
            formTransaction.setNewEntry(1);
            formTransaction.setIsFinalized(0);
            activity.db.formsDao().insertTransaction(formTransaction);

            // The insert's result is not used, so the row is read back by its code to get the id
            // needed for the attachment rows and for deleting it later; if nothing is found, this
            // item is skipped and not counted.
            FormTransaction newFormTransaction = activity.db.formsDao().findTransactionByCode(formCode);
            if (newFormTransaction != null) {
                // copy the selected form and all its answers under the new code
                String newCode = newFormTransaction.getTransactionCode();
                String sourceCode = form.getTransactionCode();
                // Every DataLayer field is checked before use and, while it is still null,
                // DataLayer.init runs with the application object; the same guard repeats before
                // each layer access below.
                if (DataLayer.formTransactionLayer == null) {
                    DataLayer.init(PPlusApplication.Companion.getApp());
                }
                FormDao formTransactionLayer = DataLayer.formTransactionLayer;
                // The source Form is the record kept in the DataLayer store under the selected
                // transaction's code; without it nothing can be copied and cloned stays false.
                Form sourceForm = formTransactionLayer.findByCode(sourceCode);
                boolean cloned;
                if (sourceForm == null) {
                    cloned = false;
                } else {
                    if (DataLayer.formAnswerLayer == null) {
                        DataLayer.init(PPlusApplication.Companion.getApp());
                    }
                    FormAnswerLayer answerLayer = DataLayer.formAnswerLayer;
                    String sourceFormCode = sourceForm.code;
                    StringBuilder query = new StringBuilder();
                    // Builds SELECT A.* joining the answer table, named by
                    // answerLayer.databaseName, to txn_form_transaction on the transaction id,
                    // filtered by transaction code; the code is bound as a ? argument rather than
                    // concatenated.
                    query.append("SELECT A.*").append(" FROM ")
                            .append(answerLayer.databaseName).append(" A JOIN ").append("txn_form_transaction")
                            .append(" B ON A.")
                            .append(FormAnswerColumn.FORM_TRANSACTION_ID).append(" = B.")
                            .append(FormTransactionColumn.ID).append(" WHERE B.")
                            .append(FormTransactionColumn.CODE.toString())
                            .append(" = ? ");
                    // The database is opened outside the try, so only errors in the query or in
                    // reading rows fall back to null and mark the copy as failed.
                    answerLayer.openDatabase();
                    ArrayList<AnswerRecord> sourceAnswers;
                    try {
                        sourceAnswers = answerLayer.readAnswers(
                                answerLayer.database.rawQuery(query.toString(), new String[]{sourceFormCode}));
                    } catch (Exception e) {
                        e.printStackTrace();
                        sourceAnswers = null;
                    }
                    // A source with no answers counts as not cloned, the same as a read error.
                    if (sourceAnswers != null && sourceAnswers.size() != 0) {
                        // The loaded Form object itself becomes the copy: its id is set to 0 for
                        // the insert, its code points to the new transaction, and its created,
                        // modified and transaction dates all take the current time.
                        sourceForm.id = 0L;
                        sourceForm.code = newCode;
                        sourceForm.createdDate = activity.settingsStore.clock().formatNow("yyyy-MM-dd HH:mm:ss");
                        sourceForm.modifiedDate = activity.settingsStore.clock().formatNow("yyyy-MM-dd HH:mm:ss");
                        sourceForm.transactionDate = activity.settingsStore.clock().formatNow("yyyy-MM-dd HH:mm:ss");
                        if (DataLayer.formTransactionLayer == null) {
                            DataLayer.init(PPlusApplication.Companion.getApp());
                        }
                        FormDao formInsertLayer = DataLayer.formTransactionLayer;
                        long newFormId = formInsertLayer.insert(sourceForm);
                        // A positive id from insert is taken as success; each copied answer is
                        // then re-pointed to that id, stamped with the current time and passed to
                        // saveAnswer one at a time before cloned is set.
                        if (newFormId > 0L) {
                            for (AnswerRecord answer : sourceAnswers) {
                                answer.transactionId = newFormId;
                                answer.lastUpdatedDate = activity.settingsStore.clock().formatNow("yyyy-MM-dd HH:mm:ss");
                                if (DataLayer.formAnswerLayer == null) {
                                    DataLayer.init(PPlusApplication.Companion.getApp());
                                }
                                FormAnswerLayer answerInsertLayer = DataLayer.formAnswerLayer;
                                answerInsertLayer.saveAnswer(answer);
                            }
                            cloned = true;
                        } else {
                            cloned = false;
                        }
                    } else {
                        cloned = false;
                    }
                }
                if (cloned) {
                    // store the copied answers of the new form as response records
                    if (DataLayer.formTransactionLayer == null) {
                        DataLayer.init(PPlusApplication.Companion.getApp());
                    }
                    FormDao formLayer = DataLayer.formTransactionLayer;
                    // The copy is read back by the new code; its id keys the answer lookups and
                    // the attendance rows, and its formId selects the categories.
                    Form newForm = formLayer.findByCode(newFormTransaction.getTransactionCode());

                    // load the answers of every category of the form
                    if (DataLayer.categoryLayer == null) {
                        DataLayer.init(PPlusApplication.Companion.getApp());
                    }
                    CategoryItemMapDao mapLayer = DataLayer.categoryLayer;
                    ArrayList<Category> categories = mapLayer.getCategories(newForm.formId);
                    // Answers are gathered per category of the form; with no categories, nothing
                    // is written to the attendance or attachment tables.
                    if (categories != null && categories.size() > 0) {

                        // Both lists collect rows across all categories and are stored in two bulk
                        // calls after the loop.
                        ArrayList<Attendance> cloneAttendances = new ArrayList<>();
                        ArrayList<AttendanceAttachment> cloneAttachments = new ArrayList<>();
                        for (Category category : categories) {
                            AnswerRecord answerParms = new AnswerRecord();
                            answerParms.transactionId = newForm.id;
                            answerParms.categoryId = category.id;

                            if (DataLayer.formAnswerLayer == null) {
                                DataLayer.init(PPlusApplication.Companion.getApp());
                            }
                            FormAnswerLayer answerLayer = DataLayer.formAnswerLayer;
                            // Finds the copied answers of this category by new transaction id and
                            // category id; a null result skips the category.
                            ArrayList<AnswerRecord> answers = answerLayer.findAnswers(answerParms);
                            if (answers != null) {
                                for (AnswerRecord answer : answers) {
                                    // Answers without a value produce no attendance row.
                                    if (answer.value == null) {
                                        continue;
                                    }
                                    if (DataLayer.itemLayer == null) {
                                        DataLayer.init(PPlusApplication.Companion.getApp());
                                    }
                                    ItemDao itemLayer = DataLayer.itemLayer;
                                    // The item definition decides how the answer is stored: its
                                    // type selects the ^ trimming and the image handling below.
                                    FormItem item = (FormItem) itemLayer.findById(answer.itemId);
                                    // keep only the part before the first '^'
                                    if (item.type == 23) {
                                        // For example A^B becomes A, and a value without ^ stays
                                        // unchanged.
                                        String answerValue = answer.value;
                                        if (answerValue != null && answerValue.contains("^")) {
                                            answer.value = answer.value.split("\\^")[0];
                                        }
                                    }
                                    // itemId and value are taken after the trimming, so the
                                    // attendance row holds the trimmed value; rowNumber is cast to
                                    // int.
                                    long itemId = answer.itemId;
                                    String value = answer.value;
                                    Attendance attendance = new Attendance(newForm.id, itemId, value, (int) answer.rowNumber,
                                            1, 0, category.id);
                                    int type = item.type;
                                    // Type 13 items get attachments through their child items,
                                    // types 8, 9, 14 and 15 through the item itself, and every
                                    // other type gets only the attendance row.
                                    if (type == 13) {
                                        // image answers of the group's child items
                                        if (DataLayer.itemLayer == null) {
                                            DataLayer.init(PPlusApplication.Companion.getApp());
                                        }
                                        ItemDao childLayer = DataLayer.itemLayer;
                                        // A child qualifies when its type is 8, 9, 14 or 15 and
                                        // its id equals the answer's item id; each qualifying
                                        // child adds one attachment row.
                                        for (FormItem child : childLayer.findChildItems(item.id)) {
                                            int childType = child.type;
                                            if ((childType == 8 || childType == 9 || childType == 14
                                                    || childType == 15) && answer.itemId == child.id) {
                                                String childValue = answer.value;
                                                if (childValue == null) {
                                                    childValue = "";
                                                }
                                                String fileName;
                                                // Types 8 and 9 give <newCode>_<parent item id>.jpg,
                                                // e.g. X_C1_42.jpg for item 42; types 14 and 15 add
                                                // address, latitude and longitude separated by ~,
                                                // with an empty address when there is no location or
                                                // no address.
                                                if (childType != 14 && childType != 15) {
                                                    fileName = newForm.code.concat("_") + item.id + ".jpg";
                                                } else {
                                                    String prefix = newForm.code.concat("_") + item.id + "~";
                                                    // The position is read at cloning time, from
                                                    // LocationProvider for the address and from the
                                                    // activity for the latitude and longitude text.
                                                    Location2 location = LocationProvider.getCurrentLocation(activity);
                                                    String address;
                                                    if (location == null || (address = location.address) == null) {
                                                        address = "";
                                                    }
                                                    fileName = prefix.concat(address).concat("~")
                                                            .concat(activity.getLatitudeText()).concat("~")
                                                            .concat(activity.getLongitudeText()).concat(".jpg");
                                                }
                                                // Only a non-empty value is written to disk and
                                                // replaced in the attendance row by the file name;
                                                // the attachment row below is added in either case.
                                                if (childValue.length() > 0) {
                                                    attendance.setAnswer(fileName);
                                                    // Files go to forms/files under the app's internal
                                                    // files directory; mkdirs creates it on first use.
                                                    File dir = new File(activity.getFilesDir(), "forms/files");
                                                    dir.mkdirs();
                                                    File file = new File(dir, fileName);
                                                    FileOutputStream stream;
                                                    // If the file cannot be created or opened, the error
                                                    // is printed and stream stays null, so no image is
                                                    // written but processing goes on.
                                                    try {
                                                        if (!file.exists()) {
                                                            file.createNewFile();
                                                        }
                                                        stream = new FileOutputStream(file);
                                                    } catch (FileNotFoundException e) {
                                                        e.printStackTrace();
                                                        stream = null;
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        stream = null;
                                                    }
                                                    // The answer value is decoded by
                                                    // ImageUtils.decodeBitmap; a write at quality 100
                                                    // happens only when both a stream and a bitmap
                                                    // exist.
                                                    Bitmap bitmap = ImageUtils.decodeBitmap(childValue);
                                                    if (stream != null && bitmap != null) {
                                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                                    }
                                                    // The stream is closed whether or not a bitmap was
                                                    // written; errors on close are only printed.
                                                    if (stream != null) {
                                                        try {
                                                            stream.close();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                                // The attachment points to the new transaction
                                                // through its id and the table id of
                                                // txn_form_transaction, uses fileName for both name
                                                // arguments, and stamps both dates in the ISO-style
                                                // pattern.
                                                cloneAttachments.add(new AttendanceAttachment(0L,
                                                        activity.db.tableDao().getTableId("txn_form_transaction"),
                                                        newFormTransaction.getId(),
                                                        "code", 0L, fileName, fileName, 1, 1,
                                                        activity.settingsStore.clock().formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                                        activity.settingsStore.clock().formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), 1));
                                            }
                                        }
                                    } else if (type == 8 || type == 9 || type == 14 || type == 15) {
                                        // image answer of the item itself
                                        if (itemId == item.id) {
                                            // Same steps as the child branch above, applied to the
                                            // item itself: it runs only when the answer's itemId
                                            // matches the item's id, and a null value counts as
                                            // empty.
                                            String imageValue;
                                            if (value != null) {
                                                imageValue = value;
                                            } else {
                                                imageValue = "";
                                            }
                                            String fileName;
                                            if (type != 14 && type != 15) {
                                                fileName = newForm.code.concat("_") + item.id + ".jpg";
                                            } else {
                                                String prefix = newForm.code.concat("_") + item.id + "~";
                                                Location2 location = LocationProvider.getCurrentLocation(activity);
                                                String address;
                                                if (location == null || (address = location.address) == null) {
                                                    address = "";
                                                }
                                                fileName = prefix.concat(address).concat("~")
                                                        .concat(activity.getLatitudeText()).concat("~")
                                                        .concat(activity.getLongitudeText()).concat(".jpg");
                                            }
                                            // As above, a non-empty value is saved as an image
                                            // under forms/files and replaced by the file name; an
                                            // empty value keeps the attendance answer unchanged.
                                            if (imageValue.length() > 0) {
                                                attendance.setAnswer(fileName);
                                                File dir = new File(activity.getFilesDir(), "forms/files");
                                                dir.mkdirs();
                                                File file = new File(dir, fileName);
                                                FileOutputStream stream;
                                                try {
                                                    if (!file.exists()) {
                                                        file.createNewFile();
                                                    }
                                                    stream = new FileOutputStream(file);
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                    stream = null;
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    stream = null;
                                                }
                                                Bitmap bitmap = ImageUtils.decodeBitmap(imageValue);
                                                if (stream != null && bitmap != null) {
                                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                                }
                                                if (stream != null) {
                                                    try {
                                                        stream.close();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                            // One attachment row per matching image item, added
                                            // even when no file was written.
                                            cloneAttachments.add(new AttendanceAttachment(0L,
                                                    activity.db.tableDao().getTableId("txn_form_transaction"),
                                                    newFormTransaction.getId(), "code", 0L, fileName, fileName, 1, 1,
                                                    activity.settingsStore.clock().formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                                                    activity.settingsStore.clock().formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), 1));
                                        }
                                    }
                                    // Every answer with a value yields one attendance row, image
                                    // or not, after any file-name substitution above.
                                    cloneAttendances.add(attendance);
                                }
                            }
                        }
                        // Attendance and attachment rows for all categories are stored in one call
                        // each, through activity.db rather than DataLayer.
                        activity.db.formsDao().saveAttendance(cloneAttendances);
                        activity.db.attachmentDao().insertAll(cloneAttachments);
                    }
                    // The count rises even when the form has no categories and so no attendance
                    // rows were written.
                    cloneCount++;
                } else {
                    activity.db.formsDao().deleteById(newFormTransaction.getId());
                }
            }
        }
        // The format string takes the cloned count, then the selected count, both as strings, e.g.
        // 2 and 3 when one of three items failed.
        String message = String.format(activity.getString(R.string.clone_message_success),
                String.valueOf(cloneCount), String.valueOf(selectedForms.size()));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = activity.getString(R.string.clone_form_title);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(activity.getString(R.string.yes), new FormsItemListClearFilterListener(activity));
        // With setCancelable(false), neither the back key nor a touch outside closes the dialog;
        // only the Yes button, handled by FormsItemListClearFilterListener, does.
        builder.setCancelable(false);
        AppUtilsKt.showDialogSafely(activity, builder.create());
    }
}
