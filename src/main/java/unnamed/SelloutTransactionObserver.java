/*
 * Reacts to Boolean events from the sellout transaction screen; the id given at construction picks
 * the action, and the Boolean only acts as a trigger. Id 0 hands off to the activity's static
 * handleEvent, 1 confirms and saves the transaction, 2 rebuilds the per-item summary rows and the
 * total, 3 opens the camera for a receipt photo, and 4 opens store selection. The target must be a
 * SelloutTransactionActivity. Its locale, binding and timeProvider must be set before ids 2 and 3
 * fire, or a NullPointerException naming the missing field is thrown.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.Observer;
import app.attendance.contract.PageController;
import app.inventory.model2.Item;
import com.peldato.pplus2.sellout.viewmodel.SelloutTransactionViewModel.SelloutDetailLine;
import app.sellout.activity.inject.SaveTransactionListener;
import app.sellout.transactions.SelloutDetail;
import app.util.AppUtilsKt;

import com.peldato.pplus2.attendance.activity.SelectStoreActivity;
import com.peldato.pplus2.camera.CameraActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity;
import com.peldato.pplus2.sellout.viewmodel.SelloutTransactionViewModel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public final class SelloutTransactionObserver<T> implements Observer {
    public final int id;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.id) {
            case 0:
                Boolean bool = (Boolean) obj;
                SelloutTransactionActivity.handleEvent((SelloutTransactionActivity) this.target);
                return;
            case 1:
                Boolean bool2 = (Boolean) obj;
                SelloutTransactionActivity selloutTransactionActivity = (SelloutTransactionActivity) this.target;
                boolean canSave;
                // A receipt is mandatory when receiptMode is 1
                if (selloutTransactionActivity.receipt == null && selloutTransactionActivity.receiptMode == 1) {
                    String string = selloutTransactionActivity.getString(R.string.no_receipt_added);
                    selloutTransactionActivity.showMessage(string);
                    canSave = false;
                } else {
                    canSave = true;
                }
                // The confirmation dialog appears only when the receipt check passes. OK is
                // handled by a SaveTransactionListener for the activity, and Cancel has a null
                // listener, so it only closes the dialog.
                if (canSave) {
                    SelloutTransactionActivity selloutTransactionActivity2 = (SelloutTransactionActivity) this.target;
                    Objects.requireNonNull(selloutTransactionActivity2);
                    AlertDialog.Builder builder = new AlertDialog.Builder(selloutTransactionActivity2);
                    builder.setTitle(R.string.confirmation);
                    builder.setMessage(R.string.sellout_confirm_add_transaction);
                    builder.setPositiveButton(android.R.string.ok, new SaveTransactionListener(selloutTransactionActivity2));
                    builder.setNegativeButton(android.R.string.cancel, null);
                    AlertDialog dialog = builder.create();
                    app.ui.AppUtilsKt.showDialogSafely(selloutTransactionActivity2, dialog);
                }
                return;
            case 2:
                Boolean bool3 = (Boolean) obj;
                SelloutTransactionActivity selloutTransactionActivity3 = (SelloutTransactionActivity) this.target;
                int initFlag = SelloutTransactionActivity.INIT_FLAG;
                SelloutTransactionViewModel viewModel = selloutTransactionActivity3.getViewModel();
                Locale locale = ((SelloutTransactionActivity) this.target).locale;
                if (locale == null) {
                    throw new NullPointerException("locale");
                }
                Objects.requireNonNull(viewModel);
                // Row prices use the locale's currency format, capped at two fraction digits.
                NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(locale);
                currencyInstance.setMaximumFractionDigits(2);
                ArrayList<SelloutDetail> arrayList = new ArrayList<>();
                Iterable iterable = viewModel.getDetails();
                // Rows are built in the order item ids appear in viewModel.details, one row per item.
                ArrayList<Long> arrayList2 = new ArrayList<>();
                // Duplicate ids are skipped by contains, which scans the ids gathered so far.
                for (SelloutDetailLine selloutDetail : (Iterable<SelloutDetailLine>) iterable) {
                    if (!arrayList2.contains(selloutDetail.getItemId())) arrayList2.add(Long.valueOf(selloutDetail.getItemId()));
                }
                for (Number number : arrayList2) {
                    long longValue = number.longValue();
                    // Each distinct item id is looked up once through the inventory item DAO to
                    // get the long name shown on its row.
                    Item item = viewModel.getDatabase().inventoryItemDao().findItemById(longValue);
                    Iterable iterable2 = viewModel.getDetails();
                    ArrayList<SelloutDetailLine> arrayList3 = new ArrayList<>();
                    // Gathers every detail line for this item, in the order getDetails returns
                    // them.
                    for (SelloutDetailLine detail : (Iterable<SelloutDetailLine>) iterable2) {
                        if (detail.getItemId() == longValue) {
                            arrayList3.add(detail);
                        }
                    }
                    ArrayList<Double> arrayList4 = new ArrayList<>();
                    Iterator<SelloutDetailLine> it = arrayList3.iterator();
                    while (it.hasNext()) {
                        SelloutDetailLine next = it.next();
                        // A line with no entered amount falls back to its default amount, so null
                        // amounts still count toward the total. Example: lines for item 7 with
                        // amounts 10.5 and null (default 4.0) give a row total of 14.5.
                        Double amount = next.getAmount();
                        arrayList4.add(Double.valueOf(amount != null ? amount.doubleValue() : next.getDefaultAmount()));
                    }
                    double totalPrice = kotlin.collections.CollectionsKt.sumOfDouble(arrayList4);
                    String longName = item.getLongName();
                    String format2 = currencyInstance.format(totalPrice);
                    // Each SelloutDetail keeps both the formatted price for display and the raw
                    // double, which the grand total below sums.
                    arrayList.add(new SelloutDetail(longValue, longName, format2, totalPrice));
                }
                SelloutTransactionActivity selloutTransactionActivity4 = (SelloutTransactionActivity) this.target;
                Objects.requireNonNull(selloutTransactionActivity4);
                ArrayList<Double> arrayList5 = new ArrayList<>();
                Iterator<SelloutDetail> it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    arrayList5.add(Double.valueOf(it2.next().getTotalPriceRaw()));
                }
                // The grand total adds the raw row totals instead of parsing formatted text. With
                // rows of 14.5 and 3.0 it comes to 17.5.
                double totalAmount = kotlin.collections.CollectionsKt.sumOfDouble(arrayList5);
                Locale locale2 = selloutTransactionActivity4.locale;
                if (locale2 == null) {
                    throw new NullPointerException("locale");
                }
                NumberFormat currencyInstance2 = NumberFormat.getCurrencyInstance(locale2);
                currencyInstance2.setMaximumFractionDigits(2);
                // Setting both the minimum and the maximum to two makes the total always show
                // exactly two decimals, such as 17.50 with the locale's currency symbol.
                currencyInstance2.setMinimumFractionDigits(2);
                SelloutTransactionActivity.Binding returnFormBindingBase = selloutTransactionActivity4.binding;
                if (returnFormBindingBase == null) {
                    throw new NullPointerException("binding");
                }
                TextView textView = returnFormBindingBase.tvTransactionAmount;
                textView.setText(currencyInstance2.format(totalAmount));
                // The new list goes to the adapter, and notifyDataSetChanged then rebinds every
                // visible row as well.
                SelloutTransactionActivity.getAdapter((SelloutTransactionActivity) this.target).submitList(arrayList);
                SelloutTransactionActivity.getAdapter((SelloutTransactionActivity) this.target).notifyDataSetChanged();
                return;
            case 3:
                Boolean bool4 = (Boolean) obj;
                SelloutTransactionActivity selloutTransactionActivity5 = (SelloutTransactionActivity) this.target;
                PageController pageController = selloutTransactionActivity5.timeProvider;
                if (pageController != null) {
                    // The photo file prefix is the first date from timeProvider, formatted down to
                    // milliseconds as yyyyMMddHHmmssSSS.
                    String filePrefix = AppUtilsKt.formatTo(pageController.getFirst().getDate(), "yyyyMMddHHmmssSSS");
                    // The extras pass CameraActivity the prefix, the sellout/receipt directory and
                    // paramFrontCam set to false.
                    Intent intent = new Intent(selloutTransactionActivity5, CameraActivity.class).putExtra("paramFilePrefix", filePrefix).putExtra("paramDirectory", "sellout/receipt").putExtra("paramFrontCam", false);
                    // The result comes back to the activity's onActivityResult with request code
                    // 200, which differs from the 100 used for store selection.
                    selloutTransactionActivity5.startActivityForResult(intent, 200);
                    return;
                }
                throw new NullPointerException("timeProvider");
            case 4:
                Boolean bool5 = (Boolean) obj;
                ComponentActivity componentActivity = (SelloutTransactionActivity) this.target;
                int initFlag2 = SelloutTransactionActivity.INIT_FLAG;
                Objects.requireNonNull(componentActivity);
                Intent intent2 = new Intent(componentActivity, SelectStoreActivity.class);
                intent2.putExtra("showSchedule", false).putExtra("showReliever", false);
                // SelectStoreActivity opens with showSchedule and showReliever both false, and its
                // result comes back to onActivityResult with request code 100.
                componentActivity.startActivityForResult(intent2, 100);
                return;
            default:
                throw null;
        }
    }

    public SelloutTransactionObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
