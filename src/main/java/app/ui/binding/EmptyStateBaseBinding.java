/*
 * Holds the root, image and text views of the empty-state layout. It also offers bind, which
 * returns the binding for an already inflated view of that layout. It extends ListItemBinding and
 * passes null for the three views that parent constructor takes.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

public abstract class EmptyStateBaseBinding extends ListItemBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView ivEmptyState;
    public final TextView tvEmptyState;

    public EmptyStateBaseBinding(Object component, View root, int dirtyFlagCount, ConstraintLayout layout, ImageView image, TextView text) {
        super(component, root, dirtyFlagCount, null, null, null);
        rootLayout = layout;
        ivEmptyState = image;
        tvEmptyState = text;
    }

    /**
     * Looks the binding up with no binding component under R.layout.content_empty_state; the
     * result is cast, so a binding of any other type fails with ClassCastException.
     */
    public static EmptyStateBaseBinding bind(View view) {
        return (EmptyStateBaseBinding) ViewDataBinding.bind(
                null, view, R.layout.content_empty_state
        );
    }
}
