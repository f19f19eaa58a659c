/*
 * Abstract binding base for a toolbar screen that passes only the component, root view and
 * observed-field count on to ViewDataBinding and declares no fields of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarBinding extends ViewDataBinding {

    public BaseToolbarBinding(Object object, View view, int value,
                              Toolbar toolbar, TextView header) {
        super(object, view, value);
    }
}
