/*
 * Abstract binding that holds a root ConstraintLayout, an ImageView and a TextView, each stored
 * once in the constructor after ViewDataBinding receives the component, root view and local field
 * count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    /**
     * Passed separately from the root View that is handed to ViewDataBinding.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final TextView textView;

    public ImageTextBinding(
            Object obj,
            View root,
            int intParam,
            ConstraintLayout rootLayout,
            ImageView imageView,
            TextView textView
    ) {
        super(obj, root, intParam);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
    }
}
