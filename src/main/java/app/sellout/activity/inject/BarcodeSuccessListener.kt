package app.sellout.activity.inject

import android.app.Activity
import android.content.Intent
import com.peldato.pplus2.sellout.activity.ScannerActivity
import c.i.a.b.p.f
import r1.e.b.h3

class BarcodeSuccessListener(
    private val activity: ScannerActivity
) : f<Any> {
    /**
     * An empty list leaves analysis running, so the next result can still match.
     */
    override fun b(result: Any) {
        (result as List<*>).let { barcodes ->
            if (barcodes.isNotEmpty()) {
                // Detach the analyzer so no further frames are processed
                activity.imageAnalysis?.let { analysis ->
                    synchronized(analysis.m) {
                        val analyzer = analysis.l
                        synchronized(analyzer.d) {
                            analyzer.a = null
                            analyzer.c = null
                        }
                        analysis.l.c()
                        if (analysis.n != null) {
                            analysis.c_4 = h3.b.INACTIVE
                            analysis.m()
                        }
                        analysis.n = null
                    }
                }
                // Only the first barcode is used. If its value is null, the activity stays open
                // with no result set.
                val barcode = barcodes[0]
                barcode.let {
                    val barcodeValue = (barcode as c.i.f.b.a.d.a).a.c()
                    barcodeValue?.let { value ->
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra("BAR_CODE", value))
                        activity.finish()
                    }
                }
            }
        }

    }
}
