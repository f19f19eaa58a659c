/*
 * Abstract base of the sellout daily summary binding. It holds the return and sales buttons, their
 * toggle group, a floating action button, the item list and the toolbar. A subclass finds these
 * views and passes them up in the constructor's order.
 */
package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of fragment_sellout_daily_transaction_summary that SelloutBinding passes up. */
public abstract class SelloutBindingBase extends ViewDataBinding {
    public final MaterialButton bReturn;
    public final MaterialButton bSales;
    public final MaterialButtonToggleGroup buttonGroup;
    public final FloatingActionButton mFab;
    public final RecyclerView rvItems;
    public final Toolbar tbSellout;

    /**
     * The views are stored by position; bReturn and bSales share a type, so passing them in
     * swapped order would still compile.
     */
    protected SelloutBindingBase(Object bindingComponent, View root, int localFieldCount,
            MaterialButton bReturn,
            MaterialButton bSales,
            MaterialButtonToggleGroup buttonGroup,
            FloatingActionButton mFab,
            RecyclerView rvItems,
            Toolbar tbSellout) {
        // The subclass's localFieldCount decides how many observable fields the base may watch.
        super(bindingComponent, root, localFieldCount);
        this.bReturn = bReturn;
        this.bSales = bSales;
        this.buttonGroup = buttonGroup;
        this.mFab = mFab;
        this.rvItems = rvItems;
        this.tbSellout = tbSellout;
    }
}

