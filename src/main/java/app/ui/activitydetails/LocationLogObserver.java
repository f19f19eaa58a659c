package app.ui.activitydetails;

import r1.v.h0;

/**
 * Stateless, so one shared INSTANCE serves every observer registration.
 */
public final class LocationLogObserver implements h0 {
    public static final LocationLogObserver INSTANCE = new LocationLogObserver();

    @Override
    public final void a(Object o) {
        f2.a.a.d.a("Location updated", new Object[0]);
    }
}
