/*
 * mapBindings walks the root once and fills a three-slot array, placing the image and text in
 * slots 1 and 2 as sViewsWithIds directs. The private constructor casts the slots into the
 * ImageTextBinding base, with slot 0 passed as the ConstraintLayout, and then tags the root with
 * this binding. All data-binding hooks are empty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldato.pplus2.migrated.R;

/** The binding of content_empty_state_survey_transaction: an image and a text, no variables. */
public class ContentEmptyStateSurveyTransactionBinding extends ImageTextBinding {

    /**
     * Maps each view id to its slot in the bindings array. Every slot number must stay below the
     * count of 3 given to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textView, 2);
    }

    public ContentEmptyStateSurveyTransactionBinding(DataBindingComponent bindingComponent, View root) {
        // The public constructor builds the slot array first and then delegates, so the casts
        // happen in one place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ContentEmptyStateSurveyTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        // Clears the plain tag on the layout passed as slot 0 before the root receives this
        // binding under R.id.dataBinding.
        this.rootLayout.setTag(null);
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
