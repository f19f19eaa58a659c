/*
 * Opens the itinerary view for a tapped itinerary, passing its id, created date and store id. The
 * intent is built with the binding root layout's context, not the activity itself.
 */
package app.dashboard

import android.content.Intent
import app.cache.model.Itinerary
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity
import com.peldato.pplus2.itinerary.activity.ViewItineraryActivity

class ViewItineraryLambda(private val activity: UnsentDataActivity) : (Itinerary) -> Unit {
    override fun invoke(item: Itinerary) {
        with(activity.binding.rootLayout.context) {
            // paramFromItinerary is sent as the Int 0, not as a Boolean.
            activity.startActivity(
                Intent(this, ViewItineraryActivity::class.java)
                    .putExtra("paramId", item.id)
                    .putExtra("paramCreatedDate", item.createdDate)
                    .putExtra("paramFromItinerary", 0)
                    .putExtra("paramStore", item.storeId)
            )
        }
    }
}
