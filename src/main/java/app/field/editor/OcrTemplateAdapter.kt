/*
 * Shows OCR templates through an ArrayAdapter, filling the given row layout with each template's
 * name, its description and a formatted count of names and values. A recycled view is reused
 * instead of inflating a new one.
 */
package app.field.editor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.peldato.pplus2.migrated.R
import com.zalvolia.inventorymoduleapi.entity.OcrTemplateEntity

class OcrTemplateAdapter(context: Context,
                         private val layoutResId: Int,
                         templates: List<OcrTemplateEntity>) : ArrayAdapter<OcrTemplateEntity>(context, layoutResId, templates) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = convertView ?: inflater.inflate(layoutResId, parent, false)

        val template = getItem(position)
        // Each lookup is null-safe, so the layout may omit any of the three text views.
        view.findViewById<TextView>(R.id.tvTemplateName)?.also {
            it.text = template?.name
        }
        view.findViewById<TextView>(R.id.tvTemplateDescription)?.also {
            it.text = template?.description
        }
        // ocrCountInfo is split into two counts for the format string. When it is null the text is
        // set to null, which also clears text left on a recycled view.
        val infoText = template?.ocrCountInfo?.let { (nameCount, valueCount) ->
            context.getString(R.string.ocr_count_info, nameCount, valueCount)
        }
        view.findViewById<TextView>(R.id.tvCountInfo)?.also {
            it.text = infoText
        }

        return view
    }
}
