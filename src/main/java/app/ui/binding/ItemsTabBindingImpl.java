/*
 * Binds a card's title and subtitle strings to two text views, alongside a container, a tab strip
 * and a ViewPager2 found by id. Each setter stores its string, sets its own dirty bit, notifies
 * property listeners and schedules a rebind, and setVariable routes ids 5 and 18 to those setters.
 * executeBindings takes and clears the bits, then writes only the text views whose own bit or the
 * full-refresh bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldato.pplus2.migrated.R;

public class ItemsTabBindingImpl extends CardSectionBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 are found by id; slots 1 and 2, the two text views, are found by binding
        // tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.llItems, 3);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.viewPager, 4);
        sViewsWithIds.put(com.peldato.pplus2.migrated.R.id.tabLayout, 5);
    }
    // Dirty bits: 0x1 title, 0x2 subtitle, 0x4 invalidate all.
    public long mDirtyFlags;
    @NonNull
    public final com.google.android.material.card.MaterialCardView mboundView0;

    public ItemsTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemsTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because the strings are plain variables rather than observables.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks in executeBindings, so a full refresh rewrites both
                // texts.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // The value is stored before its bit is set and the rebind is requested, so the pending
        // bind reads the new string.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 5, the same id that setVariable maps to setTitle.
        notifyPropertyChanged(5);
        requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property id 18, the same id that setVariable maps to setSubtitle.
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The strings are read after the flags are taken, so a setter that runs during this step
        // still leaves its bit for the next pass.
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        // Example: after only setTitle the flags are 0x1, and 0x1 & 0x5 = 1, so the title is
        // written, while 0x1 & 0x6 = 0, so the subtitle is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type throws ClassCastException at the cast; an unknown id returns
        // false and changes nothing.
        if (5 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (18 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }
}
