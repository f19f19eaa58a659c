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
 * Abstract base that keeps the toolbar screen's controls. deleteButton is a nested
 * ListItemBinding, not a view.
 */
public abstract class ToolbarBindingBase extends ViewDataBinding {
    public final ImageButton btnClose;
    public final ImageButton btnMenu;
    public final ListItemBinding deleteButton;
    public final LinearLayout llShopItem;
    public final ProgressBar mProgress;
    public final RecyclerView rvFiles;
    public final Toolbar tollBar;
    public final TextView toolbarTitle;

    /**
     * Arguments are positional. llShopItem and deleteButton come before mProgress, and tollBar
     * comes before toolbarTitle, so callers must keep this order.
     */
    public ToolbarBindingBase(final Object o, final View view, final int n, final AppBarLayout appBarLayout, final ImageButton btnClose, final ImageButton btnMenu, final LinearLayout llShopItem, final LinearLayout linearLayout2, final ListItemBinding deleteButton, final ProgressBar mProgress, final RecyclerView rvFiles, final TextView textView, final TextView textView2, final Toolbar tollBar, final LinearLayout linearLayout3, final TextView toolbarTitle) {
        super(o, view, n);
        this.btnClose = btnClose;
        this.btnMenu = btnMenu;
        this.llShopItem = llShopItem;
        this.deleteButton = deleteButton;
        this.mProgress = mProgress;
        this.rvFiles = rvFiles;
        this.tollBar = tollBar;
        this.toolbarTitle = toolbarTitle;
    }
}
