/*
 * Declares member injection of AddItineraryActivity's dependencies from a component.
 */
package app.itinerary.listener;

import com.peldato.pplus2.itinerary.activity.AddItineraryActivity;

public interface AddItineraryComponent {
    void injectAddItineraryActivity(AddItineraryActivity activity);
}
