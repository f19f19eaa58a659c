/*
 * Abstract binding for the voided-transactions dialog: a done button and a list. Inflation goes
 * through DataBindingUtil, which builds whichever binding is registered for the layout; the
 * subclass finds the two views by id and passes them up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;

/** The views of voided_transaction_dialog: the list of voided transactions and the done button. */
public abstract class VoidedTransactionDialogBinding extends ViewDataBinding {
    public final Button doneButton;
    public final RecyclerView voidedTransactionList;

    /**
     * doneButton must come before voidedTransactionList; the types differ, so a swap would not
     * compile.
     */
    protected VoidedTransactionDialogBinding(Object bindingComponent, View root, int localFieldCount,
                                             Button doneButton, RecyclerView voidedTransactionList) {
        super(bindingComponent, root, localFieldCount);
        this.doneButton = doneButton;
        this.voidedTransactionList = voidedTransactionList;
    }

    public static VoidedTransactionDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate is generic, and its result is cast to this type on return, so
        // the binding registered for voided_transaction_dialog must extend this class.
        return DataBindingUtil.inflate(inflater, R.layout.voided_transaction_dialog, root, attachToRoot);
    }
}
