/*
 * Abstract binding base holding a title and a subtitle TextView, plus string fields and abstract
 * setters through which subclasses supply the text for them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public final TextView titleView;
    public final TextView subtitleView;

    public BaseTextBinding(Object object, View view, int value,
                           TextView titleView, TextView subtitleView) {
        super(object, view, value);

        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setTitleText(String value);

    public abstract void setSubtitleText(String value);

    /**
     * These are plain public fields, so assigning them directly does not by itself request a
     * rebind.
     */
    public String titleText;
    public String subtitleText;

}
