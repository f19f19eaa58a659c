/*
 * Abstract binding for a screen with an app bar, avatar image, container, divider, progress bar,
 * recycler view, toolbar and title. It stores seven of these in final fields that are set once in
 * the constructor, after ViewDataBinding receives the component, root and local field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    /**
     * Types are written fully qualified, so only View and Toolbar need imports.
     */
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    public final android.widget.LinearLayout llContainer;
    /**
     * Declared only as View, so any view class can serve as the divider.
     */
    public final View divider;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final android.widget.TextView tvTitle;

    public ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  com.google.android.material.appbar.AppBarLayout appBar,
                                  androidx.appcompat.widget.AppCompatImageView avatarImage,
                                  android.widget.LinearLayout llContainer,
                                  View divider,
                                  android.widget.ProgressBar progressBar,
                                  androidx.recyclerview.widget.RecyclerView recyclerView,
                                  Toolbar toolbar,
                                  android.widget.TextView tvTitle) {
        // The int is the local field count for ViewDataBinding; the view references are then
        // assigned in the order the fields are declared.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.llContainer = llContainer;
        this.divider = divider;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

}
