/*
 * Data binding for an intro screen with an image, an agree check box and skip and proceed buttons.
 * The constructor maps six views, the root at slot 0 plus five found by id, and then calls
 * invalidateAll. The layout has no binding expressions, so executeBindings only clears the dirty
 * flags and onFieldChange tracks nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldato.pplus2.migrated.R;

public class IntroBinding extends IntroBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        // View ids mapped to array slots; the slot order must match the casts in the constructor,
        // where btnProceed at slot 5 is passed first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIntro, 1);
        sViewsWithIds.put(R.id.cbAgree, 2);
        sViewsWithIds.put(R.id.llAction, 3);
        sViewsWithIds.put(R.id.btnSkip, 4);
        sViewsWithIds.put(R.id.btnProceed, 5);
    }
    /**
     * invalidateAll sets bit 1; -1L covers the time before the constructor calls it.
     */
    public long mDirtyFlags = -1L;

    public IntroBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, null, sViewsWithIds));
    }

    // The view tree is mapped once and the found views are handed to the base binding.
    private IntroBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (Button) bindings[5], (Button) bindings[4], (CheckBox) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (LinearLayout) bindings[3]);
        // Clears the root's tag that mapBindings used to find it.
        this.main.setTag(null);
        // Lets data binding look this binding up from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
