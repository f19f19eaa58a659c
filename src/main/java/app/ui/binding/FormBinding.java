/*
 * Abstract base binding for a form whose views are passed in by position and stored twice: once
 * under generic fields such as buttonThree or llSection5, and again under descriptive aliases.
 * Nothing here inflates or looks up views; a subclass supplies them through the constructor and
 * implements setViewModel for a CompetitorInfoItem. All view fields are final, so the pairing
 * between each generic field and its alias is fixed once the constructor returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.info.CompetitorInfoItem;

import com.peldato.pplus2.utils.PillListView;
import com.peldato.pplus2.view.CurrencyEditText;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {

    /**
     * Generic view fields. Each one except buttonOne, buttonTwo and toolbar is also reachable
     * through a descriptive alias declared below.
     */
    public final MaterialAutoCompleteTextView dropdownField;
    public final Button buttonOne;
    public final Button buttonTwo;
    public final Button buttonThree;
    public final Button buttonFour;
    public final Button buttonFive;
    public final Button buttonSix;
    public final Button buttonSeven;
    public final Button buttonEight;
    public final Button buttonNine;
    /**
     * Both currency inputs have price aliases: amountInput becomes cetPromoPrice and priceInput
     * becomes cetSellingPrice.
     */
    public final CurrencyEditText amountInput;
    public final CurrencyEditText priceInput;
    /**
     * The numbered sections start at 1 and their aliases follow the same order. For example,
     * llSection1 is llCompetitorSku, llSection5 is llOtherCompetitorItem and llSection10 is
     * llType.
     */
    public final LinearLayout llSection1;
    public final LinearLayout llSection2;
    public final LinearLayout llSection3;
    public final LinearLayout llSection4;
    public final LinearLayout llSection5;
    public final LinearLayout llSection6;
    public final LinearLayout llSection7;
    public final LinearLayout llSection8;
    public final LinearLayout llSection9;
    public final LinearLayout llSection10;
    public final PillListView pillList;
    public final RecyclerView recyclerView;
    /**
     * inputField1 to inputField7 map in order onto tietMechanics, tietOtherBrand,
     * tietOtherCompany, tietOtherCompetitorItem, tietOtherOwnedItem, tietPromo and tietRemarks.
     */
    public final TextInputEditText inputField1;
    public final TextInputEditText inputField2;
    public final TextInputEditText inputField3;
    public final TextInputEditText inputField4;
    public final TextInputEditText inputField5;
    public final TextInputEditText inputField6;
    public final TextInputEditText inputField7;
    public final Toolbar toolbar;
    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final TextView tvLabel3;
    /**
     * Not final and not set by the constructor, so it stays null until a subclass stores a value.
     */
    public CompetitorInfoItem viewModel;

    /** The names the competitor promo screen reads these views by (the layout's ids, in order). */
    public final MaterialAutoCompleteTextView actActivityType;
    /**
     * The button aliases begin at buttonThree: bBrand, bCompany, bEndDate, bLocation, bOwnedSku,
     * bStartDate and bType take buttonThree through buttonNine in that order.
     */
    public final Button bBrand;
    public final Button bCompany;
    public final Button bEndDate;
    public final Button bLocation;
    public final Button bOwnedSku;
    public final Button bStartDate;
    public final Button bType;
    public final CurrencyEditText cetPromoPrice;
    public final CurrencyEditText cetSellingPrice;
    public final LinearLayout llCompetitorSku;
    public final LinearLayout llMechanics;
    public final LinearLayout llOtherBrand;
    public final LinearLayout llOtherCompany;
    public final LinearLayout llOtherCompetitorItem;
    public final LinearLayout llOtherOwnedItem;
    public final LinearLayout llOwnedSku;
    public final LinearLayout llPromoPrice;
    public final LinearLayout llSellingPrice;
    public final LinearLayout llType;
    public final PillListView plvCompetitorSku;
    public final RecyclerView rvPhoto;
    public final TextInputEditText tietMechanics;
    public final TextInputEditText tietOtherBrand;
    public final TextInputEditText tietOtherCompany;
    public final TextInputEditText tietOtherCompetitorItem;
    public final TextInputEditText tietOtherOwnedItem;
    public final TextInputEditText tietPromo;
    public final TextInputEditText tietRemarks;
    public final TextView tvPhotoRequired;
    public final TextView tvPromoEndDateRequired;
    public final TextView tvPromoStartDateRequired;

    /**
     * Parameters arrive grouped by view type. The int is the local field count, which is passed
     * straight to ViewDataBinding.
     */
    public FormBinding(
            Object obj, View view, int i,
            MaterialAutoCompleteTextView dropdownField,
            Button buttonOne, Button buttonTwo, Button buttonThree, Button buttonFour,
            Button buttonFive, Button buttonSix, Button buttonSeven, Button buttonEight, Button buttonNine,
            CurrencyEditText amountInput, CurrencyEditText priceInput,
            LinearLayout llSection0,
            LinearLayout llSection1, LinearLayout llSection2, LinearLayout llSection3, LinearLayout llSection4, LinearLayout llSection5,
            LinearLayout llSection6, LinearLayout llSection7, LinearLayout llSection8, LinearLayout llSection9, LinearLayout llSection10,
            PillListView pillList, RecyclerView recyclerView,
            TextInputEditText inputField1, TextInputEditText inputField2, TextInputEditText inputField3, TextInputEditText inputField4,
            TextInputEditText inputField5, TextInputEditText inputField6, TextInputEditText inputField7,
            TextInputLayout outerInputField1, TextInputLayout outerInputField2, TextInputLayout outerInputField3, TextInputLayout outerInputField4,
            TextInputLayout outerInputField5, TextInputLayout outerInputField6, TextInputLayout outerInputField7,
            Toolbar toolbar,
            TextView tvLabel1, TextView tvLabel2, TextView tvLabel3) {
        // The superclass is constructed first; the view references are then copied in two passes,
        // first to the generic fields and then to the aliases.
        super(obj, view, i);

        this.dropdownField = dropdownField;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
        this.buttonEight = buttonEight;
        this.buttonNine = buttonNine;
        this.amountInput = amountInput;
        this.priceInput = priceInput;
        this.llSection1 = llSection1;
        this.llSection2 = llSection2;
        this.llSection3 = llSection3;
        this.llSection4 = llSection4;
        this.llSection5 = llSection5;
        this.llSection6 = llSection6;
        this.llSection7 = llSection7;
        this.llSection8 = llSection8;
        this.llSection9 = llSection9;
        this.llSection10 = llSection10;
        this.pillList = pillList;
        this.recyclerView = recyclerView;
        this.inputField1 = inputField1;
        this.inputField2 = inputField2;
        this.inputField3 = inputField3;
        this.inputField4 = inputField4;
        this.inputField5 = inputField5;
        this.inputField6 = inputField6;
        this.inputField7 = inputField7;
        this.toolbar = toolbar;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        // The second pass assigns every alias from a constructor parameter rather than from a
        // generic field. Each alias and its generic partner therefore hold the same view object,
        // and a change made through either name affects the same view.
        this.actActivityType = dropdownField;
        this.bBrand = buttonThree;
        this.bCompany = buttonFour;
        this.bEndDate = buttonFive;
        this.bLocation = buttonSix;
        this.bOwnedSku = buttonSeven;
        this.bStartDate = buttonEight;
        this.bType = buttonNine;
        this.cetPromoPrice = amountInput;
        this.cetSellingPrice = priceInput;
        this.llCompetitorSku = llSection1;
        this.llMechanics = llSection2;
        this.llOtherBrand = llSection3;
        this.llOtherCompany = llSection4;
        this.llOtherCompetitorItem = llSection5;
        this.llOtherOwnedItem = llSection6;
        this.llOwnedSku = llSection7;
        this.llPromoPrice = llSection8;
        this.llSellingPrice = llSection9;
        this.llType = llSection10;
        this.plvCompetitorSku = pillList;
        this.rvPhoto = recyclerView;
        this.tietMechanics = inputField1;
        this.tietOtherBrand = inputField2;
        this.tietOtherCompany = inputField3;
        this.tietOtherCompetitorItem = inputField4;
        this.tietOtherOwnedItem = inputField5;
        this.tietPromo = inputField6;
        this.tietRemarks = inputField7;
        // The three labels map in order: tvLabel1 to tvPhotoRequired, tvLabel2 to
        // tvPromoEndDateRequired, and tvLabel3 to tvPromoStartDateRequired.
        this.tvPhotoRequired = tvLabel1;
        this.tvPromoEndDateRequired = tvLabel2;
        this.tvPromoStartDateRequired = tvLabel3;
    }

    /**
     * Left to subclasses; nothing in this class calls it.
     */
    public abstract void setViewModel(CompetitorInfoItem viewModel);
}
