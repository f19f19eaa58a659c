package app.formbuilder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldato.pplus2.camera.CameraActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.core.forms.data.source.DataLayer;
import app.database.AppDatabase;
import app.dialog.FieldDialog;
import app.dialog.ImagePickerDialog;
import app.dialog.RequiredFieldsDialog;
import app.dialog.SignatureDialog;
import app.dialog.SingleSelectDialog;
import app.dialog.SingleSelectDialog2;
import app.model.ChoiceOption;
import app.form.model.Form;
import app.form.ui.ChoiceViewFactory;
import app.form.validation.FormValidator;
import app.model.AnswerRecord;
import app.model.Category;
import app.model.ExportParams;
import app.model.FormInfo;
import app.model.FormItem;
import app.pdf.FormPdfWriter;
import common.ui.base.util.ActionListener;
import formkit.android.core.action.ActionType;

/**
 * The form engine: shows the sections and items of one form of the forms database for the
 * transaction code it is given, stores the answers under that code (txn_form_transaction,
 * txn_form_answer), checks them with FormValidator and tells its host through FormCallback.
 */
public class FormBuilderFragment extends Fragment implements ActionListener {

    /** What the host hears from the form. */
    public interface FormCallback {
        void onValidationResult(boolean isValid);

        void onFormRefreshed();

        void onSaveFinished(int saveStatus);
    }

    /** The form being shown, for hosts that reach it without a reference. */
    public static FormBuilderFragment instance;

    /** When set, the answers are shown but can't be changed. */
    public static boolean readOnly;

    public FormCallback callback;
    public long formId;
    public String formKey;
    public String transactionCode;
    public boolean showTitle;
    public FormBuilderTransaction transaction;
    public boolean unsavedChanges;

    /** Option lists by key (e.g. "DOCTORS": id -> text) that the host hands in before the form shows. */
    public HashMap<Object, HashMap<String, String>> answerSources = new HashMap<>();

    /** Answers of the items picked in a dialog (single/multi select, image, signature), by item id. */
    public HashMap<Long, String> pickedValues = new HashMap<>();
    /** The item whose dialog (or camera) is open. */
    public FormItem pickingItem;
    public static final int REQUEST_CAPTURE_IMAGE = 3;
    public static final int REQUEST_PICK_IMAGE = 6;
    /** How a picked date (item type 11) and time (type 12) are shown and stored: the date and time of the forms' "yyyy-MM-dd HH:mm:ss". */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm";

    /** The input views of the open form by item, in section order. */
    public ArrayList<Category> categories = new ArrayList<>();
    public HashMap<Long, ArrayList<View>> sectionViews = new HashMap<>();
    public HashMap<Long, View> sectionHeaders = new HashMap<>();
    public ScrollView scrollView;

