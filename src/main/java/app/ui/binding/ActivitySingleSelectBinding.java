/*
 * Finds the toolbar, choice group and confirm button of activity_single_select by id, and wraps
 * the included empty-state view with EmptyStateBaseBinding.bind. The root is then tagged so the
 * binding can be recovered from it. All binding hooks do nothing, and no variable is accepted.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

/** The binding of activity_single_select: its toolbar, empty state, choices and confirm button. */
public class ActivitySingleSelectBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final EmptyStateBaseBinding emptyState;
    /**
     * The RadioGroup holds the single choice; this binding adds no choices to it.
     */
    public final RadioGroup radioGroup;
    public final FloatingActionButton fab;

    public ActivitySingleSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        // The included empty-state view is found in this layout first, then bound as its own
        // binding object.
        emptyState = EmptyStateBaseBinding.bind(root.findViewById(R.id.emptyState));
        radioGroup = root.findViewById(R.id.radioGroup);
        fab = root.findViewById(R.id.fab);
        // Clears the root's plain tag before tagging it under the dataBinding id with this
        // binding.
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
