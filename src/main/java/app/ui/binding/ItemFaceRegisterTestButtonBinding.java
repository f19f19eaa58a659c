/*
 * bind wraps an existing row view, and inflate creates one first and then calls bind, so both
 * paths build the binding the same way through the private constructor.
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
 * View binding of the row that tries the registered faces in the detector.
 */
public final class ItemFaceRegisterTestButtonBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final ImageView ivScan;

    private ItemFaceRegisterTestButtonBinding(View rootView, TextView tvTitle, ImageView ivScan) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivScan = ivScan;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent for its layout params but attaches by hand only when attachToParent
     * is true; parent must then be non-null.
     */
    public static ItemFaceRegisterTestButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_face_register_test_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFaceRegisterTestButtonBinding bind(View root) {
        // An id absent from the layout yields a null field rather than an exception.
        return new ItemFaceRegisterTestButtonBinding(root, root.findViewById(R.id.tvTitle), root.findViewById(R.id.ivScan));
    }
}