    public void putAnswer(String key, HashMap<String, String> values) {
        answerSources.put(key, values);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        if (DataLayer.formLayer == null) {
            DataLayer.init(context.getApplicationContext());
        }
        FormInfo info = (FormInfo) DataLayer.formLayer.findById(formId);
        Form stored = DataLayer.formTransactionLayer.findByCode(transactionCode);
        transaction = new FormBuilderTransaction(transactionCode, info != null ? info.name : "", stored != null ? stored.status : 0);

        scrollView = new ScrollView(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout);
        if (showTitle) {
            TextView title = new TextView(context);
            title.setText(transaction.title);
            title.setTextSize(20);
            title.setOnClickListener(v -> showSections());
            layout.addView(title);
        }
        ChoiceViewFactory.checkViews.clear();
        categories = DataLayer.categoryLayer.findByFormId(formId);
        for (Category category : categories) {
            TextView header = new TextView(context);
            header.setText(category.name);
            header.setTextSize(18);
            layout.addView(header);
            sectionHeaders.put(category.id, header);
            ArrayList<View> views = new ArrayList<>();
            for (FormItem item : AppDatabase.itemPropertyDao.listItemsInSection(category.id, formId)) {
                TextView label = new TextView(context);
                label.setText(item.required ? item.label + " *" : item.label);
                layout.addView(label);
                View input = ChoiceViewFactory.createView(context, item);
                if (input instanceof EditText) {
                    EditText editText = (EditText) input;
                    AnswerRecord answer = stored == null ? null : DataLayer.formAnswerLayer.findAnswer(template(stored.id, category.id, item.id));
                    if (answer != null) {
                        editText.setText(answer.value);
                    }
                    editText.setEnabled(!readOnly);
                    editText.setOnTouchListener(new DisallowInterceptTouchListener(this));
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            unsavedChanges = true;
                        }
                    });
                }
                if (ChoiceViewFactory.opensDialog(item)) {
                    AnswerRecord answer = stored == null ? null : DataLayer.formAnswerLayer.findAnswer(template(stored.id, category.id, item.id));
                    showPicked(item, answer == null ? null : answer.value);
                    // a multi select opens read-only too, to show what was picked
                    input.setEnabled(!readOnly || item.type == 30);
                    input.setOnClickListener(v -> openDialog(item));
                }
                layout.addView(input);
                views.add(input);
            }
            sectionViews.put(category.id, views);
        }
        if (callback != null) {
            callback.onFormRefreshed();
        }
        return scrollView;
    }

    public static AnswerRecord template(long transactionId, long categoryId, long itemId) {
        AnswerRecord answer = new AnswerRecord();
        answer.transactionId = transactionId;
        answer.categoryId = categoryId;
        answer.itemId = itemId;
        return answer;
    }

    /**
     * Stores the typed answers when there are changes (unless the entry is already sent or
     * approved), then checks the form; the host hears the result.
     */
    public void saveOrValidate() {
        new SubmitClickListener(this).onClick(getView());
    }

    /** The stored transaction of this code, added first if the form has none yet. */
    public Form saveTransaction() {
        Form stored = DataLayer.formTransactionLayer.findByCode(transactionCode);
        if (stored == null) {
            DataLayer.formTransactionLayer.insert(transactionCode, formId);
            stored = DataLayer.formTransactionLayer.findByCode(transactionCode);
        }
        return stored;
    }

    /** Writes every typed answer of the form under its transaction; an emptied field removes its answer. */
    public void saveAnswers() {
        Form stored = saveTransaction();
        for (Category category : categories) {
            for (View view : sectionViews.get(category.id)) {
                if (view instanceof EditText) {
                    FormItem item = (FormItem) view.getTag();
                    AnswerRecord answer = template(stored.id, category.id, item.id);
                    String text = ((EditText) view).getText().toString();
                    answer.value = text.trim().isEmpty() ? null : text;
                    DataLayer.formAnswerLayer.saveAnswer(answer);
                } else if (view.getTag() instanceof FormItem && ChoiceViewFactory.opensDialog((FormItem) view.getTag())) {
                    FormItem item = (FormItem) view.getTag();
                    AnswerRecord answer = template(stored.id, category.id, item.id);
                    answer.value = pickedValues.get(item.id);
                    DataLayer.formAnswerLayer.saveAnswer(answer);
                }
            }
        }
        unsavedChanges = false;
    }

    /** The validator's messages by section, for the stored answers of this transaction. */
    public HashMap<Category, ArrayList<String>> validate() {
        Form stored = saveTransaction();
        FormValidator validator = new FormValidator(stored, categories, 0, requireContext());
        return validator.collectSectionMessages();
    }

    public static boolean hasMessages(HashMap<Category, ArrayList<String>> messages) {
        for (ArrayList<String> list : messages.values()) {
            if (!list.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Shows the validator's messages, then tells the host whether the form passed. */
    public void showValidation(HashMap<Category, ArrayList<String>> messages) {
        boolean passed = !hasMessages(messages);
        if (!passed && isAdded()) {
            new RequiredFieldsDialog(null, categories, messages, this).show(getChildFragmentManager(), null);
        }
        if (callback != null) {
            callback.onValidationResult(passed);
        }
    }

    /** Stores the answers, tells the host with the given status, then checks the form. */
    public class SaveFormTask extends AsyncTask<Void, Void, HashMap<Category, ArrayList<String>>> {
        public final int status;

        public SaveFormTask(int status) {
            this.status = status;
        }

        @Override
        public HashMap<Category, ArrayList<String>> doInBackground(Void... voids) {
            saveAnswers();
            return validate();
        }

        @Override
        public void onPostExecute(HashMap<Category, ArrayList<String>> messages) {
            if (callback != null) {
                callback.onSaveFinished(status);
            }
            showValidation(messages);
        }
    }

    /** Checks the stored answers without saving. */
    public class SubmitFormTask extends AsyncTask<Void, Void, HashMap<Category, ArrayList<String>>> {
        public SubmitFormTask(Object unused) {
        }

        @Override
        public HashMap<Category, ArrayList<String>> doInBackground(Void... voids) {
            return validate();
        }

        @Override
        public void onPostExecute(HashMap<Category, ArrayList<String>> messages) {
            showValidation(messages);
        }
    }

    /**
     * Writes the stored answers of the transaction with this code to filesDir/fileName.pdf (the code
     * when fileName is null), with the given author in its footer, and returns the file, or null when it can't be written.
     */
    public File exportPdf(Context context, String generatedBy, String header, String subHeader1, String subHeader2, String fileName,
                          long formInfoId, String code, boolean share) {
        if (DataLayer.formTransactionLayer == null) {
            DataLayer.init(context.getApplicationContext());
        }
        Form stored = DataLayer.formTransactionLayer.findByCode(code);
        ExportParams params = new ExportParams();
        params.formId = formInfoId;
        params.transactionId = stored.id;
        params.fileName = fileName == null ? code : fileName;
        params.generatedBy = generatedBy;
        params.header = header;
        params.subHeader1 = subHeader1;
        params.subHeader2 = subHeader2;
        // a first drawing counts the pages that the footers' "Page n of total" reads
        FormPdfWriter counted = drawPdf(context, stored, params, 0);
        counted.document.close();
        FormPdfWriter writer = drawPdf(context, stored, params, counted.pageNumber);
        File file = new File(writer.filePath, writer.fileNameBuilder.toString());
        try (FileOutputStream out = new FileOutputStream(file)) {
            writer.document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            writer.document.close();
        }
        return file;
    }

    /** The transaction's answers drawn into a new document, its footers reading this page total. */
    public static FormPdfWriter drawPdf(Context context, Form stored, ExportParams params, int totalPages) {
        FormPdfWriter writer = new FormPdfWriter(context, stored, params);
        writer.totalPages = totalPages;
        writer.document = new PdfDocument();
        writer.drawCategories();
        writer.document.finishPage(writer.page);
        return writer;
    }

    /** The PDF of this form's transaction with this code, named after the transaction code. */
    public File generatePdf(Context context, String generatedBy, String header, String subHeader1, String subHeader2, String template,
                            String title, String code, boolean share) {
        return exportPdf(context, generatedBy, header, subHeader1, subHeader2, code, formId, code, share);
    }

    /** Opens the dialog that picks this item's answer. */
    public void openDialog(FormItem item) {
        pickingItem = item;
        String value = pickedValues.get(item.id);
        switch (item.type) {
            case 23:
                new SingleSelectDialog2(this, item, answerSources, value == null ? "" : value).show(getChildFragmentManager(), null);
                break;
            case 30:
                ArrayList<ChoiceOption> picked = new ArrayList<>();
                if (value != null) {
                    for (String label : value.split("~")) {
                        picked.add(new ChoiceOption(0, label, true));
                    }
                }
                new SingleSelectDialog(this, null, false, item, answerSources, picked, readOnly).show(getChildFragmentManager(), null);
                break;
            case 9:
                new SignatureDialog(item, this).show(getChildFragmentManager(), null);
                break;
            case 8:
                new ImagePickerDialog(this).show(getChildFragmentManager(), null);
                break;
            case 11:
            case 12:
                // the picker starts at the picked value, else now
                SimpleDateFormat format = new SimpleDateFormat(item.type == 11 ? DATE_FORMAT : TIME_FORMAT, Locale.US);
                Calendar shown = Calendar.getInstance();
                try {
                    if (value != null) shown.setTime(format.parse(value));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (item.type == 11) {
                    new DatePickerDialog(requireContext(), (view, year, month, day) -> {
                        shown.set(year, month, day);
                        showPicked(item, format.format(shown.getTime()));
                        unsavedChanges = true;
                    }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
                } else {
                    new TimePickerDialog(requireContext(), (view, hour, minute) -> {
                        shown.set(Calendar.HOUR_OF_DAY, hour);
                        shown.set(Calendar.MINUTE, minute);
                        showPicked(item, format.format(shown.getTime()));
                        unsavedChanges = true;
                    }, shown.get(Calendar.HOUR_OF_DAY), shown.get(Calendar.MINUTE), true).show();
                }
                break;
        }
    }

    /** Keeps the picked answer of the item (null clears it) and shows it on the item's button. */
    public void showPicked(FormItem item, String value) {
        if (value == null || value.isEmpty()) {
            pickedValues.remove(item.id);
        } else {
            pickedValues.put(item.id, value);
        }
        TextView button = (TextView) ChoiceViewFactory.checkViews.get(item.id);
        if (button != null) {
            boolean image = item.type == 8 || item.type == 9;
            // an unpicked date or time shows the prompt that the validator reads as unfilled
            int prompt = item.type == 11 ? com.peldato.pplus2.migrated.R.string.open_date_picker
                    : item.type == 12 ? com.peldato.pplus2.migrated.R.string.open_time_picker : com.peldato.pplus2.migrated.R.string.tap_to_choose;
            button.setText(!pickedValues.containsKey(item.id) ? getString(prompt)
                    : image ? getString(com.peldato.pplus2.migrated.R.string.done) : value.replace("~", ", "));
        }
    }

    /** The sections with their answered, required and optional counts (FieldDialog); a tapped one is scrolled to. */
    public void showSections() {
        Form stored = DataLayer.formTransactionLayer.findByCode(transactionCode);
        if (stored == null) {
            // nothing saved yet: the form's items, none answered
            stored = new Form();
            stored.formId = formId;
        }
        FormValidator validator = new FormValidator(stored, categories, 3, requireContext());
        new FieldDialog(null, categories, validator.collectSectionMessages(), this).show(getChildFragmentManager(), null);
    }

    /** A taken photo (CameraActivity) or a picked image becomes the image item's answer, as base64. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || pickingItem == null) {
            return;
        }
        Uri uri = null;
        if (requestCode == REQUEST_CAPTURE_IMAGE && data.getStringExtra("resultFilename") != null) {
            uri = Uri.fromFile(new File(new File(requireContext().getCacheDir(), data.getStringExtra("resultDirectory")), data.getStringExtra("resultFilename")));
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            uri = data.getData();
        }
        if (uri == null) {
            return;
        }
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            showPicked(pickingItem, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            unsavedChanges = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The image dialog's CAMERA (CameraActivity, into cacheDir/forms) and GALLERY picks; the host hands the result back. */
    @Override
    public void onAction(ActionType action) {
        if (action == ActionType.CAMERA) {
            requireActivity().startActivityForResult(new Intent(requireContext(), CameraActivity.class)
                    .putExtra("paramDirectory", "forms")
                    .putExtra("paramFilePrefix", transactionCode + "_" + pickingItem.id)
                    .putExtra("paramHasImageConfirmation", false), REQUEST_CAPTURE_IMAGE);
        } else if (action == ActionType.GALLERY) {
            requireActivity().startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
        }
    }

    /**
     * A message tapped in the validator's list (FILTER, section -> message) or a section tapped in the
     * section list (PROCEED) scrolls to its section; a pick in an item's dialog (SINGLE_CHOICE,
     * MULTI_CHOICE, SIGNATURE) becomes that item's answer.
     */
    @Override
    public void onActionData(ActionType action, Object data) {
        if (action == ActionType.SINGLE_CHOICE) {
            showPicked(pickingItem, ((ChoiceOption) data).label);
            unsavedChanges = true;
        } else if (action == ActionType.MULTI_CHOICE) {
            ArrayList<String> labels = new ArrayList<>();
            for (Object option : (ArrayList<?>) data) {
                labels.add(((ChoiceOption) option).label);
            }
            showPicked(pickingItem, android.text.TextUtils.join("~", labels));
            unsavedChanges = true;
        } else if (action == ActionType.SIGNATURE) {
            FormItem item = (FormItem) data;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            item.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            item.bitmap = null;
            showPicked(item, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            unsavedChanges = true;
        } else if (action == ActionType.PROCEED) {
            View header = sectionHeaders.get(((Category) data).id);
            if (header != null) {
                scrollView.smoothScrollTo(0, header.getTop());
            }
        }
        if (action == ActionType.FILTER) {
            for (Object category : ((HashMap<?, ?>) data).keySet()) {
                View header = sectionHeaders.get(((Category) category).id);
                if (header != null) {
                    scrollView.smoothScrollTo(0, header.getTop());
                }
            }
        }
    }
}
