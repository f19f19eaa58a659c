/*
 * Abstract base for a list-item binding; it forwards the component, root view and local field
 * count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

    public ListItemBinding(Object obj, View view, int i, ImageView ivListItemImage, TextView tvListItemSubtitle, TextView tvListItemTitle) {
        super(obj, view, i);
    }
}
