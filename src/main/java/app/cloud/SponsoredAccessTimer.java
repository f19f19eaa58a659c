/*
 * Countdown whose end marks sponsored access as exhausted, unless SponsoredAccessManager cancels
 * it first on the next state change.
 */
package app.cloud;

import android.content.Context;
import android.os.CountDownTimer;

public class SponsoredAccessTimer extends CountDownTimer {
    public final Context context;

    public SponsoredAccessTimer(long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.context = context;
    }

    @Override
    public void onTick(long l) {}

    @Override
    public void onFinish() {
        // Setting the count to the limit, 50 by default, makes the manager's next failure return
        // early unless the limit is 0.
        SponsoredAccessManager.getInstance(context).accessFailureCount = SponsoredAccessManager.getDatabase(context).configDao().getIntValue("SPONSORED_ACCESS_LIMIT", 50);
        SponsoredAccessManager.accessStatus.postValue(Boolean.TRUE);
    }
}
