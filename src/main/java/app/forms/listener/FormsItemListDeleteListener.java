/*
 * Dialog click handler that deletes one saved form once the user confirms. It removes the form
 * transaction by UUID through DataLayer and then the matching local row by id. It reloads the list
 * and shows a modal success dialog whose OK button only closes it.
 */
package app.forms.listener;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.dao.FormDao;
import app.core.forms.data.source.DataLayer;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.base.PPlusApplication;
import com.peldato.pplus2.forms.activity.FormsItemListActivity;
import com.peldato.pplus2.migrated.R;

public final class FormsItemListDeleteListener implements DialogInterface.OnClickListener {
    public final FormsItemListActivity activity;
    public final String formUuid;
    public final long formRowId;

    public FormsItemListDeleteListener(FormsItemListActivity formsItemListActivity, String formUuid, long formRowId) {
        this.activity = formsItemListActivity;
        this.formUuid = formUuid;
        this.formRowId = formRowId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FormsItemListActivity formsItemListActivity = this.activity;
        // DataLayer is initialised lazily with the application context when its transaction layer
        // has not been set up yet.
        if (DataLayer.formTransactionLayer == null) {
            DataLayer.init(PPlusApplication.Companion.getApp());
        }
        FormDao formDao = DataLayer.formTransactionLayer;
        formDao.deleteByUuid(this.formUuid);
        formsItemListActivity.db.formsDao().deleteById(this.formRowId);
        // Refresh runs after both deletes, so the reloaded list no longer shows the removed form.
        formsItemListActivity.refreshForms();
        AlertDialog.Builder builder = new AlertDialog.Builder(formsItemListActivity);
        builder.setTitle(formsItemListActivity.getString(R.string.delete_form_title));
        builder.setMessage(formsItemListActivity.getString(R.string.delete_successful));
        builder.setPositiveButton(formsItemListActivity.getString(R.string.ok), FormsItemListIgnoreListener.INSTANCE);
        builder.setCancelable(false);
        AppUtilsKt.showDialogSafely(formsItemListActivity, builder.create());
    }
}
