/*
 * Data-binding class for a sellout detail layout that has views but no bound variables. The
 * constructor maps the view tree once into 24 slots through VIEW_IDS, hands the typed views to the
 * base class, tags the view with this binding and schedules a rebind. dirtyFlags is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, each under the
 * object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SelloutDetailBinding2 extends ReturnFormBindingBase {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root layout read
     * in the constructor.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts with all bits set, so bindings count as pending until the constructor's invalidateAll
     * narrows it to 1.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
    public final LinearLayout     rootLayout;

    static {
        VIEW_IDS.put(R.id.tbSelloutDetail, 1);
        VIEW_IDS.put(R.id.ivStoreIcon, 2);
        VIEW_IDS.put(R.id.bAddStore, 3);
        VIEW_IDS.put(R.id.ivTransactionDate, 4);
        VIEW_IDS.put(R.id.bTransactionDate, 5);
        VIEW_IDS.put(R.id.ivTransactionIcon, 6);
        VIEW_IDS.put(R.id.bSelectTxnType, 7);
        VIEW_IDS.put(R.id.llReceiptContainer, 8);
        VIEW_IDS.put(R.id.ivReceiptIcon, 9);
        VIEW_IDS.put(R.id.tvReceipt, 10);
        VIEW_IDS.put(R.id.bReceipt, 11);
        VIEW_IDS.put(R.id.llBuyerDetails, 12);
        VIEW_IDS.put(R.id.ivBuyerDetails, 13);
        VIEW_IDS.put(R.id.ivBuyerDropDownIcon, 14);
        VIEW_IDS.put(R.id.llBuyerDetailInputs, 15);
        VIEW_IDS.put(R.id.etName, 16);
        VIEW_IDS.put(R.id.etPhoneNumber, 17);
        VIEW_IDS.put(R.id.etRemarks, 18);
        VIEW_IDS.put(R.id.ivSelloutIcon, 19);
        VIEW_IDS.put(R.id.tvTransactionType, 20);
        VIEW_IDS.put(R.id.tvTransactionAmount, 21);
        VIEW_IDS.put(R.id.bAdd, 22);
        VIEW_IDS.put(R.id.rvDetailList, 23);
    }

    public SelloutDetailBinding2(DataBindingComponent bindingComponent, View view) {
        // 24 is the slot count: one per VIEW_IDS entry plus the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, null, VIEW_IDS));
    }

    // Views are mapped once and handed to the base binding by index.
    private SelloutDetailBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order must match the base constructor's parameters; for example, slot 22 is the
        // floating action button and slot 1 is the toolbar.
        super(bindingComponent, view, 0,
                (FloatingActionButton) bindings[22],
                (Button) bindings[3],
                (ImageButton) bindings[11],
                (Button) bindings[7],
                (Button) bindings[5],
                (EditText) bindings[16],
                (EditText) bindings[17],
                (EditText) bindings[18],
                (ImageView) bindings[13],
                (ImageView) bindings[14],
                (ImageView) bindings[9],
                (ImageView) bindings[19],
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[6],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[8],
                (RecyclerView) bindings[23],
                (Toolbar) bindings[1],
                (TextView) bindings[10],
                (TextView) bindings[21],
                (TextView) bindings[20]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and the dataBinding tag lets this
        // binding be found from the view.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only marks the binding clean until
            // invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable with that id exists here.
        return false;
    }
}
