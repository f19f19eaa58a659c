package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cloud.PillItem;
import app.core.feature.photo.PhotoSource;
import app.inventory.model.TitledItem;
import app.promo.competitor.handlers.CompetitorImagePickListener;
import app.promo.competitor.handlers.CompetitorSkuSelectionListener;
import app.promo.competitor.handlers.PillsVisibilityUpdater;
import app.promo.info.CompetitorInfoItem;
import app.search.SearchDialog;
import app.search.SearchDialog2;
import app.ui.binding.FormBinding;

/**
 * Click handler of the competitor promo screen's two add buttons: {@code id} 0 picks a competitor
 * SKU (a pill) of the chosen company and brand, {@code id} 1 adds a photo.
 */
public final class PhotoActionClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public PhotoActionClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        CompetitorPromoTransactionActivity activity = (CompetitorPromoTransactionActivity) this.target;
        if (this.id == 0) {
            FormBinding binding = activity.binding;
            // A missing company or brand falls back to 0, as the other pickers do.
            Long companyId = (Long) binding.bCompany.getTag();
            Long brandId = (Long) binding.bBrand.getTag();
            ArrayList<TitledItem> options = activity.getViewModel().getRepository()
                    .getItemsInRange(companyId == null ? 0L : companyId, brandId == null ? 0L : brandId);
            // Several SKUs are checked at once; the chosen ones replace the pills.
            new SearchDialog<TitledItem>(activity, "Competitor Sku/s", null, null, false, options,
                    new CompetitorSkuSelectionListener(activity)).show();
        } else if (this.id == 1) {
            // The photo limit is info's photoCount, or 1 before info is loaded.
            List<String> currentList = activity.photoAdapter.getCurrentList();
            CompetitorInfoItem info = activity.getViewModel().getInfo().getValue();
            if (currentList.size() >= (info != null ? info.getPhotoCount() : 1)) {
                Snackbar.make(activity.binding.getRoot(), R.string.maximum_number_of_photos_reached, Snackbar.LENGTH_SHORT).show();
                return;
            }
            // An unknown photoSource value or missing info falls back to BOTH.
            PhotoSource photoSource = info == null ? null : PhotoSource.Companion.fromValue(info.getPhotoSource());
            if (photoSource == null) {
                photoSource = PhotoSource.BOTH;
            }
            if (photoSource == PhotoSource.CAMERA) {
                activity.openCamera();
            } else if (photoSource == PhotoSource.GALLERY) {
                // The result comes back with request code 200.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 200);
            } else {
                new AlertDialog.Builder(activity)
                        .setTitle("Select photo source")
                        .setSingleChoiceItems(new String[]{"Camera", "Gallery"}, -1, new CompetitorImagePickListener(activity))
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show();
            }
        } else {
            throw null;
        }
    }
}
