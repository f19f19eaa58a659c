/*
 * Abstract data-binding base holding a floating add button, an expandable list and the binding of
 * an included header layout. Each is stored once by the constructor after the ViewDataBinding
 * call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ExpandableBindingBase extends ViewDataBinding {
    public static final int DEFAULT_MODE;
    public final FloatingActionButton addCard;
    public final ExpandableListView expandableList;
    /**
     * A binding object, not a view; its views are reached through it.
     */
    public final ListItemBinding headerBinding;

    public ExpandableBindingBase(final Object o, final View view, final int n, final FloatingActionButton addCard, final ExpandableListView expandableList, final ListItemBinding headerBinding) {
        super(o, view, n);
        this.addCard = addCard;
        this.expandableList = expandableList;
        this.headerBinding = headerBinding;
    }
    static {
        DEFAULT_MODE = 0;
    }
}
