/*
 * Declares one inject method that receives a SelectActivityActivity.
 */
package app.select.di;

import com.peldato.pplus2.activities.select.SelectActivityActivity;

public interface SelectActivityInjector {
    void inject(SelectActivityActivity activity);
}
