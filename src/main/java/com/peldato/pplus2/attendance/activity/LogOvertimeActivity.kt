/*
 * Builds the overtime screen, stamps it with the view model's clock, and observes the store, the
 * location, the save outcome and errors. The log button disables itself and passes the typed
 * remarks to save. Either save signal that becomes true sets RESULT_OK and closes the screen. An
 * error shows a toast and enables the button again so the user can retry.
 */
package com.peldato.pplus2.attendance.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.attendance.model.Store
import app.model.Location2
import app.ui.binding.LocationOvertimeBinding
import app.ui.binding.LocationOvertimeBindingImpl
import app.ui.showShortToast
import com.peldato.pplus2.attendance.viewmodel.LogOvertimeViewModel
import com.peldato.pplus2.migrated.R

/**
 * Logs an overtime at the selected store: its time in, or the time out of the open one, with the
 * remarks the user types and the current location.
 */
class LogOvertimeActivity : Hilt_LogOvertimeActivity() {

    lateinit var binding: LocationOvertimeBinding

    /**
     * Created lazily on first use, which is the clock read in onCreate, and scoped to this
     * activity.
     */
    val viewModel: LogOvertimeViewModel by lazy { ViewModelProvider(this)[LogOvertimeViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LocationOvertimeBindingImpl(null, layoutInflater.inflate(R.layout.activity_log_overtime, null))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The date and time are read once when the screen opens and are not refreshed while it
        // stays open.
        val now = viewModel.timeProvider.now()
        binding.tvDate.text = now.format("MMMM dd, yyyy")
        binding.tvTime.text = now.format("hh:mm a")
        viewModel.employee.observe(this, StoreObserver(this))
        viewModel.location.observe(this, LocationObserver(this))
        // Both save signals share one observer, so either one becoming true finishes the screen.
        viewModel._overtimeCreated.observe(this, SavedObserver(this))
        viewModel.overtimeSaved.observe(this, SavedObserver(this))
        viewModel.errorMessage.observe(this, ErrorObserver(this))
        binding.bLogOvertime.setOnClickListener {
            // Stops a second tap from starting another save; only ErrorObserver enables the button
            // again.
            binding.bLogOvertime.isEnabled = false
            // Null text becomes an empty string, so save always receives a non-null remark.
            viewModel.save(binding.etComments.text?.toString().orEmpty())
        }
        // Loading starts after every observer is attached, so no store or location update is
        // missed.
        viewModel.loadStore()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private class StoreObserver(private val activity: LogOvertimeActivity) : Observer<Store?> {
        override fun onChanged(value: Store?) {
            activity.binding.tvStore.text = value?.name.orEmpty()
        }
    }

    private class LocationObserver(private val activity: LogOvertimeActivity) : Observer<Location2> {
        override fun onChanged(value: Location2) {
            activity.binding.prgLocationRefresh.visibility = android.view.View.GONE
            // With no address the raw coordinates are shown, for example 14.5 and 121.0 as "14.5,
            // 121.0".
            activity.binding.tvLocation.text = value.address ?: "${value.latitude}, ${value.longitude}"
        }
    }

    private class SavedObserver(private val activity: LogOvertimeActivity) : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            // Null and false are both ignored; only true ends the screen.
            if (value != true) return
            activity.setResult(RESULT_OK)
            activity.finish()
        }
    }

    private class ErrorObserver(private val activity: LogOvertimeActivity) : Observer<String?> {
        override fun onChanged(value: String?) {
            // A null error is skipped, so clearing the error does not re-enable the button.
            value ?: return
            activity.binding.bLogOvertime.isEnabled = true
            showShortToast(activity, value)
        }
    }
}
