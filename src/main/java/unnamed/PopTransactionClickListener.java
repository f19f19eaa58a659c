/*
 * Handles two buttons on the POP transaction detail screen held in target. Kind 0 opens a date
 * picker set to the transaction's stored date and capped at that date, and the chosen date goes to
 * PopDateSetListener. Kind 1 adds a photo. It refuses once one photo is already listed; otherwise
 * it follows the photo source in the view model's info and opens the camera, the image gallery, or
 * a dialog asking which to use.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import app.core.feature.photo.PhotoSource;
import app.promo.info.PopInfoItem;
import promo.pop.listeners.PopDateSetListener;
import promo.pop.listeners.PopPhotoClickListener;
import app.ui.widget.CompatDatePickerDialog;
import app.util.AppUtilsKt;

import com.peldato.data.cache.room.model.PopTransaction;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.promo.activity.pop.PopTransactionDetailActivity;
import com.peldato.pplus2.promo.viewmodel.PopTransactionDetailViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.Collection;
import java.util.Objects;

public final class PopTransactionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PopTransactionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            Object obj = this.target;
            int i2 = PopTransactionDetailActivity.defaultIndex;
            PopTransactionDetailActivity popTransactionDetailActivity = (PopTransactionDetailActivity) obj;
            Objects.requireNonNull(popTransactionDetailActivity);
            Calendar calendar = Calendar.getInstance();
            PopTransactionDetailViewModel viewModel = popTransactionDetailActivity.getViewModel();
            long j = popTransactionDetailActivity.getTransactionId();
            // The transaction is loaded directly from the data source by the screen's transaction
            // ID and must exist; a missing one throws NullPointerException.
            PopTransaction popTransaction = viewModel.dataSource.getTransaction(j);
            Objects.requireNonNull(popTransaction);
            calendar.setTime(AppUtilsKt.toDate(popTransaction.getTransactionDate(), "yyyy-MM-dd"));
            // MONTH is zero-based, so March is passed as 2.
            DatePickerDialog create = CompatDatePickerDialog.create(popTransactionDetailActivity, new PopDateSetListener(popTransactionDetailActivity), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            DatePicker datePicker = create.getDatePicker();
            // The maximum is the stored transaction date itself, so the picker cannot move past
            // it.
            datePicker.setMaxDate(calendar.getTimeInMillis());
            create.show();
        } else if (i == 1) {
            Collection currentList = ((PopTransactionDetailActivity) this.target).getPhotoAdapter().getCurrentList();
            int size = currentList.size();
            // The view model is only null-checked here; the limit of one photo is fixed in the
            // comparison below.
            Objects.requireNonNull(((PopTransactionDetailActivity) this.target).getViewModel());
            // With one or more photos already listed, a short snackbar reports the maximum and
            // nothing opens.
            if (size >= 1) {
                Snackbar.make(((PopTransactionDetailActivity) this.target).binding.getRoot(), R.string.maximum_number_of_photos_reached, Snackbar.LENGTH_SHORT).show();
                return;
            }
            PopInfoItem popInfoItem = ((PopTransactionDetailActivity) this.target).getViewModel().info.getValue();
            PhotoSource photoSource;
            // Falls back to BOTH when there is no info or when its photo source value maps to no
            // known source.
            if (popInfoItem == null || (photoSource = PhotoSource.Companion.fromValue(popInfoItem.getPhotoSource())) == null) {
                photoSource = PhotoSource.BOTH;
            }
            // Because of the fallback above, photoSource is never null at this point, so this
            // check always passes.
            if (photoSource != null) {
                // Camera only, gallery only, or else let the user choose
                int ordinal = photoSource.ordinal();
                if (ordinal == 0) {
                    ((PopTransactionDetailActivity) this.target).openCamera();
                    return;
                } else if (ordinal == 1) {
                    PopTransactionDetailActivity galleryActivity = (PopTransactionDetailActivity) this.target;
                    Objects.requireNonNull(galleryActivity);
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("image/*");
                    // The picked image is delivered to the screen's onActivityResult under request
                    // code 200.
                    galleryActivity.startActivityForResult(intent, 200);
                    return;
                }
            }
            PopTransactionDetailActivity popTransactionDetailActivity2 = (PopTransactionDetailActivity) this.target;
            Objects.requireNonNull(popTransactionDetailActivity2);
            String[] strArr = {"Camera", "Gallery"};
            AlertDialog.Builder builder = new AlertDialog.Builder(popTransactionDetailActivity2);
            builder.setTitle("Select photo source");
            PopPhotoClickListener photoClickListener = new PopPhotoClickListener(popTransactionDetailActivity2);
            // No item starts selected (-1). PopPhotoClickListener receives the tapped position: 0
            // for Camera and 1 for Gallery.
            builder.setSingleChoiceItems(strArr, -1, photoClickListener);
            // Cancel has no listener, so it only closes the dialog.
            builder.setNegativeButton(R.string.cancel, null);
            Dialog dialog = builder.create();
            dialog.show();
        } else {
            throw null;
        }
    }
}
