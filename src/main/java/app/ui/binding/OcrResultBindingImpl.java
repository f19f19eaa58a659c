/*
 * Binds an OCR result layout of 23 identified views to ActivityAttendanceBinding. These include
 * the toolbar, request info, result mode buttons, search field, result list, raw text, loading
 * views and progress bar. mapBindings fills 24 slots from the root using VIEW_IDS, and the private
 * constructor hands them to the superclass and keeps slot 0 as the root ConstraintLayout. No
 * variables or observed fields exist, so the dirty flag is only set by invalidateAll and cleared
 * by executeBindings.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.kofigyan.stateprogressbar.StateProgressBar;

public class OcrResultBindingImpl extends ActivityAttendanceBinding {

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public static final SparseIntArray VIEW_IDS;

    static {
        // Each id gets a slot from 1 to 23. The count of 24 passed to mapBindings covers these
        // slots plus slot 0.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.cvOcrRequestInfo, 2);
        VIEW_IDS.put(R.id.tvRequest, 3);
        VIEW_IDS.put(R.id.tvLimit, 4);
        VIEW_IDS.put(R.id.cvLongPressInfo, 5);
        VIEW_IDS.put(R.id.tvOptionLabel, 6);
        VIEW_IDS.put(R.id.buttonGroup, 7);
        VIEW_IDS.put(R.id.bResult, 8);
        VIEW_IDS.put(R.id.bImage, 9);
        VIEW_IDS.put(R.id.bRawResult, 10);
        VIEW_IDS.put(R.id.llSearchLayout, 11);
        VIEW_IDS.put(R.id.searchEditText, 12);
        VIEW_IDS.put(R.id.ivShowMappedImage, 13);
        VIEW_IDS.put(R.id.ivErrorToggle, 14);
        VIEW_IDS.put(R.id.elvResult, 15);
        VIEW_IDS.put(R.id.ivResult, 16);
        VIEW_IDS.put(R.id.svRawResult, 17);
        VIEW_IDS.put(R.id.tvRawResult, 18);
        VIEW_IDS.put(R.id.llOcr, 19);
        VIEW_IDS.put(R.id.llLoading, 20);
        VIEW_IDS.put(R.id.ivLoading, 21);
        VIEW_IDS.put(R.id.spbProgress, 22);
        VIEW_IDS.put(R.id.tvProgressMessage, 23);
    }

    public OcrResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, VIEW_IDS));
    }

    private OcrResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ids in alphabetical order, not slot order: bImage (slot 9) comes
        // first, then bRawResult (10) and bResult (8), and tvRequest (slot 3) comes last.
        // cvOcrRequestInfo is cast to LinearLayout, so the cast fails if the layout gives that id
        // another view type.
        super(bindingComponent, root, 0, (MaterialButton) bindings[9], (MaterialButton) bindings[10], (MaterialButton) bindings[8], (MaterialButtonToggleGroup) bindings[7], (MaterialCardView) bindings[5], (LinearLayout) bindings[2], (ExpandableListView) bindings[15], (ImageView) bindings[14], (ImageView) bindings[21], (ImageView) bindings[16], (ImageView) bindings[13], (LinearLayout) bindings[20], (LinearLayout) bindings[19], (LinearLayout) bindings[11], (EditText) bindings[12], (StateProgressBar) bindings[22], (ScrollView) bindings[17], (Toolbar) bindings[1], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[23], (TextView) bindings[18], (TextView) bindings[3]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets a single bit and requests a rebind; the pass that follows only clears the bit.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
