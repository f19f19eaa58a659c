/*
 * Abstract data-binding base whose constructor passes its first three arguments to
 * ViewDataBinding. It stores eight controls, each once, as public final fields, and has no binding
 * logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract base that keeps the toolbar screen's controls (activity_price_survey), under the
 * layout's ids. llEmptyState is the included content_empty_state binding, not a view.
 */
public abstract class ToolbarBindingBase extends ViewDataBinding {
    public final ImageButton ivMoveLeft;
    public final ImageButton ivMoveRight;
    public final EmptyStateBaseBinding llEmptyState;
    public final LinearLayout llCategoryControl;
    public final ProgressBar progressBar;
    public final RecyclerView rvList;
    public final Toolbar toolbar;
    public final TextView tvCategoryName;

    /**
     * Parameter names differ from the fields they fill: btnClose becomes ivMoveLeft, btnMenu
     * ivMoveRight, llShopItem llCategoryControl and deleteButton llEmptyState. Likewise mProgress
     * becomes progressBar, rvFiles rvList, tollBar toolbar and toolbarTitle tvCategoryName, so
     * callers go by position.
     */
    public ToolbarBindingBase(final Object o, final View view, final int n, final AppBarLayout appBarLayout, final ImageButton btnClose, final ImageButton btnMenu, final LinearLayout llShopItem, final LinearLayout linearLayout2, final EmptyStateBaseBinding deleteButton, final ProgressBar mProgress, final RecyclerView rvFiles, final TextView textView, final TextView textView2, final Toolbar tollBar, final LinearLayout linearLayout3, final TextView toolbarTitle) {
        super(o, view, n);
        this.ivMoveLeft = btnClose;
        this.ivMoveRight = btnMenu;
        this.llCategoryControl = llShopItem;
        this.llEmptyState = deleteButton;
        this.progressBar = mProgress;
        this.rvList = rvFiles;
        this.toolbar = tollBar;
        this.tvCategoryName = toolbarTitle;
    }
}
