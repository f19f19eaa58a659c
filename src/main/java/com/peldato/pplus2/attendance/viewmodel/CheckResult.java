package com.peldato.pplus2.attendance.viewmodel;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * An event of the attendance tab that the time-out checks set (AttendanceMainViewModel): they run
 * on the IO dispatcher (validateTimeOut), so a value set off the main thread is posted to it.
 */
public class CheckResult<T> extends MutableLiveData<T> {
    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }
}
