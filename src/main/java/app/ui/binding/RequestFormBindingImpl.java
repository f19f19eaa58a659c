/*
 * Fills the request form from a PromoInfoItem: the record supplies the texts, enables or disables
 * the inputs, and shows or hides the bundle, photo, remarks and editable sections. setRecord or
 * invalidateAll records the needed work in dirtyFlags and requests a rebind. executeBindings then
 * takes a snapshot of the flags and clears them. When bit 0x1 or 0x2 is set, it computes every
 * value from the current item and writes all of them to the views. The constructor maps a 35-slot
 * array, passes 32 views to RequestFormBinding and keeps the root, the label and the input layout
 * itself.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.db.util.CommonHelpers;
import app.promo.info.PromoInfoItem;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.CurrencyEditText;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RequestFormBindingImpl extends RequestFormBinding {

    /**
     * Lists slots 18 to 34, the views reached only by id; slots 0 to 17 are absent from this map.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 marks a new record and 0x2 a full invalidation; starting at -1L sets both, so the
     * first executeBindings computes everything even before invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout llRoot;
    public final TextView tvLabel;
    public final TextInputLayout tilInput;

    static {
        sViewsWithIds.put(R.id.toolbar,                 18);
        sViewsWithIds.put(R.id.tvPromoLabel,            19);
        sViewsWithIds.put(R.id.llPhotoReference,        20);
        sViewsWithIds.put(R.id.ivPhotoReference,        21);
        sViewsWithIds.put(R.id.lbPhotoReference,        22);
        sViewsWithIds.put(R.id.pbImageLoading,          23);
        sViewsWithIds.put(R.id.ivPhotoReferenceSource,  24);
        sViewsWithIds.put(R.id.llReasonView,            25);
        sViewsWithIds.put(R.id.tvReason,                26);
        sViewsWithIds.put(R.id.llDateExecutedView,      27);
        sViewsWithIds.put(R.id.tvDateExecuted,          28);
        sViewsWithIds.put(R.id.tvBundleRequired,        29);
        sViewsWithIds.put(R.id.fBundle,                 30);
        sViewsWithIds.put(R.id.tvPhotoRequired,         31);
        sViewsWithIds.put(R.id.rvPhoto,                 32);
        sViewsWithIds.put(R.id.tvRemarksRequired,       33);
        sViewsWithIds.put(R.id.tilRemarks,              34);
    }

    public RequestFormBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // 35 is the slot count, 0 to 17 for views not in sViewsWithIds and 18 to 34 for those
        // listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }

    private RequestFormBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments are matched by position to the superclass parameters, so each cast must agree
        // with the type expected there; slot 30, fBundle in the id map, is the FrameLayout
        // argument.
        super(
                bindingComponent,
                root,
                0,
                (MaterialAutoCompleteTextView) bindings[8],
                (Button) bindings[14],
                (Button) bindings[10],
                (Button) bindings[4],
                (Button) bindings[9],
                (CurrencyEditText) bindings[12],
                (FrameLayout) bindings[30],
                (ImageView) bindings[21],
                (ImageView) bindings[24],
                (TextView) bindings[22],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[27],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[25],
                (LinearLayout) bindings[15],
                (ProgressBar) bindings[23],
                (RecyclerView) bindings[32],
                (TextInputEditText) bindings[17],
                (TextInputLayout) bindings[34],
                (Toolbar) bindings[18],
                (TextView) bindings[29],
                (TextView) bindings[28],
                (TextView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[31],
                (TextView) bindings[19],
                (TextView) bindings[26],
                (TextView) bindings[33],
                (TextView) bindings[2],
                (TextView) bindings[6]);
        // Tags are cleared only after super has stored the fields they are read from.
        this.autoCompleteInput.setTag(null);
        this.editableLayout.setTag(null);
        this.submitButton.setTag(null);
        this.itemCountButton.setTag(null);
        this.photoButton.setTag(null);
        this.remarksButton.setTag(null);
        this.bundleLayout.setTag(null);
        this.photoLayout.setTag(null);
        this.remarksLayout.setTag(null);
        // llRoot, tvLabel and tilInput are held only here; slots 0, 16 and 7 are not passed to the
        // superclass.
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvLabel = (TextView) bindings[16];
        this.tvLabel.setTag(null);
        this.tilInput = (TextInputLayout) bindings[7];
        this.tilInput.setTag(null);
        this.photoReferenceButton.setTag(null);
        this.tvContractFieldBottom.setTag(null);
        this.tvContractFieldCenter.setTag(null);
        this.tvContractFieldTop.setTag(null);
        this.tvContractName.setTag(null);
        this.tvDateRange.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it, which still lies inside the 0x3 mask, so the next
            // pass recomputes every view whether or not a record was set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRecord(PromoInfoItem record) {
        // The item is stored before the flag is raised, so a pass triggered by this rebind reads
        // the new record.
        this.item = record;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies with 14, the same id setVariable accepts for the record.
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setRecord during this pass raises a
            // fresh flag and schedules another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item is read once so the whole pass works from one record even if setRecord replaces
        // it meanwhile.
        PromoInfoItem item = this.item;
        String itemCount = null;
        String type = null;
        String remarksText = null;
        String contractFieldTop = null;
        String mechanics = null;
        String contractFieldCenter = null;
        String dateRange = null;
        // These defaults hold when item is null: all texts null, every input disabled, and through
        // the checks below every optional section hidden.
        boolean isEditable = false;
        boolean photoReferenceEditable = false;
        int editableLayoutVisibility = 0;
        int bundleLayoutVisibility = 0;
        int photoLayoutVisibility = 0;
        int remarksLayoutVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            int hasRemarks = 0;
            int hasPhoto = 0;
            int hasBundle = 0;
            // With a null item the three counters stay 0, so noRemarks, noPhoto and noBundle are
            // true and all three sections get visibility 8.
            if (item != null) {
                // photoReferenceEditable and isEditable both come from isEditable, so the photo
                // reference button follows the same rule as the other inputs.
                photoReferenceEditable = item.isEditable();
                type = item.getType();
                remarksText = item.getRemarksLabel();
                if (remarksText == null) {
                    // default label when the item has none
                    remarksText = "Remarks";
                }
                contractFieldTop = item.getName();
                mechanics = item.getMechanics();
                hasRemarks = item.getHasRemarks();
                contractFieldCenter = item.getLocation();
                hasPhoto = item.getHasPhoto();
                // The count text is built from getItemCount and the " Items" suffix in a new
                // builder on each pass.
                itemCount = CommonHelpers.appendIntAndString(new StringBuilder(), item.getItemCount(), " Items");
                hasBundle = item.getHasBundle();
                isEditable = item.isEditable();
                dateRange = item.formatDateRange();
            }

            // the extra bits record which side of each conditional was taken
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= photoReferenceEditable ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isEditable) {
                    dirtyFlags |= 0x20L | 0x800L;
                } else {
                    dirtyFlags |= 0x10L | 0x400L;
                }
            }

            // Any non-zero value counts as present: hasPhoto of 2 shows the section just like 1,
            // and only 0 hides it.
            boolean noRemarks = hasRemarks == 0;
            boolean noPhoto = hasPhoto == 0;
            boolean noBundle = hasBundle == 0;
            // 0 and 8 are View.VISIBLE and View.GONE, so a read-only item removes the editable
            // layout from the flow instead of leaving a blank gap.
            editableLayoutVisibility = isEditable ? 0 : 8;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= noRemarks ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= noPhoto ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= noBundle ? 0x80L : 0x40L;
            }
            // For hasRemarks 1, hasPhoto 0 and hasBundle 3, the remarks and bundle layouts get 0
            // and the photo layout gets 8.
            remarksLayoutVisibility = noRemarks ? 8 : 0;
            photoLayoutVisibility = noPhoto ? 8 : 0;
            bundleLayoutVisibility = noBundle ? 8 : 0;
        }

        // All views are written in one block whenever either trigger bit was set, so they never
        // show values from two different records.
        if ((dirtyFlags & 0x3L) != 0) {
            this.autoCompleteInput.setEnabled(isEditable);
            this.editableLayout.setVisibility(editableLayoutVisibility);
            this.submitButton.setEnabled(isEditable);
            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // current one, avoiding needless text updates.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCountButton, itemCount);
            this.photoButton.setEnabled(isEditable);
            this.remarksButton.setEnabled(isEditable);
            this.bundleLayout.setVisibility(bundleLayoutVisibility);
            this.photoLayout.setVisibility(photoLayoutVisibility);
            this.remarksLayout.setVisibility(remarksLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, remarksText);
            // The input layout is disabled together with the buttons when the record is not
            // editable.
            this.tilInput.setEnabled(isEditable);
            this.photoReferenceButton.setEnabled(photoReferenceEditable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContractFieldBottom, mechanics);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContractFieldCenter, contractFieldCenter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContractFieldTop, contractFieldTop);
            // tvContractName shows the item's type and tvContractFieldBottom its mechanics, not
            // values matching their names.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContractName, type);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateRange, dateRange);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 14 is accepted; the value is cast to PromoInfoItem, so another type throws
        // ClassCastException, while null is allowed and hides every optional section on the next
        // pass.
        if (14 == variableId) {
            setRecord((PromoInfoItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
