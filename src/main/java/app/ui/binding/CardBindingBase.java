/*
 * Abstract binding for a three-text card that carries a SalesMetricModel variable. Subclasses
 * supply the three TextViews and implement setCardData.
 */
package app.ui.binding;

import android.view.View;
import app.sellout.summary.SalesMetricModel;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The views of card_sellout_text_widget that CardBinding passes up. */
public abstract class CardBindingBase extends ViewDataBinding {
    /**
     * Neither final nor set by the constructor, so it stays null until something assigns it.
     */
    public SalesMetricModel cardData;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    protected CardBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView primaryText,
            TextView secondaryText,
            TextView tertiaryText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    /**
     * This is the entry point for giving the card its model; the concrete binding decides how the
     * texts change.
     */
    public abstract void setCardData(SalesMetricModel cardData);
}
