/*
 * Sends the forms selected in the item list as PDF attachments. For each selected transaction it
 * looks up the form by transaction code, finds its form info id and renders a PDF through a new
 * FormBuilderFragment. It then collects a content Uri for the file written under the app's files
 * directory. The Uris go into a SEND_MULTIPLE intent with a subject and body read from stored
 * settings, shown through a chooser.
 */
package app.forms.listener;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.attendance.model.FormTransaction;
import app.cloud.FileUtils;
import app.dao.FormDao;
import app.dao.FormPropertyDao;
import app.core.forms.data.source.DataLayer;
import app.formbuilder.FormBuilderFragment;
import app.form.model.Form;
import app.model.FormInfo;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.base.PPlusApplication;
import com.peldato.pplus2.forms.activity.FormsItemListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FormsItemListEmailListener implements DialogInterface.OnClickListener {
    public final FormsItemListActivity activity;

    public FormsItemListEmailListener(FormsItemListActivity formsItemListActivity) {
        this.activity = formsItemListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FormsItemListActivity formsItemListActivity = this.activity;
        String subject = formsItemListActivity.db.getSettings().getSettingString("FORMS_EMAIL_SUBJECT", "");
        String body = this.activity.db.getSettings().getSettingString("FORMS_EMAIL_BODY", "");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND_MULTIPLE");
        intent.setType("plain/text");
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", body);
        // Only the adapter's currently selected transactions are exported. With none selected, the
        // chooser is still opened with an empty attachment list.
        List<FormTransaction> transactions = this.activity.itemAdapter.selectedItems;
        ArrayList uris = new ArrayList();
        for (FormTransaction formTransaction : transactions) {
            if (DataLayer.formTransactionLayer == null) {
                DataLayer.init(PPlusApplication.Companion.getApp());
            }
            FormDao formDao = DataLayer.formTransactionLayer;
            Form formByUuid = formDao.findByCode(formTransaction.getTransactionCode());
            if (DataLayer.formLayer == null) {
                DataLayer.init(PPlusApplication.Companion.getApp());
            }
            FormPropertyDao formPropertyDao = DataLayer.formLayer;
            long formInfoId = ((FormInfo) formPropertyDao.findById(formByUuid.formId)).id;
            String formKey = formByUuid.code;
            // A fresh fragment is built per transaction and set as the static instance. It is
            // wired to the activity as callback and selection listener before exportPdf runs.
            FormBuilderFragment formBuilderFragment = new FormBuilderFragment();
            FormBuilderFragment.instance = formBuilderFragment;
            formBuilderFragment.callback = formsItemListActivity;
            formBuilderFragment.formId = formInfoId;
            formBuilderFragment.formKey = formKey;
            formsItemListActivity.selectionListener = formBuilderFragment;
            // A null result from exportPdf skips this transaction. For example, with three forms
            // selected and one failed export, two Uris are attached.
            if (formBuilderFragment.exportPdf(formsItemListActivity.getApplicationContext(), null, null, null, null, formTransaction.getTransactionCode(), formInfoId, formTransaction.getTransactionCode(), false) == null)
                continue;
            // The file is the transaction code plus .pdf in getFilesDir, shared through the
            // FileUtils provider authority. A null Uri is also left out.
            Uri uriForFile = FileUtils.getUriForFile(formsItemListActivity, FileUtils.FILE_PROVIDER_AUTHORITY, new File(formsItemListActivity.getFilesDir(), formTransaction.getTransactionCode().concat(".pdf")));
            if (uriForFile != null) {
                uris.add(uriForFile);
            }
        }
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
        try {
            this.activity.startActivity(Intent.createChooser(intent, "Sending email..."));
        } catch (ActivityNotFoundException e) {
            AppUtilsKt.showShortToast(this.activity, "There is no email client installed.");
        }
    }
}
