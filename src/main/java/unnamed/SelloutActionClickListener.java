/*
 * Handles three actions on the sellout transaction detail screen held in target. Kind 0 calls
 * selectItem with null and 0. Kind 1 opens the scanner for a result. Kind 2, when the screen
 * allows editing, opens the item screen with the current store, date, locale and not-carried
 * setting.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.peldato.pplus2.sellout.activity.ScannerActivity;
import com.peldato.pplus2.sellout.activity.SelloutItemActivity;
import com.peldato.pplus2.sellout.activity.SelloutTransactionDetailActivity;

import java.util.Locale;
import java.util.Objects;

public final class SelloutActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SelloutActionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            SelloutTransactionDetailActivity selloutTransactionDetailActivity = (SelloutTransactionDetailActivity) this.target;
            int i2 = SelloutTransactionDetailActivity.defaultIndex;
            selloutTransactionDetailActivity.selectItem(null, 0);
        } else if (i == 1) {
            SelloutTransactionDetailActivity selloutTransactionDetailActivity2 = (SelloutTransactionDetailActivity) this.target;
            int i3 = SelloutTransactionDetailActivity.defaultIndex;
            Objects.requireNonNull(selloutTransactionDetailActivity2);
            // The scanner's result returns to the screen's onActivityResult with request code
            // 3333.
            selloutTransactionDetailActivity2.startActivityForResult(new Intent(selloutTransactionDetailActivity2, ScannerActivity.class), 3333);
        } else if (i == 2) {
            SelloutTransactionDetailActivity selloutTransactionDetailActivity3 = (SelloutTransactionDetailActivity) this.target;
            // When canEdit is false, the click does nothing.
            if (selloutTransactionDetailActivity3.canEdit) {
                Intent intent = new Intent(selloutTransactionDetailActivity3, SelloutItemActivity.class);
                intent.putExtra("SELECTED_STORE_ID", selloutTransactionDetailActivity3.storeId);
                intent.putExtra("PARAM_DATE", selloutTransactionDetailActivity3.selectedDate);
                Locale locale = selloutTransactionDetailActivity3.locale;
                // The locale must be set; without it no screen opens and a NullPointerException
                // with message "locale" is thrown.
                if (locale != null) {
                    intent.putExtra("LOCALE", locale);
                    intent.putExtra("PARAM_INCLUDE_NOT_CARRIED", selloutTransactionDetailActivity3.includeNotCarried);
                    // Results from the item screen come back under request code 1111.
                    selloutTransactionDetailActivity3.startActivityForResult(intent, 1111);
                    return;
                }
                throw new NullPointerException("locale");
            }
        } else {
            // Any other kind throws NullPointerException.
            throw null;
        }
    }
}
