package com.peldato.pplus2.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldato.pplus2.migrated.R;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The native edittext widget can only validate to a certain extent. This presents more flexible options if more validations are required
 * Added realtime validation of the input
 *      Number Negative                === (only when negative values are not allowed)
 *      Number Decimal                 === (only when decimal values are not allowed)
 *      Number is too large             ===(Ex: maximum value should only be 9 digits)
 *      Number with too much Decimal    === (Ex: Quantity only allows 2 digit decimal value)
 *
 * Consists of
 *      An Edittext for the count quantity
 *      A textview for UOM
 *      Error textview to display invalid input message
 */
@Deprecated
public class TransactionQuantityView extends LinearLayout implements TextWatcher {
    public ListItemEditText editText;
    public TextView uomView;
    public TextView errorView;

    /**
     * These stay 0, and quantity stays null, for views inflated from XML, because that constructor
     * never sets them.
     */
    public long detailId = 0;
    public long uomId = 0;
    /**
     * Null means the text is empty or cannot be parsed.
     */
    public Double quantity = null;
    /**
     * One of OnValueChangedListener, OnQuantityChangeListener or ValueChangedListener, or null.
     */
    public Object valueChangedListener = null;

    // Configurables
    public boolean allowNegative = true;
    public boolean allowDecimal = true;
    /**
     * Digits allowed after the point. The validation regex is also built from this value.
     */
    public int maxDecimalPlaces = 2;

    public TransactionQuantityView(Context context, long detailId, long uomId, Double quantity, String uom, int maxDecimalPlaces){
        // Inflate layout from xml
        super(context);
        // initViews must run before the setters, because setQuantity and setUom write into the
        // inflated child views.
        initViews(context,null);
        setDetailId(detailId);
        setUomId(uomId);
        // setQuantity fills the edit text, which triggers validation, so maxDecimalPlaces is set
        // before it.
        setMaxDecimalPlaces(maxDecimalPlaces);
        setQuantity(quantity);
        setUom(uom);
    }

    public TransactionQuantityView(Context context, long detailId, Double quantity, String uom, int maxDecimalPlaces){
        this(context, detailId, 0, quantity, uom, maxDecimalPlaces);
    }

    public TransactionQuantityView(Context context, long detailId, Double quantity, String uom, int maxDecimalPlaces,
                                   boolean allowNegative, boolean allowDecimal){
        this(context, detailId, 0, quantity, uom, maxDecimalPlaces, allowNegative, allowDecimal);
    }

    public TransactionQuantityView(Context context, long detailId, long uomId, Double quantity, String uom, int maxDecimalPlaces,
                                   boolean allowNegative, boolean allowDecimal){
        this(context, detailId, uomId, quantity, uom, maxDecimalPlaces);
        setAllowNegative(allowNegative);
        setAllowDecimal(allowDecimal);
        validateInput(editText.getText());
    }

