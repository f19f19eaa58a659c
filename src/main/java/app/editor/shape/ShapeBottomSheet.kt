/*
 * Bottom sheet where the user picks a shape type, opacity, size and colour for the photo editor's
 * brush. onViewCreated connects the radio group, both seek bars and a horizontal colour list to
 * handlers in this fragment. Every handler does nothing while listener is null, and otherwise
 * casts listener to PhotoEditorActivity, so listener must be that activity. Shape choices go
 * through applyBrush. Size, opacity and colour changes write into the activity's brush, pass it to
 * editor.setShape and set the tooltip text to "Brush".
 */
package app.editor.shape

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.ColorPickerAdapter
import com.peldato.pplus2.migrated.R
import com.zalvolia.pplusformbuilder.activity.photoeditor.PhotoEditorActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ja.burhanrashid52.photoeditor.shape.ShapeType

class ShapeBottomSheet() : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {

    /**
     * Host callback. Nothing in this class assigns it; the handlers only check it for null and
     * cast it to PhotoEditorActivity.
     */
    var listener: ShapeDialogListener? = null

    /**
     * Marker interface with no members. The handlers rely on the PhotoEditorActivity cast, not on
     * this type.
     */
    interface ShapeDialogListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bottom_shapes_dialog, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(view)
        {
            val shapeColors = findViewById<RecyclerView>(R.id.shapeColors)
            val shapeOpacity = findViewById<SeekBar>(R.id.shapeOpacity)
            val shapeSize = findViewById<SeekBar>(R.id.shapeSize)
            // Radio changes are ignored while no listener is set, as colour clicks are. Any
            // other id, including -1 when the group is cleared, takes the else branch.
            findViewById<RadioGroup>(R.id.shapeRadioGroup).setOnCheckedChangeListener { _, shape ->
                if (listener != null) {
                    when (shape) {
                        R.id.lineRadioButton -> {
                            (listener as PhotoEditorActivity).applyBrush(ShapeType.Line)
                        }
                        R.id.ovalRadioButton -> {
                            (listener as PhotoEditorActivity).applyBrush(ShapeType.Oval)
                        }
                        R.id.rectRadioButton -> {
                            (listener as PhotoEditorActivity).applyBrush(ShapeType.Rectangle)
                        }
                        else -> {
                            (listener as PhotoEditorActivity).applyBrush(ShapeType.Brush)
                        }

                    }
                }
            }
            // The fragment handles both bars itself, and onProgressChanged tells them apart by
            // view id.
            shapeOpacity.setOnSeekBarChangeListener(this@ShapeBottomSheet)
            shapeSize.setOnSeekBarChangeListener(this@ShapeBottomSheet)
            shapeColors.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            shapeColors.setHasFixedSize(true)
            // activity!! throws if the fragment has no host activity at this point.
            val colorPickerAdapter = ColorPickerAdapter(activity!!)
            colorPickerAdapter.onColorClickListener = object : ColorPickerAdapter.OnColorClickListener {
                override fun onColorClick(colorCode: Int) {
                    if (listener != null) {
                        // A colour pick closes the sheet before the colour is applied, while size
                        // and opacity changes leave it open.
                        dismiss()
                        val editor = (listener as PhotoEditorActivity).editor
                        val brush = (listener as PhotoEditorActivity).brush
                        // Writes the colour into the activity's brush and then hands that same
                        // brush to editor.setShape.
                        brush.withShapeColor(colorCode)
                        editor.setShape(brush)
                        (listener as PhotoEditorActivity).findViewById<TextView>(R.id.tvToolTip).text = "Brush"
                    }
                }
            }
            shapeColors.adapter = colorPickerAdapter

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * fromUser is not checked, so progress set from code also changes the brush. Each change
     * writes progress into the brush, re-applies it with editor.setShape and resets the tooltip to
     * "Brush".
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Size and opacity share this handler, and a seek bar with any other id has no effect.
        when (seekBar.id) {
            R.id.shapeSize -> {
                if (listener != null) {
                    val editor = (listener as PhotoEditorActivity).editor
                    val brush = (listener as PhotoEditorActivity).brush
                    // Size is the raw progress as a float, so progress 25 becomes 25.0f.
                    brush.withShapeSize(progress.toFloat())
                    editor.setShape(brush)
                    (listener as PhotoEditorActivity).findViewById<TextView>(R.id.tvToolTip).text = "Brush"
                }
            }
            R.id.shapeOpacity -> {
                if (listener != null) {
                    val editor = (listener as PhotoEditorActivity).editor
                    val brush = (listener as PhotoEditorActivity).brush
                    // Opacity takes the progress int unchanged, within the bar's own range.
                    brush.withShapeOpacity(progress)
                    editor.setShape(brush)
                    (listener as PhotoEditorActivity).findViewById<TextView>(R.id.tvToolTip).text = "Brush"
                }
            }
        }
    }

    /**
     * Touch start and stop need no work, because each progress step already applies the brush.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
