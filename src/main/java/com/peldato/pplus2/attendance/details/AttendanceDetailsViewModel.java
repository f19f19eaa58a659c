package com.peldato.pplus2.attendance.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.peldato.data.cache.PplusDb;

import java.util.List;

import app.attendance.model.AttendanceBreak;
import app.attendance.model.AttendanceIn;
import app.attendance.model.AttendanceOut;

/**
 * Holds one attendance for the view-attendance pages: its time in and time out, read when the
 * attendance is chosen, and its breaks as they change.
 */
public class AttendanceDetailsViewModel extends ViewModel {
    public final PplusDb db;
    public long attendanceId;
    public LiveData<List<AttendanceBreak>> breaks;
    public AttendanceIn attendanceIn;
    public AttendanceOut attendanceOut;

    public AttendanceDetailsViewModel(PplusDb db) {
        this.db = db;
    }
}
