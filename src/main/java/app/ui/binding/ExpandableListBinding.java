/*
 * Holds a screen's add button, expandable list and toolbar as final fields, set once by the
 * constructor after it forwards the component, root and includeNumber to ViewDataBinding.
 * Subclasses resolve the three views and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ExpandableListBinding extends ViewDataBinding {

    public final FloatingActionButton fabAdd;
    public final ExpandableListView expandableList;
    public final Toolbar toolbar;

    public ExpandableListBinding(Object component, View root, int includeNumber, FloatingActionButton fabAdd, ExpandableListView expandableList, Toolbar toolbar) {
        super(component, root, includeNumber);
        this.fabAdd = fabAdd;
        this.expandableList = expandableList;
        this.toolbar = toolbar;
    }

}
