/*
 * Abstract data-binding base that holds a return form's controls as public final fields. These are
 * an add button, check, cancel, delete and back buttons, three text inputs, photo and reason
 * containers, a photo list, a toolbar and three labels. The constructor hands its first three
 * arguments to ViewDataBinding and stores each listed control once. It has no binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ReturnFormBindingBase extends ViewDataBinding {
    public final FloatingActionButton addCard;
    public final Button btnCancel;
    public final Button btnCheck;
    public final ImageButton checkBtnBack;
    public final Button deleteButton;
    public final EditText editText4;
    public final EditText quantity;
    public final EditText remarks;
    public final LinearLayout llPhoto;
    public final LinearLayout llReasonView;
    public final LinearLayout llTakePhoto;
    public final RecyclerView rvPhoto;
    public final Toolbar toolbar;
    public final TextView tvPromo;
    public final TextView tvShopName;
    public final TextView tvType;

    /**
     * Parameter order differs from field order: btnCheck and checkBtnBack come before btnCancel,
     * and tvType comes before tvShopName. Subclasses passing array slots must follow this list.
     */
    public ReturnFormBindingBase(final Object o, final View view, final int n, final FloatingActionButton addCard, final Button btnCheck, final ImageButton checkBtnBack, final Button btnCancel, final Button deleteButton, final EditText editText4, final EditText quantity, final EditText remarks, final ImageView imageView, final ImageView imageView2, final ImageView imageView3, final ImageView imageView4, final ImageView imageView5, final ImageView imageView6, final ImageView imageView7, final LinearLayout llPhoto, final LinearLayout llReasonView, final LinearLayout llTakePhoto, final RecyclerView rvPhoto, final Toolbar toolbar, final TextView tvPromo, final TextView tvType, final TextView tvShopName) {
        super(o, view, n);
        this.addCard = addCard;
        this.btnCheck = btnCheck;
        this.checkBtnBack = checkBtnBack;
        this.btnCancel = btnCancel;
        this.deleteButton = deleteButton;
        this.editText4 = editText4;
        this.quantity = quantity;
        this.remarks = remarks;
        this.llPhoto = llPhoto;
        this.llReasonView = llReasonView;
        this.llTakePhoto = llTakePhoto;
        this.rvPhoto = rvPhoto;
        this.toolbar = toolbar;
        this.tvPromo = tvPromo;
        this.tvType = tvType;
        this.tvShopName = tvShopName;
    }
}
