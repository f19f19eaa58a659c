/*
 * Connects the competitor promo form layout to FormBinding's view fields and keeps the inputs'
 * enabled state in step with the bound item. The public constructor maps the views of 43 slots
 * through sViewsWithIds, passes them to FormBinding in its constructor's argument order, tags the
 * root and schedules a first pass. setViewModel and invalidateAll set bits in dirtyFlags and
 * request a rebind. executeBindings then clears the flags and enables or disables each input from
 * the item's isEditable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.info.CompetitorInfoItem;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.utils.PillListView;
import com.peldato.pplus2.view.CurrencyEditText;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The binding of activity_competitor_promo_transaction: the competitor info form's views
 * (FormBinding), and its view model, whose isEditable enables the inputs.
 */
public class ActivityCompetitorPromoTransactionBinding extends FormBinding {

    /** Every view is found by its id; the root (slot 0) by its layout tag. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, so the binding counts as dirty until the first executeBindings.
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidate.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot numbers are positions in the array that mapBindings returns. The private
        // constructor reads views back by these numbers, so a slot changed here must be changed
        // there too.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.bCompany, 2);
        sViewsWithIds.put(R.id.llOtherCompany, 3);
        sViewsWithIds.put(R.id.tilOtherCompany, 4);
        sViewsWithIds.put(R.id.tietOtherCompany, 5);
        sViewsWithIds.put(R.id.tilPromo, 6);
        sViewsWithIds.put(R.id.tietPromo, 7);
        sViewsWithIds.put(R.id.bLocation, 8);
        sViewsWithIds.put(R.id.actActivityType, 9);
        sViewsWithIds.put(R.id.llType, 10);
        sViewsWithIds.put(R.id.bType, 11);
        sViewsWithIds.put(R.id.llMechanics, 12);
        sViewsWithIds.put(R.id.tilMechanics, 13);
        sViewsWithIds.put(R.id.tietMechanics, 14);
        sViewsWithIds.put(R.id.tvPromoStartDateRequired, 15);
        sViewsWithIds.put(R.id.bStartDate, 16);
        sViewsWithIds.put(R.id.tvPromoEndDateRequired, 17);
        sViewsWithIds.put(R.id.bEndDate, 18);
        sViewsWithIds.put(R.id.bBrand, 19);
        sViewsWithIds.put(R.id.llOtherBrand, 20);
        sViewsWithIds.put(R.id.tilOtherBrand, 21);
        sViewsWithIds.put(R.id.tietOtherBrand, 22);
        sViewsWithIds.put(R.id.llCompetitorSku, 23);
        sViewsWithIds.put(R.id.buttonOne, 24);
        sViewsWithIds.put(R.id.plvCompetitorSku, 25);
        sViewsWithIds.put(R.id.llOtherCompetitorItem, 26);
        sViewsWithIds.put(R.id.tilOtherCompetitorItem, 27);
        sViewsWithIds.put(R.id.tietOtherCompetitorItem, 28);
        sViewsWithIds.put(R.id.llOwnedSku, 29);
        sViewsWithIds.put(R.id.bOwnedSku, 30);
        sViewsWithIds.put(R.id.llOtherOwnedItem, 31);
        sViewsWithIds.put(R.id.tilOtherOwnedItem, 32);
        sViewsWithIds.put(R.id.tietOtherOwnedItem, 33);
        sViewsWithIds.put(R.id.llPromoPrice, 34);
        sViewsWithIds.put(R.id.cetPromoPrice, 35);
        sViewsWithIds.put(R.id.llSellingPrice, 36);
        sViewsWithIds.put(R.id.cetSellingPrice, 37);
        sViewsWithIds.put(R.id.tilRemarks, 38);
        sViewsWithIds.put(R.id.tietRemarks, 39);
        sViewsWithIds.put(R.id.tvPhotoRequired, 40);
        sViewsWithIds.put(R.id.buttonTwo, 41);
        sViewsWithIds.put(R.id.rvPhoto, 42);
    }

    public ActivityCompetitorPromoTransactionBinding(DataBindingComponent bindingComponent, View root) {
        // The 43 slots cover the root at 0 and the 42 ids at 1 to 42.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, null, sViewsWithIds));
    }

    private ActivityCompetitorPromoTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the FormBinding constructor; the layout has no view for
        // its first section (llSection0).
        super(bindingComponent, root, 0,
                (MaterialAutoCompleteTextView) bindings[9],
                (Button) bindings[24],
                (Button) bindings[41],
                (Button) bindings[19],
                (Button) bindings[2],
                (Button) bindings[18],
                (Button) bindings[8],
                (Button) bindings[30],
                (Button) bindings[16],
                (Button) bindings[11],
                (CurrencyEditText) bindings[35],
                (CurrencyEditText) bindings[37],
                null,
                (LinearLayout) bindings[23],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[26],
                (LinearLayout) bindings[31],
                (LinearLayout) bindings[29],
                (LinearLayout) bindings[34],
                (LinearLayout) bindings[36],
                (LinearLayout) bindings[10],
                (PillListView) bindings[25],
                (RecyclerView) bindings[42],
                (TextInputEditText) bindings[14],
                (TextInputEditText) bindings[22],
                (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[28],
                (TextInputEditText) bindings[33],
                (TextInputEditText) bindings[7],
                (TextInputEditText) bindings[39],
                (TextInputLayout) bindings[13],
                (TextInputLayout) bindings[21],
                (TextInputLayout) bindings[4],
                (TextInputLayout) bindings[27],
                (TextInputLayout) bindings[32],
                (TextInputLayout) bindings[6],
                (TextInputLayout) bindings[38],
                (Toolbar) bindings[1],
                (TextView) bindings[40],
                (TextView) bindings[17],
                (TextView) bindings[15]);
        // The tag that marked the root for mapBindings is cleared. The binding is then stored
        // under dataBinding, so code holding only the root view can find it.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules a first pass so executeBindings runs even if no view model is ever set. With
        // none set, that pass disables every input.
        invalidateAll();
    }

    @Override
    public void setViewModel(CompetitorInfoItem viewModel) {
        // The field is set before the dirty bit, so the rebind that follows reads the new item.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared first, under the lock. A setViewModel that arrives during this
            // pass sets its bit again and so asks for another pass.
            dirtyFlags = 0;
        }
        CompetitorInfoItem item = this.viewModel;
        // Without a view model nothing can be changed yet.
        boolean editable = item != null && item.isEditable();
        // These 19 inputs are all the controls the user can change; the photo list, SKU pills,
        // toolbar and labels are left as they are. For example, an item whose isEditable is false
        // disables all 19, and so does a null item.
        View[] inputs = {actActivityType, buttonOne, buttonTwo, bBrand, bCompany, bEndDate, bLocation, bOwnedSku,
                bStartDate, bType, cetPromoPrice, cetSellingPrice, tietMechanics, tietOtherBrand, tietOtherCompany,
                tietOtherCompetitorItem, tietOtherOwnedItem, tietPromo, tietRemarks};
        for (View input : inputs) {
            input.setEnabled(editable);
        }
    }

    @Override
    public void invalidateAll() {
        // Leaves bit 0x2 alone in the flags, replacing any bits already set, and then asks for a
        // rebind.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction, or from any setViewModel or invalidateAll, until executeBindings
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The view model is set only through setViewModel, so no variable id is accepted here.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * No fields are observed. A later change to the item's isEditable therefore shows only after
     * setViewModel or invalidateAll requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
