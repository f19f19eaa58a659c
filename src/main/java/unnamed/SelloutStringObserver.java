/*
 * Observer that passes each string it receives to showMessage on the SelloutTransactionActivity
 * held in target. Ids 0 and 1 behave the same; any other id throws.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands each observed string to the sell-out transaction screen.
 */
public final class SelloutStringObserver<T> implements Observer {
    /**
     * Chooses between two identical branches; only 0 and 1 are accepted.
     */
    public final int id;
    public final Object target;

    public SelloutStringObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                String str = (String) obj;
                SelloutTransactionActivity selloutTransactionActivity = (SelloutTransactionActivity) this.target;
                // A null value throws here and never reaches showMessage.
                Intrinsics.checkNotNullExpressionValue(str, "it");
                int defaultCode = SelloutTransactionActivity.defaultCode;
                selloutTransactionActivity.showMessage(str);
                return;
            case 1:
                String str2 = (String) obj;
                SelloutTransactionActivity selloutTransactionActivity2 = (SelloutTransactionActivity) this.target;
                Intrinsics.checkNotNullExpressionValue(str2, "it");
                int defaultCode2 = SelloutTransactionActivity.defaultCode;
                selloutTransactionActivity2.showMessage(str2);
                return;
            default:
                throw null;
        }
    }
}
