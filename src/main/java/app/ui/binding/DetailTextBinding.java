/*
 * Base for a layout with an icon and three text views plus four bindable values. The view fields
 * are final and set once by the constructor, while the four value fields are public and mutable.
 * The four abstract setters leave it to each subclass how a value reaches the views. DEFAULT_VALUE
 * is fixed at 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailTextBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public String titleText;
    public String subtitleText;
    public String descriptionText;
    public Integer count;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;

    static {
        DEFAULT_VALUE = 0;
    }

    public DetailTextBinding(Object component, View root, int includeNumber, ImageView iconView, TextView titleView, TextView subtitleView, TextView valueView) {
        super(component, root, includeNumber);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setDescription(String description);

    public abstract void setCount(Integer count);
}
