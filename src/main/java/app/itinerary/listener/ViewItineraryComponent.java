/*
 * Declares member injection of ViewItineraryActivity's dependencies from a component.
 */
package app.itinerary.listener;

import com.peldato.pplus2.itinerary.activity.ViewItineraryActivity;

public interface ViewItineraryComponent {
    void injectViewItineraryActivity(ViewItineraryActivity activity);
}
