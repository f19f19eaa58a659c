/*
 * Immutable holder that groups a layout root, an expandable list, a RecyclerView and a toolbar so
 * they travel as one value. All four are set in the constructor and never change.
 */
package app.ui.binding;

import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListViews {
    public final ConstraintLayout layout;
    public final ExpandableListView expandableList;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ListViews(
            ConstraintLayout layout, ExpandableListView expandableList, RecyclerView recyclerView, Toolbar toolbar) {
        this.layout = layout;
        this.expandableList = expandableList;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
