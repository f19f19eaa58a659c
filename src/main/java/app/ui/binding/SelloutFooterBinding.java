package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of the sellout main screen's included footer, as SelloutMainBinding holds it. */
public abstract class SelloutFooterBinding extends ViewDataBinding {
    protected SelloutFooterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
