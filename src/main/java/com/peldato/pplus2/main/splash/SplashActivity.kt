package com.peldato.pplus2.main.splash

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.attendance.state.AppVersion
import app.di.BaseActivity
import app.di.CheckStatesTask
import app.di.LoginRedirectClickListener
import app.ui.isNetworkConnected
import app.ui.showDialogSafely
import com.google.android.vending.licensing.LicenseChecker
import com.google.android.vending.licensing.LicenseCheckerCallback
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import pub.devrel.easypermissions.EasyPermissions
import unnamed.SplashDialogClickListener

/**
 * The start-up checks after login (CheckStatesTask): permissions, app version, licence, then the
 * online or offline sync, then the main screen. A check that fails shows its dialog and stops the
 * checks.
 */
class SplashActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    companion object {
        @JvmField
        val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
        )
    }

    val viewModel: SplashViewModel by viewModels()
    lateinit var statusText: TextView
    private var checks: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        statusText = findViewById(R.id.tvSplashStatus)
        startChecks()
    }

    fun startChecks() {
        checks = lifecycleScope.launch(start = CoroutineStart.LAZY) { CheckStatesTask(this@SplashActivity).run() }
        checks?.start()
    }

    /** Ends the running checks after a failed one; called from a dialog, there are none to end. */
    private fun stopChecks(reason: String) {
        if (checks?.isActive == true) throw CancellationException(reason)
    }

    override fun checkPermissions() {
        statusText.setText(R.string.checking_permissions)
        if (EasyPermissions.hasPermissions(this, *PERMISSIONS)) return
        EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_splash), 1, *PERMISSIONS)
        stopChecks("Waiting for permissions")
    }

    /** Data synced by an app older than V_6_13_1_2 must be synced again online, from the login. */
    override fun checkAppVersion() {
        statusText.setText(R.string.checking_app_version)
        if (viewModel.preferences.getInt("PREVIOUS_APP_SYNC_VERSION_CODE", 0) >= AppVersion.V_6_13_1_2.code ||
            viewModel.preferences.getBoolean("LOGIN_ONLINE", false)
        ) return
        showDialogSafely(this, AlertDialog.Builder(this)
            .setMessage(R.string.login_online_is_required)
            .setPositiveButton(android.R.string.ok, LoginRedirectClickListener(this))
            .setCancelable(false)
            .create())
        stopChecks("App version")
    }

    /** The licence client answers through its callback, on its own time: the checks go on from that answer. */
    override suspend fun checkLicense() {
        statusText.setText(R.string.checking_license)
        val licensed = suspendCancellableCoroutine { continuation ->
            LicenseChecker(this).checkAccess(object : LicenseCheckerCallback {
                override fun allow(reason: Int) {
                    continuation.resume(true)
                }

                override fun dontAllow(reason: Int) {
                    continuation.resume(false)
                }
            })
        }
        if (licensed) return
        statusText.setText(R.string.app_not_licensed)
        showDialogSafely(this, AlertDialog.Builder(this)
            .setMessage(R.string.app_not_licensed)
            .setPositiveButton(android.R.string.ok, SplashDialogClickListener(0, this))
            .setCancelable(false)
            .create())
        stopChecks("Not licensed")
    }

    override suspend fun syncOnNetwork() {
        statusText.setText(R.string.syncing)
        if (!isNetworkConnected(this)) {
            showDialogSafely(this, AlertDialog.Builder(this)
                .setMessage(R.string.cannot_connect_to_server)
                .setPositiveButton(android.R.string.ok, SplashDialogClickListener(0, this))
                .setCancelable(false)
                .create())
            stopChecks("No network")
        }
        viewModel.syncOnNetwork()
    }

    override suspend fun syncOffline() {
        if (isNetworkConnected(this)) viewModel.syncOnNetwork()
    }

    /**
     * On to the main screen (named, so that the start-up screens build without the main screen's
     * modules), which asks for a new password when the user's is due for a change.
     */
    override fun finishChecks() {
        lifecycleScope.launch {
            val changePassword = withContext(Dispatchers.IO) { viewModel.isChangePasswordRequired.execute() }
            startActivity(Intent().setClassName(this@SplashActivity, "com.peldato.pplus2.main.MainActivity")
                .putExtra("PARAM_SHOW_CHANGE_PASSWORD", changePassword))
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.hasPermissions(this, *PERMISSIONS)) startChecks()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        showDialogSafely(this, AlertDialog.Builder(this)
            .setMessage(R.string.permission_rationale_splash)
            .setPositiveButton(R.string.retry, SplashDialogClickListener(1, this))
            .setNegativeButton(R.string.login, SplashDialogClickListener(0, this))
            .setCancelable(false)
            .create())
    }
}