    public TransactionQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflate layout from xml
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs){
        View view = inflate(context, R.layout.view_transaction_quantity, this);

        editText = view.findViewById(R.id.etQuantity);
        uomView = view.findViewById(R.id.tvUom);
        errorView = view.findViewById(R.id.tvError);

        // This view is its own watcher, so every text change goes through onTextChanged.
        editText.addTextChangedListener(this);
    }

    /**
     * Validates the actual input text and shows or clears the error message.
     *
     * @param input     The current input text to validate
     * @return true if there is error, false otherwise
     */
    public boolean validateInput(CharSequence input) {
        boolean error;

        // Checks run in order and stop at the first hit, so only one message shows. A "-" anywhere
        // in the text counts, not only a leading one.
        if (!allowNegative && input.toString().contains("-")) {
            setError("Negative value not allowed");
            error = true;
        }
        else if (!allowDecimal && input.toString().contains(".")) {
            setError("Decimal value not allowed");
            error = true;
        }
        else if (!(input.toString().substring(0, (input.toString().indexOf('.') == -1) ? input.toString().length() : input.toString().indexOf('.')).length() <= 9)) {
            setError("Value is too large");
            error = true;
        }
        else if (!(input.toString().indexOf('.') == -1 || input.toString().substring(input.toString().indexOf('.')).length() <= maxDecimalPlaces + 1)) {
            setError("Only " + maxDecimalPlaces + " decimal place/s is allowed");
            error = true;
        }
        else {
            // Accepts an optional leading '.' or '-', up to nine digits, then an optional point
            // with up to maxDecimalPlaces digits and optional trailing spaces.
            String pattern = "^[\\.-]?[\\d]{0,9}?(\\.?[\\d]{0," + maxDecimalPlaces + "})? *$"; // Ex: 999999999.99
            // Empty input counts as valid and clears the error.
            if (!(input.length() > 0 && !Pattern.matches(pattern, input))) {
                setError(null);
                error = false;
            }
            else {
                setError("Please enter a valid number");
                error = true;
            }
        }

        return error;
    }

    public long getDetailId() {
        return detailId;
    }

    public String getError(){
        return errorView.getText().toString();
    }

    public Double getQuantity() {
        return quantity;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public String getUom() {
        return uomView.getText().toString();
    }

    public long getUomId() {
        return uomId;
    }

    @Override public void afterTextChanged(Editable input) { }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence input, int start, int before, int count) {
        // Validation runs before parsing. quantity is updated even when the text has an error.
        boolean error = validateInput(input);
        Double previous = this.quantity;

        if(input.toString().length() == 0){
            this.quantity = null;
        }else{
            try {
                // A lone "-" or "." passes validation but fails to parse, which leaves quantity
                // null.
                this.quantity = Double.parseDouble(input.toString());
            }catch (Exception ex){
                this.quantity = null;
            }
        }

        // Input with an error never notifies the listener.
        if(valueChangedListener != null && !error ){
            notifyListener(previous, this.quantity);
        }
    }

    public void setAllowDecimal(boolean allowDecimal) {
        this.allowDecimal = allowDecimal;
    }

    public void setAllowNegative(boolean allowNegative) {
        this.allowNegative = allowNegative;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public void setEditable(boolean value){
        editText.setEnabled(value);
    }

    public void enableInput(){
        setEditable(true);
    }

    /** DetailAdapter's name for enableInput. */
    public void enableEditing(){
        enableInput();
    }

    /** Puts the cursor in the quantity field. */
    public void focusInput(){
        editText.requestFocus();
    }

    /**
     * Null hides the error with GONE, so it takes no space. The TextView then shows empty text, so
     * getError returns "".
     */
    public void setError(String value){
        errorView.setVisibility(value == null ? GONE : VISIBLE);
        errorView.setText(value);
    }



    public void setMaxDecimalPlaces(int maxDecimalPlaces) {
        this.maxDecimalPlaces = maxDecimalPlaces;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener){
        this.editText.setOnFocusChangeListener(listener);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.valueChangedListener = listener;
    }

    public void setOnValueChangedListener(OnQuantityChangeListener listener) {
        this.valueChangedListener = listener;
    }

    public void setOnValueChangedListener(ValueChangedListener listener) {
        this.valueChangedListener = listener;
    }

    public void setQuantity(Double quantity){
        Double previous = this.quantity;
        this.quantity = quantity;

        if(quantity != null) {
            // Whole numbers are shown without a fraction: 5.0 becomes "5", while 2.5 stays "2.5".
            if (quantity % 1 == 0) {
                // setText triggers onTextChanged, which may notify the listener before the call
                // below notifies it again. A null quantity leaves the text unchanged but still
                // notifies.
                this.setText(String.format(Locale.getDefault(),"%.0f",quantity));
            } else {
                this.setText(quantity.toString());
            }
        }

        if(this.valueChangedListener != null){
            notifyListener(previous, quantity);
        }
    }

    public void setSelection(int position){
        // Out-of-range positions are ignored here. Passing one to the EditText would throw
        // IndexOutOfBoundsException.
        if(position >= 0 && position <= editText.length()) {
            this.editText.setSelection(position);
        }
    }

    public void setText(String value){
        this.editText.setText(value);
    }

    public void setUom(String uom) {
        this.uomView.setText(uom);
    }

    public void setUomId(long uomId) {
        this.uomId = uomId;
    }

    public final void notifyListener(Double previous, Double value) {
        if (valueChangedListener instanceof OnValueChangedListener) {
            ((OnValueChangedListener) valueChangedListener).onValueChanged(value);
        } else if (valueChangedListener instanceof OnQuantityChangeListener) {
            ((OnQuantityChangeListener) valueChangedListener).onQuantityChanged(value);
        } else if (valueChangedListener instanceof ValueChangedListener) {
            ((ValueChangedListener) valueChangedListener).invoke(previous, value);
        }
    }

    public interface ValueChangedListener {
        void invoke(Double previous, Double value);
    }

    public interface OnValueChangedListener {
        void onValueChanged(Double value);
    }

    public interface OnQuantityChangeListener {
        void onQuantityChanged(Double quantity);
    }
}
