package app.forms.listener;

import android.content.DialogInterface;

import app.dao.FormDao;
import app.datalayer.DataLayer;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.base.PPlusApplication;
import com.peldato.pplus2.forms.activity.FormsItemListActivity;
import com.peldato.pplus2.migrated.R;

/**
 * Deletes one form, both its transaction by uuid and its record row by id, then reports success.
 */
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
    public final void onClick(DialogInterface dialogInterface, int i) {
        FormsItemListActivity formsItemListActivity = this.activity;
        // The data layer is set up lazily, because it may not be set up yet.
        if (DataLayer.formTransactionLayer == null) {
            DataLayer.init(PPlusApplication.Companion.getApp());
        }
        FormDao formDao = DataLayer.formTransactionLayer;
        // The two deletes use different keys, so the uuid and the row id must refer to the same
        // form.
        formDao.deleteByUuid(this.formUuid);
        formsItemListActivity.db.getFormRecordDao().deleteById(this.formRowId);
        // The list is refreshed before the dialog so the deleted form is already gone when the
        // success message appears.
        formsItemListActivity.refreshForms();
        // The success dialog is shown whenever both delete calls return without throwing.
        r1.b.c.h.a builder = new r1.b.c.h.a(formsItemListActivity);
        builder.a.e = formsItemListActivity.getString(R.string.delete_form_title);
        builder.a.g = formsItemListActivity.getString(R.string.delete_successful);
        builder.i(formsItemListActivity.getString(R.string.ok), FormsItemListIgnoreListener.INSTANCE);
        builder.a.n = false;
        AppUtilsKt.showDialogSafely(formsItemListActivity, builder.a());
    }
}
