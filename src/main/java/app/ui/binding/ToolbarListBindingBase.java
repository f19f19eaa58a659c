/*
 * Abstract data-binding base that keeps a category screen's views as final fields. These are the
 * next and previous buttons, a set-zero button, the root and controls layouts, the included
 * empty-state binding, the progress bar, the RecyclerView, the toolbar and the category name.
 * CategoryNavBinding fills it from its mapped view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ToolbarListBindingBase extends ViewDataBinding {
    public final TextView categoryName;
    public final ImageButton nextButton;
    public final ImageButton previousButton;
    public final MaterialButton setZeroButton;
    public final ConstraintLayout rootLayout;
    public final LinearLayout controlsLayout;
    public final ListItemBinding emptyState;

    public final ProgressBar progressBar;

    public final RecyclerView recycler;
    public final Toolbar toolbar;
    /**
     * Parameter names differ from the fields: scaleButton becomes setZeroButton and titles becomes
     * categoryName. CategoryNavBinding passes bNext, bPrevious, bSetZeroQuantity and
     * tvCategoryName in those positions.
     */
    public ToolbarListBindingBase(Object bindingComponent, View view, int reuseBindingIndex, AppBarLayout appBarLayout
            , ImageButton nextButton, ImageButton previousButton, MaterialButton scaleButton,
                                  ConstraintLayout rootLayout, LinearLayout controlsLayout, ListItemBinding emptyState, LinearLayout nearExpiryControls,
                                  ProgressBar progressBar, RecyclerView recycler, Toolbar toolbar, TextView titles) {
        super(bindingComponent, view, reuseBindingIndex);
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.setZeroButton = scaleButton;
        this.rootLayout = rootLayout;
        this.controlsLayout = controlsLayout;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.categoryName = titles;
    }
}
