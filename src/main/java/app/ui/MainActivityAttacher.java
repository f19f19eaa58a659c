/*
 * Contract for an object that receives a reference to the main activity.
 */
package app.ui;

import com.peldato.pplus2.main.MainActivity;

public interface MainActivityAttacher {
    void attachActivity(MainActivity mainActivity);
}
