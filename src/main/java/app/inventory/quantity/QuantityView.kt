/*
 * Shows an editable quantity beside a unit label and an optional image, inflated from a horizontal
 * or a vertical layout. Every change to the field goes through onTextChanged, which parses it into
 * quantity and passes it to the listener from setOnValueChangedListener. setQuantity writes a
 * formatted number into the field. setError and setModified restyle the field and the label
 * together.
 */
package app.inventory.quantity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.peldato.pplus2.migrated.R
import java.util.Locale

class QuantityView:LinearLayout, TextWatcher{

    private var viewCache: HashMap<Int, View>? = null
    val quantityInput: EditText
    val uomView: TextView
    /**
     * Last parsed or set value; null when the field is empty or its text is not a number, such as
     * "1,5" or "-".
     */
    private var quantity: Double? = null
    private var valueListener:OnValueChangedListener? = null
    constructor(context: Context, horizontal: Boolean) : this(context, horizontal, null, 0)

    constructor(context: Context, horizontal:Boolean, attrs: AttributeSet?, usage:Int) : super(context, null) {
        if(horizontal)
            View.inflate(context, R.layout.view_inventory_quantity_ocr, this)
        else View.inflate(context, R.layout.view_inventory_quantity_ocr_vertical, this)
        quantityInput = findViewById<EditText>(R.id.etQuantity)
        uomView = findViewById<TextView>(R.id.tvUom)
        quantityInput.addTextChangedListener(this)
        val image = findViewById<ImageView>(R.id.ivMappedImage)
    }

    fun getQuantity() : String? {
        return quantityInput.text.toString()
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * An empty field and unparsable text both give null, so the listener cannot tell them apart.
     * For example, "12.5" gives 12.5 and "abc" gives null.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            quantity = if (s.toString().isEmpty()) {
                null
            } else try {
                s.toString().toDouble()
            } catch (e: Exception) {
                null
            }
            if(valueListener!=null)
                valueListener!!.onValueChanged(quantity)
        }
    }

    interface OnValueChangedListener{
        fun onValueChanged(value:Double?)
    }

    fun setError(error:Boolean){
        if(error) {
            uomView.setTextColor(resources.getColor(R.color.red_button_color))
            quantityInput.setTextColor(resources.getColor(R.color.red_button_color))
            uomView.setTypeface(null, Typeface.BOLD)
            quantityInput.setTypeface(null, Typeface.BOLD)
        }
        else{
            uomView.setTextColor(resources.getColor(R.color.black))
            quantityInput.setTextColor(resources.getColor(R.color.black))
            uomView.setTypeface(null, Typeface.NORMAL)
            quantityInput.setTypeface(null, Typeface.NORMAL)
        }
    }

    fun setImage(image:Bitmap?){
        // When hidden, GONE makes the image take no layout space, and the bitmap reference is
        // dropped.
        if(image!=null){
            (findCachedView(R.id.ivMappedImage) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.ivMappedImage) as ImageView).setImageBitmap(image)
        }
        else {
            (findCachedView(R.id.ivMappedImage) as ImageView).visibility = View.GONE
            (findCachedView(R.id.ivMappedImage) as ImageView).setImageBitmap(null)
        }
    }

    fun setModified(modified:Boolean){
        if(modified) {
            uomView.setTextColor(resources.getColor(R.color.colorPrimaryDarker))
            quantityInput.setTextColor(resources.getColor(R.color.colorPrimaryDarker))
            uomView.setTypeface(null, Typeface.BOLD)
            quantityInput.setTypeface(null, Typeface.BOLD)
        }
        else{
            // Only the typeface goes back to normal here. Both texts take the unit label's current
            // color, so a color set by setError or setModified(true) stays.
            uomView.setTextColor(uomView.currentTextColor)
            quantityInput.setTextColor(uomView.currentTextColor)
            uomView.setTypeface(null, Typeface.NORMAL)
            quantityInput.setTypeface(null, Typeface.NORMAL)
        }
    }

    fun setOnValueChangedListener(listener:OnValueChangedListener?){
        valueListener = listener
    }

    /**
     * A null value updates quantity and notifies the listener but leaves the field's text
     * unchanged.
     */
    fun setQuantity(value:Double?){
        quantity = value
        if (value != null) {
            // Whole numbers drop the fraction: 3.0 gives "3" and 1e20 gives
            // "100000000000000000000" rather than "1.0E20". Other values use toString, so 2.5
            // gives "2.5".
            val string = if(value%1==0.0) String.format(Locale.getDefault(), "%.0f", value) else value.toString()
            // Because this view watches its own field, setText also runs onTextChanged, which
            // parses the string and notifies the listener, so a non-null value reaches it twice.
            setText(string)
        }
        if(valueListener!=null)
            valueListener!!.onValueChanged(value)
    }

    fun setText(text:String?){
        quantityInput.setText(text)
    }

    fun setUom(uom:String){
        uomView.setText(uom)
    }

    /**
     * The map is created on first use, and each lookup is stored by id. A null result is stored
     * too, but it is searched for again next time because only the stored value is checked.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

}
