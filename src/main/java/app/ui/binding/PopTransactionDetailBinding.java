/*
 * Binding for the POP transaction detail form. The constructor looks up each view by id once and
 * stores it in a final field; there are no variables and no observed fields, so the rebinding
 * hooks do nothing. Screens read and write the form only through these view fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

/** The binding of activity_pop_transaction_detail: the POP detail form's views, found by id; no variables. */
public class PopTransactionDetailBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView tvPromo;
    public final TextView tvMaterial;
    public final TextView tvAllocation;
    public final AutoCompleteTextView actType;
    public final EditText tietReference;
    public final EditText tietQuantity;
    public final LinearLayout llReasonView;
    public final Button bReason;
    public final TextView lblDate;
    public final Button bDate;
    public final EditText tietRemarks;
    public final Button bAddPhoto;
    public final RecyclerView rvPhoto;

    public PopTransactionDetailBinding(DataBindingComponent bindingComponent, View root) {
        // With a local field count of 0 there is nothing to observe.
        super(bindingComponent, root, 0);
        // The root's own tag is cleared and this binding stored under R.id.dataBinding before the
        // lookups below.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each lookup runs once, at construction. An id missing from the layout leaves its field
        // null for good, since the fields are final.
        toolbar = root.findViewById(R.id.toolbar);
        tvPromo = root.findViewById(R.id.tvPromo);
        tvMaterial = root.findViewById(R.id.tvMaterial);
        tvAllocation = root.findViewById(R.id.tvAllocation);
        actType = root.findViewById(R.id.actType);
        tietReference = root.findViewById(R.id.tietReference);
        tietQuantity = root.findViewById(R.id.tietQuantity);
        llReasonView = root.findViewById(R.id.llReasonView);
        bReason = root.findViewById(R.id.bReason);
        lblDate = root.findViewById(R.id.lblDate);
        bDate = root.findViewById(R.id.bDate);
        tietRemarks = root.findViewById(R.id.tietRemarks);
        bAddPhoto = root.findViewById(R.id.bAddPhoto);
        rvPhoto = root.findViewById(R.id.rvPhoto);
    }

    /**
     * Empty because the layout has no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: nothing is ever queued for rebinding.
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
