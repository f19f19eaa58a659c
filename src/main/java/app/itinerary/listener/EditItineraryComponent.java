/*
 * Declares member injection of EditItineraryActivity's dependencies from a component.
 */
package app.itinerary.listener;

import com.peldato.pplus2.itinerary.activity.EditItineraryActivity;

public interface EditItineraryComponent {
    void injectEditItineraryActivity(EditItineraryActivity activity);
}
