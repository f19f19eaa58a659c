/*
 * Groups the views of one photo grid cell: the delete and photo images, plus the remarks input and
 * its layout, as given to the constructor. It neither inflates nor looks anything up itself.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of item_image_promo_grid (a photo of a promo, POP or competitor entry), as ImageGridAdapter finds them. */
public final class ItemImagePromoGridBinding {

    private final LinearLayout rootView;
    public final ImageView ivImageGridDelete;
    public final ImageView ivImageGridPhoto;
    public final TextInputEditText tetPhotoRemarks;
    public final TextInputLayout tilPhotoRemarks;

    public ItemImagePromoGridBinding(LinearLayout rootView, ImageView ivImageGridDelete, ImageView ivImageGridPhoto,
            TextInputEditText tetPhotoRemarks, TextInputLayout tilPhotoRemarks) {
        this.rootView = rootView;
        this.ivImageGridDelete = ivImageGridDelete;
        this.ivImageGridPhoto = ivImageGridPhoto;
        this.tetPhotoRemarks = tetPhotoRemarks;
        this.tilPhotoRemarks = tilPhotoRemarks;
    }

    /**
     * Returns the root LinearLayout given to the constructor; the field is private, so this is the
     * only way to reach it.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
