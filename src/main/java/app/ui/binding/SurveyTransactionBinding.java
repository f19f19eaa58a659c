/*
 * Concrete binding for a survey screen with a toolbar area, category and brand selectors, a survey
 * list with a header, a progress bar and an included empty-state layout. mapBindings fills 17
 * slots: slot 0 is the root, slot 1 is the included layout's ImageTextBinding, and slots 2 to 16
 * are the views listed in sparseIds. The constructor casts these into ActionBarBindingBase's
 * parameters. The binding declares no variables, so its rebind cycle manages one dirty word and
 * forwards each step to the nested binding.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.appbar.AppBarLayout;

public class SurveyTransactionBinding extends ActionBarBindingBase {

    /**
     * Sized to the 17 slots, the same count the constructor passes to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includeBinding =
            new ViewDataBinding.IncludedLayouts(17);
    public static final SparseIntArray sparseIds;

    static {
        // Slot 0 includes content_empty_state_survey_transaction, and that layout's binding is
        // placed in slot 1.
        includeBinding.setIncludes(0, new String[]{"content_empty_state_survey_transaction"},
                new int[]{1}, new int[]{R.layout.content_empty_state_survey_transaction});
        // Each id maps to a fixed slot from 2 to 16, and the constructor's casts rely on these
        // exact numbers, so renumbering one means updating its cast.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.appBarLayout, 2);
        sparseIds.put(R.id.toolbar, 3);
        sparseIds.put(R.id.toolbarTitleContainer, 4);
        sparseIds.put(R.id.toolbarTitle, 5);
        sparseIds.put(R.id.toolbarSubtitle, 6);
        sparseIds.put(R.id.llFilters, 7);
        sparseIds.put(R.id.llCategory, 8);
        sparseIds.put(R.id.bSelectCategory, 9);
        sparseIds.put(R.id.llBrand, 10);
        sparseIds.put(R.id.bSelectBrand, 11);
        sparseIds.put(R.id.ivExpand, 12);
        sparseIds.put(R.id.surveyContainer, 13);
        sparseIds.put(R.id.headerContainer, 14);
        sparseIds.put(R.id.recyclerSurvey, 15);
        sparseIds.put(R.id.progressBar, 16);
    }

    public long mDirtyFlags = -1L;

    public SurveyTransactionBinding(DataBindingComponent d, View view) {
        this(d, view, ViewDataBinding.mapBindings(d, view, 17, includeBinding, sparseIds));
    }

    // Receives the views mapped once from the layout.
    private SurveyTransactionBinding(DataBindingComponent d, View view, Object[] bindings) {
        // One observed local field, the nested binding. The casts follow the base parameter order,
        // not slot order: slot 11 (brand button) comes before slot 9 (category button), and slot 6
        // (subtitle) comes before slot 5 (title).
        super(d, view, 1,
                (AppBarLayout) bindings[2],
                (Button) bindings[11],
                (Button) bindings[9],
                (LinearLayout) bindings[0],
                (LinearLayout) bindings[14],
                (ImageView) bindings[12],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[8],
                (ImageTextBinding) bindings[1],
                (LinearLayout) bindings[7],
                (ProgressBar) bindings[16],
                (RecyclerView) bindings[15],
                (LinearLayout) bindings[13],
                (Toolbar) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (LinearLayout) bindings[4]);

        // Clears this view's tag after mapping so no layout marker stays on it.
        bottomSearch.setTag(null);

        // The include is reached through deleteButton. The back link is skipped when the include
        // was not mapped.
        ViewDataBinding emptyState = this.deleteButton;
        if (emptyState != null) {
            setContainedBinding(emptyState);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 marks a full invalidation, and bit 1 is reserved for nested changes.
            mDirtyFlags = 2L;
        }
        // Invalidates the nested binding in the same call, so the empty state redraws with the
        // rest of the screen.
        deleteButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding's own word is clear, pending state comes from the nested binding.
        return deleteButton.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the nested binding, so any change it reports is routed here.
                return onChangeInnerBinding((ImageTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInnerBinding(ImageTextBinding emptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 records a nested change on field 0. Returning true asks the framework to
                // schedule a rebind.
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

        // Runs the nested binding's pending work within this pass, because this binding has no
        // views of its own to update.
        executeBindingsOn(deleteButton);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
