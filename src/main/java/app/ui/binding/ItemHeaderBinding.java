/*
 * Plain holder for a header row's root layout, icon and label; the textView parameter becomes
 * label.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemHeaderBinding {
    public final LinearLayout root;

    public final ImageView icon;

    public final TextView label;

    public ItemHeaderBinding(LinearLayout root, ImageView icon, TextView textView) {
        this.root = root;
        this.icon = icon;
        this.label = textView;
    }

}
