/*
 * Binds a list item with a title, a subtitle and an image. mapBindings fills four slots from the
 * root, and the private constructor passes slots 3, 2 and 1 to ListItemBinding and keeps slot 0 as
 * the root LinearLayout. With no variables or observed fields, binding only sets and clears the
 * dirty flag.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldato.pplus2.migrated.R;

public class ListItemBindingImpl extends ListItemBinding {

    /**
     * -1 marks every bit dirty; invalidateAll narrows it to 1 and executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tvListItemTitle, 1);
        VIEW_IDS.put(R.id.tvListItemSubtitle, 2);
        VIEW_IDS.put(R.id.ivListItemImage, 3);
    }

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, VIEW_IDS));
    }

    private ListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] mapBindings) {
        // The argument order is image, subtitle, title, which is the reverse of slot order 3, 2,
        // 1.
        super(bindingComponent, view, 0, (ImageView) mapBindings[3], (TextView) mapBindings[2], (TextView) mapBindings[1]);
        this.rootLayout = (LinearLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        view.setTag(R.id.dataBinding, this);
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
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
