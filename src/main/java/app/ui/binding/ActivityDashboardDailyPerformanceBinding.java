/*
 * Holds the toolbar and list of activity_dashboard_daily_performance, found by id once in the
 * constructor. The constructor then tags the root with this binding. The binding hooks do nothing,
 * because no variable or observable field is involved.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

/** The binding of activity_dashboard_daily_performance: its toolbar and list, with no variables. */
public class ActivityDashboardDailyPerformanceBinding extends ViewDataBinding {

    /**
     * This is null if the layout has no view with the toolbar id, because findViewById returns
     * null on a miss.
     */
    public final Toolbar toolbar;
    /**
     * This is a RecyclerView only if the view under the recycler id is one; otherwise the
     * assignment throws ClassCastException.
     */
    public final RecyclerView recycler;

    public ActivityDashboardDailyPerformanceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.recycler = root.findViewById(R.id.recycler);
        // Clears the root's plain tag before the keyed tag below attaches this binding.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
