/*
 * Handles three clicks on the promo transaction detail activity. Id 0 shows the item labels for
 * the current detail and promo in a SearchDialog2. Id 1 opens a date picker that runs from the
 * promo start date, when one parses, up to the transaction date. Id 2 either refuses another photo
 * once the limit is reached, or opens the camera, the gallery picker or a chooser, depending on
 * the promo's photo source. Every path reads its state from the activity's view model. Results
 * come back through PromoDateSetListener, PromoDialogClickListener or the activity's result for
 * request code 200.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import app.inventory.model.TitledItem;
import app.core.feature.photo.PhotoSource;
import app.promo.listeners.PromoDateSetListener;
import app.promo.listeners.PromoDialogClickListener;
import app.promo.info.PromoInfoItem;
import app.promo.repository.PromoDetailDataSource;
import app.search.SearchDialog2;
import app.ui.widget.CompatDatePickerDialog;
import app.util.AppUtilsKt;

import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.promo.activity.promo.PromoTransactionDetailActivity;
import com.peldato.pplus2.promo.viewmodel.PromoTransactionDetailViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the promo transaction detail screen; {@code id} selects items list,
 * date picker or photo source.
 */
public final class PromoDetailClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public PromoDetailClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String startDate;
        int i = this.id;
        // date stays null unless the id 1 path parses a promo start date, and a null date then
        // skips setMinDate.
        Date date = null;
        if (i == 0) {
            PromoTransactionDetailActivity promoTransactionDetailActivity = (PromoTransactionDetailActivity) this.target;
            int defaultIndex = PromoTransactionDetailActivity.defaultIndex;
            PromoTransactionDetailViewModel viewModel = promoTransactionDetailActivity.getViewModel();
            Objects.requireNonNull(viewModel);
            ArrayList arrayList = new ArrayList();
            PromoDetailDataSource promoDataSource2 = viewModel.dataSource;
            // A missing detail id or promo id defaults to 0, so the data source is queried with 0
            // instead of failing.
            Long detailId = viewModel.detailId.getValue();
            if (detailId == null) {
                detailId = 0L;
            }
            Intrinsics.checkNotNullExpressionValue(detailId, "detailId.value ?: 0");
            long longValue = detailId.longValue();
            Long promoId = viewModel.promoId.getValue();
            if (promoId == null) {
                promoId = 0L;
            }
            Intrinsics.checkNotNullExpressionValue(promoId, "promoId.value ?: 0");
            // Each label becomes one TitledItem with id 0, in the order the data source returns
            // them. With no labels the dialog still opens, empty.
            for (String str : promoDataSource2.getItemLabels(longValue, promoId.longValue())) {
                arrayList.add(new TitledItem(0L, str, false, null));
            }
            new SearchDialog2(promoTransactionDetailActivity, "Items", null, null, arrayList, null).show();
        } else if (i == 1) {
            PromoTransactionDetailActivity promoTransactionDetailActivity2 = (PromoTransactionDetailActivity) this.target;
            int defaultIndex2 = PromoTransactionDetailActivity.defaultIndex;
            Objects.requireNonNull(promoTransactionDetailActivity2);
            // instance becomes the lower bound when there is one: the promo start date, parsed
            // with the pattern below.
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "minCalendar");
            PromoInfoItem promoInfo = promoTransactionDetailActivity2.getViewModel().promoForm.getValue();
            // Either a missing promo form or a null start date leaves date null, so no lower bound
            // is set.
            if (!(promoInfo == null || (startDate = promoInfo.getStartDate()) == null)) {
                // The start date string carries a time part, unlike the transaction date parsed
                // below. A null result from toDate is handled by the check that follows.
                date = AppUtilsKt.toDate(startDate, "yyyy-MM-dd HH:mm:ss");
            }
            if (date != null) {
                instance.setTime(date);
            }
            Calendar instance2 = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance2, "maxCalendar");
            PromoTransactionDetailViewModel viewModel2 = promoTransactionDetailActivity2.getViewModel();
            PromoDetailDataSource promoDataSource22 = viewModel2.dataSource;
            Long detailId2 = viewModel2.detailId.getValue();
            if (detailId2 == null) {
                detailId2 = 0L;
            }
            Intrinsics.checkNotNullExpressionValue(detailId2, "detailId.value ?: 0");
            long longValue2 = detailId2.longValue();
            // The transaction date is parsed date-only and serves as both the initial day and the
            // upper bound.
            instance2.setTime(AppUtilsKt.toDate(promoDataSource22.getTransaction(longValue2).getTransactionDate(), "yyyy-MM-dd"));
            // get(1), get(2) and get(5) are Calendar.YEAR, MONTH and DAY_OF_MONTH, so the picker
            // opens on the transaction date.
            DatePickerDialog dialog = CompatDatePickerDialog.create(promoTransactionDetailActivity2, new PromoDateSetListener(promoTransactionDetailActivity2), instance2.get(1), instance2.get(2), instance2.get(5));
            DatePicker datePicker = dialog.getDatePicker();
            Intrinsics.checkNotNullExpressionValue(datePicker, "datePicker.datePicker");
            // Min and max are set before show(), so only days from the start date (when known)
            // to the transaction date can be picked.
            if (date != null) {
                datePicker.setMinDate(instance.getTimeInMillis());
            }
            DatePicker datePicker2 = dialog.getDatePicker();
            Intrinsics.checkNotNullExpressionValue(datePicker2, "datePicker.datePicker");
            datePicker2.setMaxDate(instance2.getTimeInMillis());
            dialog.show();
        } else if (i == 2) {
            PromoTransactionDetailActivity promoTransactionDetailActivity3 = (PromoTransactionDetailActivity) this.target;
            Collection currentList = promoTransactionDetailActivity3.getPhotoAdapter().getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "photoAdapter.currentList");
            int size = currentList.size();
            PromoInfoItem promoInfo2 = promoTransactionDetailActivity3.getViewModel().promoForm.getValue();
            // With no promo form the limit is 1. For example, a form allowing 3 photos with 3
            // already in the adapter shows the snackbar and returns.
            if (size >= (promoInfo2 != null ? promoInfo2.getPhotoCount() : 1)) {
                Snackbar.make(promoTransactionDetailActivity3.binding.getRoot(), R.string.maximum_number_of_photos_reached, Snackbar.LENGTH_SHORT).show();
                return;
            }
            PromoInfoItem promoInfo3 = promoTransactionDetailActivity3.getViewModel().promoForm.getValue();
            PhotoSource photoSource;
            // A missing form, or a source value that fromValue maps to null, falls back to BOTH.
            if (promoInfo3 == null || (photoSource = PhotoSource.Companion.fromValue(promoInfo3.getPhotoSource())) == null) {
                photoSource = PhotoSource.BOTH;
            }
            if (photoSource != null) {
                // Ordinal 0 opens the camera and ordinal 1 the gallery; any other ordinal falls
                // through to the chooser below.
                int ordinal = photoSource.ordinal();
                if (ordinal == 0) {
                    promoTransactionDetailActivity3.openCamera();
                    return;
                } else if (ordinal == 1) {
                    Objects.requireNonNull(promoTransactionDetailActivity3);
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("image/*");
                    // The picked image comes back to the activity's onActivityResult with request
                    // code 200.
                    promoTransactionDetailActivity3.startActivityForResult(intent, 200);
                    return;
                }
            }
            Objects.requireNonNull(promoTransactionDetailActivity3);
            String[] strArr = {"Camera", "Gallery"};
            AlertDialog.Builder builder = new AlertDialog.Builder(promoTransactionDetailActivity3);
            builder.setTitle("Select photo source");
            PromoDialogClickListener promoDialogClickListener = new PromoDialogClickListener(promoTransactionDetailActivity3);
            // -1 leaves no row checked at first. The listener receives the tapped row: 0 for
            // Camera and 1 for Gallery.
            builder.setSingleChoiceItems(strArr, -1, promoDialogClickListener);
            builder.setNegativeButton(R.string.cancel, null);
            Dialog dialog2 = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog2, "builder.create()");
            dialog2.show();
        } else {
            // Any other id throws NullPointerException.
            throw null;
        }
    }
}
