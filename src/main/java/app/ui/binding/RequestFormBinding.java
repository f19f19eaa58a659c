/*
 * Abstract binding for the promo transaction form. The constructor takes the form's views in a
 * fixed order and stores each in a final field. It then points a second set of fields at seven of
 * those same view objects, so both names reach one view. The record shown is passed through
 * setPromoForm or setRecord, both handled by the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldato.pplus2.view.CurrencyEditText;

import app.promo.info.PromoInfoItem;

/**
 * The views of activity_promo_transaction_detail that RequestFormBindingImpl passes up, and the
 * promo form it shows.
 */
public abstract class RequestFormBinding extends ViewDataBinding {
    /**
     * Not assigned anywhere in this class; the abstract setRecord is left to the subclass.
     */
    public PromoInfoItem item;
    public final MaterialAutoCompleteTextView autoCompleteInput;
    public final Button photoButton;
    public final Button itemCountButton;
    public final Button submitButton;
    public final Button remarksButton;
    public final CurrencyEditText photoReferenceButton;
    public final FrameLayout fBundle;
    public final ImageView ivPhotoReference;
    public final ImageView ivPhotoReferenceSource;
    public final TextView lbPhotoReference;
    public final LinearLayout bundleLayout;
    public final LinearLayout llDateExecutedView;
    public final LinearLayout photoLayout;
    public final LinearLayout llPhotoReference;
    public final LinearLayout llReasonView;
    public final LinearLayout remarksLayout;
    public final ProgressBar pbImageLoading;
    public final RecyclerView rvPhoto;
    public final TextInputEditText editableLayout;
    public final TextInputLayout tilRemarks;
    public final Toolbar toolbar;
    public final TextView tvBundleRequired;
    public final TextView tvDateExecuted;
    public final TextView tvContractFieldBottom;
    public final TextView tvContractFieldCenter;
    public final TextView tvContractFieldTop;
    public final TextView tvPhotoRequired;
    public final TextView tvPromoLabel;
    public final TextView tvReason;
    public final TextView tvRemarksRequired;
    public final TextView tvContractName;
    public final TextView tvDateRange;

    /** The names the promo detail screen reads these views by. */
    public final MaterialAutoCompleteTextView actStatus;
    public final Button bReason;
    public final Button bDateExecuted;
    public final Button bGallery;
    public final Button bAddPhoto;
    public final CurrencyEditText cetBundles;
    public final TextInputEditText tietRemarks;

    protected RequestFormBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialAutoCompleteTextView autoCompleteInput,
            Button photoButton,
            Button itemCountButton,
            Button submitButton,
            Button remarksButton,
            CurrencyEditText photoReferenceButton,
            FrameLayout fBundle,
            ImageView ivPhotoReference,
            ImageView ivPhotoReferenceSource,
            TextView lbPhotoReference,
            LinearLayout bundleLayout,
            LinearLayout llDateExecutedView,
            LinearLayout photoLayout,
            LinearLayout llPhotoReference,
            LinearLayout llReasonView,
            LinearLayout remarksLayout,
            ProgressBar pbImageLoading,
            RecyclerView rvPhoto,
            TextInputEditText editableLayout,
            TextInputLayout tilRemarks,
            Toolbar toolbar,
            TextView tvBundleRequired,
            TextView tvDateExecuted,
            TextView tvContractFieldBottom,
            TextView tvContractFieldCenter,
            TextView tvContractFieldTop,
            TextView tvPhotoRequired,
            TextView tvPromoLabel,
            TextView tvReason,
            TextView tvRemarksRequired,
            TextView tvContractName,
            TextView tvDateRange) {
        // localFieldCount comes from the subclass and sets how many observable fields the base may
        // watch.
        super(bindingComponent, root, localFieldCount);
        // Arguments are matched by position; many share a type (Button, LinearLayout, TextView),
        // so a swapped pair still compiles but binds the wrong view.
        this.autoCompleteInput = autoCompleteInput;
        this.photoButton = photoButton;
        this.itemCountButton = itemCountButton;
        this.submitButton = submitButton;
        this.remarksButton = remarksButton;
        this.photoReferenceButton = photoReferenceButton;
        this.fBundle = fBundle;
        this.ivPhotoReference = ivPhotoReference;
        this.ivPhotoReferenceSource = ivPhotoReferenceSource;
        this.lbPhotoReference = lbPhotoReference;
        this.bundleLayout = bundleLayout;
        this.llDateExecutedView = llDateExecutedView;
        this.photoLayout = photoLayout;
        this.llPhotoReference = llPhotoReference;
        this.llReasonView = llReasonView;
        this.remarksLayout = remarksLayout;
        this.pbImageLoading = pbImageLoading;
        this.rvPhoto = rvPhoto;
        this.editableLayout = editableLayout;
        this.tilRemarks = tilRemarks;
        this.toolbar = toolbar;
        this.tvBundleRequired = tvBundleRequired;
        this.tvDateExecuted = tvDateExecuted;
        this.tvContractFieldBottom = tvContractFieldBottom;
        this.tvContractFieldCenter = tvContractFieldCenter;
        this.tvContractFieldTop = tvContractFieldTop;
        this.tvPhotoRequired = tvPhotoRequired;
        this.tvPromoLabel = tvPromoLabel;
        this.tvReason = tvReason;
        this.tvRemarksRequired = tvRemarksRequired;
        this.tvContractName = tvContractName;
        this.tvDateRange = tvDateRange;
        // These second names are not separate views. For example, bReason is the same object as
        // submitButton, so a click listener set through bReason is the listener of submitButton.
        // Likewise bDateExecuted is remarksButton, bGallery is itemCountButton, bAddPhoto is
        // photoButton, cetBundles is photoReferenceButton, and tietRemarks is editableLayout.
        this.actStatus = autoCompleteInput;
        this.bReason = submitButton;
        this.bDateExecuted = remarksButton;
        this.bGallery = itemCountButton;
        this.bAddPhoto = photoButton;
        this.cetBundles = photoReferenceButton;
        this.tietRemarks = editableLayout;
    }

    /** The promo detail screen's name for setRecord. */
    public void setPromoForm(PromoInfoItem promoForm) {
        // Delegates straight to setRecord, so both setters have the same effect.
        setRecord(promoForm);
    }

    /**
     * The subclass supplies how a record reaches the views.
     */
    public abstract void setRecord(PromoInfoItem record);
}
