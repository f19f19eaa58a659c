/*
 * Offers two ways in: inflate creates the row and passes it to bind, while bind wraps a view that
 * already exists. Both end in the private constructor, which stores the root and two child views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.peldato.pplus2.migrated.R;

/**
 * View binding of one registered face: its pose title and photo.
 */
public final class ItemFaceRegisterSuccessWidgetBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final ImageView ivFaceRegistered;

    private ItemFaceRegisterSuccessWidgetBinding(View rootView, TextView tvTitle, ImageView ivFaceRegistered) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivFaceRegistered = ivFaceRegistered;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent supplies layout params without attaching; the view is added only when attachToParent
     * is true, and then parent must be non-null.
     */
    public static ItemFaceRegisterSuccessWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_face_register_success_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFaceRegisterSuccessWidgetBinding bind(View root) {
        // findViewById returns null for an absent id, and that null is stored as is.
        return new ItemFaceRegisterSuccessWidgetBinding(root, root.findViewById(R.id.tvTitle), root.findViewById(R.id.ivFaceRegistered));
    }
}
