/*
 * Base binding for an icon next to a label. The constructor forwards the component, root and
 * includeNumber to ViewDataBinding and keeps the two views in final fields. DEFAULT_VALUE is fixed
 * at 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ImageView iconView;
    public final TextView labelView;

    static {
        DEFAULT_VALUE = 0;
    }

    public IconTextBinding(Object component, View root, int includeNumber, ImageView iconView, TextView labelView) {
        super(component, root, includeNumber);
        this.iconView = iconView;
        this.labelView = labelView;
    }

}
