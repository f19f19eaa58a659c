/*
 * Keeps the toolbar and five DetailView rows of a details screen in final public fields. A
 * subclass hands them in once through the protected constructor. No data is read or written here,
 * so filling the rows is left to callers or the subclass.
 */
package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.peldato.pplus2.view.DetailView;

/** The views of activity_transaction_details that AuditDetailsBindingImpl passes up. */
public abstract class AuditDetailsBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final DetailView viewCreatedBy;
    public final DetailView viewCreatedDate;
    public final DetailView viewModifiedBy;
    public final DetailView viewModifiedDate;
    public final DetailView viewPostedDate;

    protected AuditDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            Toolbar toolbar,
            DetailView viewCreatedBy,
            DetailView viewCreatedDate,
            DetailView viewModifiedBy,
            DetailView viewModifiedDate,
            DetailView viewPostedDate) {
        // The ViewDataBinding constructor stores the root and the component first, and only then
        // are the view fields assigned.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.viewCreatedBy = viewCreatedBy;
        this.viewCreatedDate = viewCreatedDate;
        this.viewModifiedBy = viewModifiedBy;
        this.viewModifiedDate = viewModifiedDate;
        this.viewPostedDate = viewPostedDate;
    }
}

