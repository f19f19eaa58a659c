/*
 * Plain holder for a screen's views: a root ConstraintLayout, an included empty-state binding, a
 * floating action button, two lists, a toolbar and a title. Unlike the ViewDataBinding classes it
 * observes nothing and never rebinds.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DetailListBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A nested binding, not a view; its own views are reached through it.
     */
    @NonNull
    public final ListItemBinding emptyState;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Stores every reference as given; nothing is checked or bound afterwards.
     */
    public DetailListBinding(@NonNull ConstraintLayout rootView, @NonNull ListItemBinding emptyState,
                              @NonNull FloatingActionButton fab, @NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList,
                              @NonNull Toolbar toolbar, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.fab = fab;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
