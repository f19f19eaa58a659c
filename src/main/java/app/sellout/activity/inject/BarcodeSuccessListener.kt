/*
 * Returns the first scanned barcode's raw value to the caller and closes the scanner. An empty
 * result changes nothing, so analysis continues.
 */
package app.sellout.activity.inject

import android.app.Activity
import android.content.Intent
import com.peldato.pplus2.sellout.activity.ScannerActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.common.Barcode

class BarcodeSuccessListener(
    private val activity: ScannerActivity
) : OnSuccessListener<List<Barcode>> {
    override fun onSuccess(result: List<Barcode>) {
        result.let { barcodes ->
            if (barcodes.isNotEmpty()) {
                // Detach the analyzer so no further frames are processed
                activity.imageAnalysis?.let { analysis ->
                    analysis.clearAnalyzer()
                }
                // Analysis is already cleared at this point. If this barcode has no raw value, no
                // result is set and the activity stays open.
                val barcode = barcodes[0]
                barcode.let {
                    val barcodeValue = barcode.rawValue
                    barcodeValue?.let { value ->
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra(activity.resultKey, value))
                        activity.finish()
                    }
                }
            }
        }

    }
}
