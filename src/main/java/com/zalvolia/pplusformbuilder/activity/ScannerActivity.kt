package com.zalvolia.pplusformbuilder.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zalvolia.pplusformbuilder.utilities.LaserView

/**
 * The form builder's scanner: the same camera scan under a laser overlay, returning the code in
 * the SCAN_RESULT extra that ItemGroupDialog reads.
 */
class ScannerActivity : com.peldato.pplus2.sellout.activity.ScannerActivity() {

    override val resultKey = "SCAN_RESULT"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.root.addView(
            LaserView(this, null),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}
