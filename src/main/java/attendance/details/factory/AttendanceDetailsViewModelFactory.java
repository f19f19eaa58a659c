package attendance.details.factory;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.details.AttendanceDetailsViewModel;

import r1.v.m0;
import r1.v.r0;

/**
 * Each call to a() takes a fresh value from dbProvider rather than holding one database reference.
 */
public final class AttendanceDetailsViewModelFactory implements r1.s.a.b {
    public final x1.a.a<PplusDb> dbProvider;

    public AttendanceDetailsViewModelFactory(x1.a.a<PplusDb> dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public r0 a(m0 handle) {
        return new AttendanceDetailsViewModel(dbProvider.get());
    }
}
