/*
 * Abstract binding base for a survey screen: two buttons, a card, two containers, a RecyclerView
 * and eleven label and value TextViews are held as public final fields. A subclass maps the layout
 * and passes the views to the constructor. The constructor hands the component, root and
 * observed-field count to ViewDataBinding and then stores each view. Callers then read and fill
 * the screen through these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public abstract class BaseSurveyBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public final MaterialCardView cardView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final LinearLayout containerOne;
    public final LinearLayout containerTwo;
    public final RecyclerView recyclerView;
    public final TextView labelOne;
    public final TextView valueOne;
    public final TextView labelTwo;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView labelThree;
    public final TextView valueFour;
    public final TextView valueFive;
    public final TextView valueSix;
    public final TextView valueSeven;
    public final TextView valueEight;

    /**
     * The parameter list orders labels and values differently from the field declarations:
     * labelThree precedes valueOne, and footerLabel sits between valueTwo and valueThree. A caller
     * must follow this list exactly, because a same-typed TextView in the wrong slot compiles but
     * binds to the wrong field.
     */
    public BaseSurveyBinding(Object object, View view, int value,
                             Button primaryButton, Button secondaryButton,
                             MaterialCardView cardView, LinearLayout headerContainer,
                             LinearLayout containerOne, LinearLayout containerTwo,
                             FrameLayout containerTotalCount, LinearLayout containerFilters,
                             RecyclerView recyclerView, TextView titleTextView,
                             TextView labelOne, TextView labelTwo, TextView labelThree, TextView valueOne,
                             TextView valueTwo, TextView footerLabel, TextView valueThree,
                             TextView textItemCount, TextView valueFour, TextView valueFive, TextView valueSix, TextView valueSeven, TextView valueEight) {
        super(object, view, value);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.cardView = cardView;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.recyclerView = recyclerView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;

    }
}
