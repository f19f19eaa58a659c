/*
 * Abstract base that stores nineteen views of one screen as final fields set once in the
 * constructor: app bar, navigation buttons, error and details cards, several rows, progress bar,
 * list, toolbar and text views. It declares no methods, so the abstract ViewDataBinding hooks such
 * as executeBindings stay for a concrete subclass to implement. That subclass must find the views
 * and pass them in.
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
import com.google.android.material.card.MaterialCardView;

/** The views of activity_psm that OutOfStockBindingImpl passes up. */
public abstract class ItemQuantityBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ImageButton bNext;
    public final ImageButton bPrevious;
    public final MaterialCardView cvErrorView;
    public final MaterialCardView cvOutOfStockDetails;
    public final LinearLayout llDaysOutOfStock;
    public final LinearLayout llEmptyState;
    public final LinearLayout llItemInfo;
    public final LinearLayout llStockState;
    public final ProgressBar pbLoading;
    public final RecyclerView recyclerPsm;
    public final Toolbar toolbar;
    public final TextView tvDaysOutOfStock;
    public final TextView tvError;
    public final TextView tvItemName;
    public final TextView tvOutOfStock;
    public final TextView tvReason;
    public final TextView tvTitle;
    public final TextView tvWithStock;

    /**
     * The view parameters follow the field order, and many share a type (seven TextViews, four
     * LinearLayouts, two ImageButtons, two MaterialCardViews), so a subclass that passes two of
     * them in the wrong order still compiles but binds the wrong view.
     */
    protected ItemQuantityBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout,
            ImageButton bNext,
            ImageButton bPrevious,
            MaterialCardView cvErrorView,
            MaterialCardView cvOutOfStockDetails,
            LinearLayout llDaysOutOfStock,
            LinearLayout llEmptyState,
            LinearLayout llItemInfo,
            LinearLayout llStockState,
            ProgressBar pbLoading,
            RecyclerView recyclerPsm,
            Toolbar toolbar,
            TextView tvDaysOutOfStock,
            TextView tvError,
            TextView tvItemName,
            TextView tvOutOfStock,
            TextView tvReason,
            TextView tvTitle,
            TextView tvWithStock) {
        // localFieldCount is forwarded so ViewDataBinding can size its tracking of observable
        // fields; the views are stored only after super returns, as Java requires.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bNext = bNext;
        this.bPrevious = bPrevious;
        this.cvErrorView = cvErrorView;
        this.cvOutOfStockDetails = cvOutOfStockDetails;
        this.llDaysOutOfStock = llDaysOutOfStock;
        this.llEmptyState = llEmptyState;
        this.llItemInfo = llItemInfo;
        this.llStockState = llStockState;
        this.pbLoading = pbLoading;
        this.recyclerPsm = recyclerPsm;
        this.toolbar = toolbar;
        this.tvDaysOutOfStock = tvDaysOutOfStock;
        this.tvError = tvError;
        this.tvItemName = tvItemName;
        this.tvOutOfStock = tvOutOfStock;
        this.tvReason = tvReason;
        this.tvTitle = tvTitle;
        this.tvWithStock = tvWithStock;
    }
}

