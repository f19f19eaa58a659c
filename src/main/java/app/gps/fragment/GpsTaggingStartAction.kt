/*
 * A no-argument callback that resets the tagging fragment's photo placeholder each time it is
 * invoked.
 */
package app.gps.fragment

import com.peldato.pplus2.store_gps_tagging.fragment.StoreGpsTaggingFragment

class GpsTaggingStartAction(
    val fragment: StoreGpsTaggingFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.resetPhotoPlaceholder()
    }
}
