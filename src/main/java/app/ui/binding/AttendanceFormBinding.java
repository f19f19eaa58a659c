/*
 * Holds the four views of one attendance form row in final fields. A subclass supplies them once
 * through the protected constructor. The static inflate lets DataBindingUtil create the concrete
 * binding for the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The views of item_attendance_form that ItemEntryBindingImpl passes up. */
public abstract class AttendanceFormBinding extends ViewDataBinding {
    public final ImageView ivDelete;
    public final ImageView ivFinalize;
    public final ImageView ivStatus;
    public final TextView tvName;

    protected AttendanceFormBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivDelete,
            ImageView ivFinalize,
            ImageView ivStatus,
            TextView tvName) {
        // The base constructor has to run before any field is assigned, and localFieldCount is
        // passed through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.ivDelete = ivDelete;
        this.ivFinalize = ivFinalize;
        this.ivStatus = ivStatus;
        this.tvName = tvName;
    }

    /** Inflates item_attendance_form through the data binding mapper (ItemEntryBindingImpl). */
    public static AttendanceFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflated root is added to parent. The generic result is
        // assigned straight to this base type.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.peldato.pplus2.migrated.R.layout.item_attendance_form, parent, attachToParent);
    }
}

