/*
 * Wraps one inflated date-status row: inflate builds the view, and the constructor finds the five
 * child views by id. Callers then fill them through the public fields. Each ViewDataBinding hook
 * does nothing, reporting no pending bindings and handling no variable id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

/**
 * Views of item_date_status: one transaction row with its label, date, lock line, freshness dot
 * and status icon. The layout has no variables, so there is nothing to bind.
 */
public class ItemDateStatusBinding extends ViewDataBinding {
    public final LinearLayout llItemParent;
    public final TextView tvItemLabel;
    public final TextView tvDateLabel;
    public final TextView tvLockDate;
    public final ImageView ivFreshnessIndicator;
    public final ImageView ivItemStatus;

    public ItemDateStatusBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root must itself be the LinearLayout, or this cast throws ClassCastException; a
        // child id missing from the layout leaves its field null instead.
        llItemParent = (LinearLayout) root;
        tvItemLabel = root.findViewById(R.id.tvItemLabel);
        tvDateLabel = root.findViewById(R.id.tvDateLabel);
        tvLockDate = root.findViewById(R.id.tvLockDate);
        ivFreshnessIndicator = root.findViewById(R.id.ivFreshnessIndicator);
        ivItemStatus = root.findViewById(R.id.ivItemStatus);
    }

    public static ItemDateStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives root the parent's layout params; it is
        // added by hand only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_date_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemDateStatusBinding(null, root);
    }

    @Override
    public LinearLayout getRoot() {
        return llItemParent;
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
