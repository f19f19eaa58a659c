/*
 * Sets the title of the messages item in the navigation drawer from an observed count. The base
 * title comes from the stored user matrix entry with key "device_messages", or from the messages
 * string resource when that entry is absent. The count is appended only when it is positive.
 */
package app.ui;

import android.view.MenuItem;

import com.peldato.data.cache.room.model.UserMatrix;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;

import java.util.Objects;

import androidx.lifecycle.Observer;

public final class MessagesMenuObserver implements Observer<Object> {
    public final MainActivity activity;

    public MessagesMenuObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i;
        MainActivity mainActivity = this.activity;
        Integer num = (Integer) obj;
        Objects.requireNonNull(mainActivity);
        // A null count is treated as 0, so only the plain title is shown.
        if (num != null) {
            i = num.intValue();
        } else {
            i = 0;
        }
        MenuItem findItem = mainActivity.navigationView.getMenu().findItem(R.id.nav_messages);
        // Nothing is changed when the navigation menu has no messages item.
        if (findItem != null) {
            UserMatrix userMatrix = mainActivity.db.userMatrixDao().findByKey("device_messages");
            if (userMatrix != null) {
                // A count of 3 and a matrix title T give the messages_with_count format applied to
                // (T, 3). A count of 0 or less leaves just T.
                if (i > 0) {
                    findItem.setTitle(String.format(mainActivity.getString(R.string.messages_with_count), new Object[]{userMatrix.getTitle(), Integer.valueOf(i)}));
                } else {
                    findItem.setTitle(userMatrix.getTitle());
                }
            } else if (i > 0) {
                findItem.setTitle(String.format(mainActivity.getString(R.string.messages_with_count), new Object[]{mainActivity.getString(R.string.messages), Integer.valueOf(i)}));
            } else {
                // With no matrix entry and no positive count, the plain messages resource is used
                // as the title.
                findItem.setTitle(R.string.messages);
            }
        }
    }
}
