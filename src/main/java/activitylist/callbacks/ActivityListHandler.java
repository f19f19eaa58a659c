/*
 * Contract for a callback that receives the activity list fragment and acts on it.
 */
package activitylist.callbacks;

import com.peldato.pplus2.activities.fragment.ActivityListFragment;

public interface ActivityListHandler {
   void handle(ActivityListFragment fragment);
}
