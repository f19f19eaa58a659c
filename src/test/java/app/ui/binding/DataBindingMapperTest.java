/*
 * Checks generated data binding under Robolectric. A screen's binding is looked up from its
 * content root after setContentView, and a card layout inflated through DataBindingUtil shows the
 * title and subtitle variables it is given.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupActivity;
import com.peldato.pplus2.migrated.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingMapperTest {

    /**
     * DataBindingUtil reaches the app's layouts through the mapper: a screen set up with
     * setContentView gets its binding with its views, and a bound variable shows in its view.
     */
    @Test
    public void bindsTheAppLayoutsThroughTheMapper() {
        FaceRecognitionSetupActivity activity = Robolectric.buildActivity(FaceRecognitionSetupActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the layout's root view, which getBinding maps
        // back to its binding.
        ActivityFaceRecognitionSetupBinding screen = DataBindingUtil.getBinding(content.getChildAt(0));
        assertNotNull(screen);
        // assertSame requires the binding's field to be the very view instance the activity finds.
        assertSame(activity.findViewById(R.id.imageView), screen.imageView);
        assertNotNull(screen.toolbar);

        // The content view is passed only to supply layout params; with attachToRoot false the
        // card is not added to it.
        ItemsTabBindingImpl card = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.card_dashboard_paged_widget, content, false);
        card.setTitle("Store visits");
        card.setSubtitle("This week");
        // executePendingBindings applies the set variables now rather than on a later frame, so
        // the texts can be read straight away.
        card.executePendingBindings();
        assertEquals("Store visits", card.titleText.getText().toString());
        assertEquals("This week", card.subtitleText.getText().toString());
    }
}
