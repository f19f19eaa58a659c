/*
 * Makes each swatch a plain View sized in code, with no layout file, and colours it from a fixed
 * list of eight. The tap handler reads the listener at click time.
 */
package app.colorpicker

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of colour swatches; a tap hands the swatch's colour to onColorClickListener.
 */
class ColorPickerAdapter(private val context: Context) : RecyclerView.Adapter<ColorPickerAdapter.ViewHolder>() {

    /**
     * Read on each tap, so it can be set after binding; while null, taps do nothing.
     */
    var onColorClickListener: OnColorClickListener? = null

    private val colors = listOf(
        Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA
    )

    interface OnColorClickListener {
        fun onColorClick(colorCode: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * 40 dp turned into pixels; at density 2.0 that is 80 px, with 10 px margins on each side.
         */
        val size = (40 * context.resources.displayMetrics.density).toInt()
        val swatch = View(context)
        swatch.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(size / 8, 0, size / 8, 0) }
        return ViewHolder(swatch)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val color = colors[position]
        holder.itemView.setBackgroundColor(color)
        // The colour value itself is passed, not the position.
        holder.itemView.setOnClickListener { onColorClickListener?.onColorClick(color) }
    }

    override fun getItemCount(): Int = colors.size
}
