/*
 * Forwards a conversion button click to SelloutTransactionDetailActivity.selectConversion, passing
 * the stored conversion entity and the stored Button. Ids 0, 1 and 2 make the same call, so id
 * only has to be one of those three; any other id throws NullPointerException. onClick reads
 * entity, button and activity.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import app.inventory.model2.ConversionEntity;

import com.peldato.pplus2.sellout.activity.SelloutTransactionDetailActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a conversion button click to the sellout detail screen.
 */
public final class SelloutButtonClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Cast to ConversionEntity on each click.
     */
    public final Object entity;
    /**
     * Cast to Button. This stored button, not the view passed to onClick, is what selectConversion
     * receives.
     */
    public final Object button;
    /**
     * Must be a SelloutTransactionDetailActivity, since selectConversion is called on it as a
     * static helper.
     */
    public final Object activity;
    public final Object extra;

    public SelloutButtonClickListener(int id, Object entity, Object button, Object activity, Object extra) {
        this.id = id;
        this.entity = entity;
        this.button = button;
        this.activity = activity;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            Object owner = this.activity;
            Object clickedButton = this.button;
            // Kotlin's check throws if the stored button is null, so selectConversion never
            // receives a null Button.
            Intrinsics.checkNotNullExpressionValue((Button) clickedButton, "button");
            SelloutTransactionDetailActivity.selectConversion((SelloutTransactionDetailActivity) owner, (ConversionEntity) this.entity, (Button) clickedButton);
        } else if (i == 1) {
            Object owner2 = this.activity;
            Object clickedButton2 = this.button;
            Intrinsics.checkNotNullExpressionValue((Button) clickedButton2, "button");
            SelloutTransactionDetailActivity.selectConversion((SelloutTransactionDetailActivity) owner2, (ConversionEntity) this.entity, (Button) clickedButton2);
        } else if (i == 2) {
            Object owner3 = this.activity;
            Object clickedButton3 = this.button;
            Intrinsics.checkNotNullExpressionValue((Button) clickedButton3, "button");
            SelloutTransactionDetailActivity.selectConversion((SelloutTransactionDetailActivity) owner3, (ConversionEntity) this.entity, (Button) clickedButton3);
        } else {
            throw null;
        }
    }
}
