/*
 * Holds four views as public final fields, set once by a subclass constructor; this abstract base
 * adds no binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views of dialog_add_imei that ImeiSelloutBindingImpl passes up. */
public abstract class ImeiSelloutBinding extends ViewDataBinding {
    public final android.widget.ImageButton bScanImage;
    public final android.widget.EditText etSelloutField;
    public final androidx.appcompat.widget.Toolbar tbAddImei;
    public final android.widget.TextView tvSellOutLabel;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observable
     * fields from it; the caller must already have found the four views.
     */
    protected ImeiSelloutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageButton bScanImage,
            android.widget.EditText etSelloutField,
            androidx.appcompat.widget.Toolbar tbAddImei,
            android.widget.TextView tvSellOutLabel) {
        super(bindingComponent, root, localFieldCount);
        this.bScanImage = bScanImage;
        this.etSelloutField = etSelloutField;
        this.tbAddImei = tbAddImei;
        this.tvSellOutLabel = tvSellOutLabel;
    }
}

