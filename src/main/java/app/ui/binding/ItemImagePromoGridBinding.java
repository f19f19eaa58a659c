package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peldato.pplus2.migrated.R;

/** View binding of item_image_promo_grid: a photo in the grid and its delete button. */
public final class ItemImagePromoGridBinding {

    private final FrameLayout rootView;
    public final ImageView ivImageGridPhoto;
    public final ImageView ivImageGridDelete;

    private ItemImagePromoGridBinding(FrameLayout rootView, ImageView ivImageGridPhoto, ImageView ivImageGridDelete) {
        this.rootView = rootView;
        this.ivImageGridPhoto = ivImageGridPhoto;
        this.ivImageGridDelete = ivImageGridDelete;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemImagePromoGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_image_promo_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemImagePromoGridBinding bind(View root) {
        return new ItemImagePromoGridBinding((FrameLayout) root, root.findViewById(R.id.ivImageGridPhoto), root.findViewById(R.id.ivImageGridDelete));
    }
}
