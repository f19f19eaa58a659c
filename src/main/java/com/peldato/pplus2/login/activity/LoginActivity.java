/*
 * Runs the sign-in screen: it builds the form in onCreate, checks the input in attemptLogin, and
 * then either starts a server sign-in or compares the input with credentials saved in
 * PreferenceStore. A server sign-in runs as a LoginJob that reports back through this class's
 * AuthenticationHandler callbacks. Success goes through navigateToSplash, failure goes to
 * LoginFailureRunnable, and a new-password challenge goes to FirstLoginActivity. A biometric
 * prompt can fill in the saved password and run the same attemptLogin path. setLoading keeps the
 * controls in step with any work in progress, and the saved "USERNAME" and "PASSWORD" entries
 * decide which features are offered.
 */
package com.peldato.pplus2.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;

import app.ui.AppUtilsKt;
import app.cloud.Analytics;
import app.cloud.AppUtils;
import app.cloud.LoginJob;
import app.cloud.LocationProvider;
import app.di.AppDependencies;
import app.di.AppInitializeTask;
import core.platform.app.login.ui.AutoLogoutListener;
import core.platform.app.login.ui.BadImeiListener;
import core.platform.app.login.ui.BiometricBaseActivity;
import core.platform.app.login.ui.EnableFingerprintListener;
import core.platform.app.login.ui.FingerprintClickListener;
import core.platform.app.login.ui.InactiveUserListener;
import core.platform.app.login.ui.InvalidAppVersionListener;
import core.platform.app.login.ui.LoginClickListener;
import core.platform.app.login.ui.LoginFailureRunnable;
import core.platform.app.login.ui.NoDeviceAccessListener;
import core.platform.app.login.ui.OfflineLoginDisabledListener;
import core.platform.app.login.ui.TokenErrorListener;
import core.platform.app.login.ui.UtilitiesClickListener;
import app.sync.task.locator.ApiClientFactory;
import app.attendance.state.AppVersion;
import AppPreferences.PreferenceStore;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.NewPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.main.splash.SplashActivity;
import com.peldato.pplus2.migrated.R;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import timber.log.Timber;


public class LoginActivity extends BiometricBaseActivity implements EasyPermissions.PermissionCallbacks, AuthenticationHandler
{

    /**
     * Used both as the set of permissions to request and as the count that onPermissionsGranted
     * compares against to tell a full grant from a partial one.
     */
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public ImageView utilitiesImage, fingerprintImage, logoImage;
    public Button loginButton;
    public LinearLayout loginProgressLayout, fingerprintLayout;
    public CheckBox onlineCheckBox;
    public TextView versionText;
    public TextInputLayout usernameLayout, passwordLayout;
    public EditText usernameField, passwordField;
    /**
     * Filled by attemptLogin from the form so that LoginJob gets the exact values that were
     * checked; username is lowercased.
     */
    public String username, password;
    /**
     * Held from authenticationChallenge until onActivityResult gets the new password back from
     * FirstLoginActivity; it stays null until a NEW_PASSWORD_REQUIRED challenge arrives.
     */
    public NewPasswordContinuation newPasswordContinuation = null;
    @Inject
    public PreferenceStore prefs;
    @Inject
    public PplusDb db;
    public BiometricPrompt biometricPrompt;
    public BiometricPrompt.PromptInfo promptInfo;
    /**
     * Set only in onCreate when the device can authenticate and a password is saved; setLoading
     * reads it to decide whether to show the fingerprint row again.
     */
    public boolean biometricAvailable = false;

    @Inject
    public AppDependencies loginViewModel;

    /**
     * Builds the same clearing intent as createIntentWithParam, with no extra flag named by the
     * caller.
     */
    public static Intent createIntent(Context context)
    {
        return createIntentWithParam(context, null);
    }

    /**
     * The named boolean extra (for example "PARAM_TOKEN_ERROR") selects which notice onCreate
     * shows. "PARAM_SHOW_BIOMETRIC" is forced to false, so screens opened this way never open the
     * biometric prompt by themselves. The flags clear the whole back stack, so Back cannot return
     * to the screen that sent the user here.
     */
    public static Intent createIntentWithParam(Context context, String param)
    {
        return new Intent(context, LoginActivity.class)
                .putExtra(param, true)
                .putExtra("PARAM_SHOW_BIOMETRIC", false)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Views are looked up right after the layout is set, and setLoading relies on them being
        // non-null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Window window = getWindow();
        if (window != null)
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getColor(R.color.colorPrimaryDark));
        }

        loginButton = this.findViewById(R.id.bLogin);
        utilitiesImage = this.findViewById(R.id.ivUtilities);
        usernameField = this.findViewById(R.id.txtUsername);
        passwordField = this.findViewById(R.id.txtPassword);
        usernameLayout = this.findViewById(R.id.tilUsername);
        passwordLayout = this.findViewById(R.id.tilPassword);
        loginProgressLayout = this.findViewById(R.id.llLoginProgress);
        onlineCheckBox = this.findViewById(R.id.cbLoginOnline);
        versionText = this.findViewById(R.id.tvAppVersion);
        logoImage = this.findViewById(R.id.ivLoginLogo);
        fingerprintLayout = this.findViewById(R.id.llFingerPrint);
        fingerprintImage = this.findViewById(R.id.ivFingerprint);

        AppUtilsKt.fixHintColorForMeizu(usernameLayout);
        AppUtilsKt.fixHintColorForMeizu(passwordLayout);

        versionText.setText("6.13.1.3");

        // These locals hide the fields of the same name. An install with neither value saved has
        // never signed in, so online mode is ticked by default.
        String username = prefs.getString("USERNAME");
        String password = prefs.getString("PASSWORD");

        if (username == null && password == null)
        {
            onlineCheckBox.setChecked(true);
        }

        loginButton.setOnClickListener(new LoginClickListener(this));
        utilitiesImage.setOnClickListener(new UtilitiesClickListener(this));
        fingerprintImage.setOnClickListener(new FingerprintClickListener(this));

        // A custom logo is loaded only when the preference names a file that exists under the
        // app's files/logo folder; otherwise the layout's default image stays.
        String customLogo = prefs.getString("CUSTOM_LOGO");
        if (customLogo != null)
        {
            File logoFile = new File(getFilesDir(), "/logo/" + customLogo);
            if (logoFile.exists())
            {
                RequestBuilder<Drawable> logoRequest = Glide.with(logoImage).asDrawable();
                logoRequest.load(logoFile).into(logoImage);
            }
        }

        // The extras are checked in a fixed order and only the first one found shows a dialog.
        // Each dialog cannot be cancelled, so the user has to confirm through its listener.
        if (getIntent().getBooleanExtra("PARAM_TOKEN_ERROR", false))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.your_session_has_expired_please_login_online);
            builder.setPositiveButton(getString(android.R.string.ok), new TokenErrorListener(this));
            builder.setCancelable(false);
            AppUtilsKt.showDialogSafely(this, builder.create());
        }
        else if (getIntent().getBooleanExtra("PARAM_AUTO_LOGOUT", false))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String message = getString(R.string.your_password_has_been_reset_please_login_again);
            builder.setMessage(message);
            builder.setPositiveButton(getString(android.R.string.ok), new AutoLogoutListener(this));
            builder.setCancelable(false);
            AppUtilsKt.showDialogSafely(this, builder.create());
        }
        else if (getIntent().getBooleanExtra("PARAM_BAD_IMEI", false))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.invalid_imei_please_contact_supervisor);
            builder.setPositiveButton(getString(android.R.string.ok), new BadImeiListener(this));
            builder.setCancelable(false);
            AppUtilsKt.showDialogSafely(this, builder.create());
        }
        else if (getIntent().getBooleanExtra("PARAM_NO_DEVICE_ACCESS", false))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String message = getString(R.string.user_has_no_device_access);
            builder.setMessage(message);
            builder.setPositiveButton(getString(android.R.string.ok), new NoDeviceAccessListener(this));
            builder.setCancelable(false);
            AppUtilsKt.showDialogSafely(this, builder.create());
        }
        else if (getIntent().getBooleanExtra("PARAM_INACTIVE_USER", false))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.user_is_disabled);
            builder.setPositiveButton(getString(android.R.string.ok), new InactiveUserListener(this));
            builder.setCancelable(false);
            AppUtilsKt.showDialogSafely(this, builder.create());
        }
        else if (getIntent().getBooleanExtra("PARAM_INVALID_APP_VERSION", false))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.invalid_app_version_please_contact_supervisor);
            builder.setPositiveButton(getString(android.R.string.ok), new InvalidAppVersionListener(this));
            builder.setCancelable(false);
            AppUtilsKt.showDialogSafely(this, builder.create());
        }

        // Once a username has been saved, the field is filled and locked so that only that user
        // can sign in on this device. With no saved user, sponsored access is reset to 2 and the
        // API client instance is cleared.
        String lastKnownUsername = prefs.getString("USERNAME");

        if (lastKnownUsername != null)
        {
            usernameField.setText(lastKnownUsername);
            usernameField.setEnabled(false);
        }
        else
        {
            prefs.put("USE_SPONSORED_ACCESS", 2);
            ApiClientFactory.setInstance(null);
        }

        // Puts the controls into the idle state, which also sets whether the username field is
        // editable.
        setLoading(false);

        // Asks for location permission every time the screen opens; the result arrives through
        // onRequestPermissionsResult and the EasyPermissions callbacks below.
        EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_splash), 0, locationPermissions);

        if (AppUtilsKt.isAirplaneModeOn(this))
        {
            if (airplaneModeDialog != null)
            {
                airplaneModeDialog.show();
            }
        }

        int canAuth;
        BiometricManager biometricManager = null;
        FingerprintManagerCompat biometricManagerCompat = null;
        // From API 29 the platform BiometricManager answers directly. Older devices use
        // FingerprintManagerCompat, and its result is mapped to the same constants so that one
        // switch handles both.
        if (Build.VERSION.SDK_INT >= 29)
        {
            biometricManager = getSystemService(BiometricManager.class);
        }
        else
        {
            biometricManagerCompat = FingerprintManagerCompat.from(this);
        }

        if (Build.VERSION.SDK_INT >= 29)
        {
            canAuth = biometricManager.canAuthenticate();
        }
        else
        {
            // Example: hardware present but no enrolled finger gives
            // BIOMETRIC_ERROR_NONE_ENROLLED; hardware present and a finger enrolled gives
            // BIOMETRIC_SUCCESS.
            canAuth = !biometricManagerCompat.isHardwareDetected() ? BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE : (!biometricManagerCompat.hasEnrolledFingerprints()) ? BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED : BiometricManager.BIOMETRIC_SUCCESS;
        }

        switch (canAuth)
        {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Timber.d("App can authenticate using biometrics.");
                // Biometric login only replays a saved password, so the option stays hidden until
                // an online login has stored one.
                if (prefs.getString("PASSWORD") != null)
                {
                    biometricAvailable = true;
                    fingerprintLayout.setVisibility(View.VISIBLE);

                    // The prompt opens on its own only when the intent did not turn it off (a
                    // missing extra counts as true) and the "USE_FINGERPRINT" key exists. Only the
                    // key's presence is tested here, while showBiometricPrompt reads its boolean
                    // value.
                    if (getIntent().getBooleanExtra("PARAM_SHOW_BIOMETRIC", true))
                    {
                        if (prefs.contains("USE_FINGERPRINT"))
                        {
                            showBiometricPrompt();
                        }
                    }
                }
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Timber.w("No biometric features available on this device.");
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Timber.w("Biometric features are currently unavailable.");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Timber.w("The user hasn't associated any biometric credentials with their account.");
                break;
        }

        // Initialization runs on the IO dispatcher so that it does not block onCreate; nothing
        // here waits for it to finish.
        AppDependencies appDependencies = loginViewModel;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            new AppInitializeTask(appDependencies).run();
            return Unit.INSTANCE;
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms)
    {
        // Updates start when both permissions are granted or when coarse location is among those
        // granted. Example: only fine granted gives a size of 1 against a length of 2, with no
        // coarse entry, so the request is made again.
        if (perms.size() == locationPermissions.length || perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            LocationProvider.startLocationUpdates(this);
        }
        else
        {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_splash), 0, locationPermissions);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms)
    {
        // Only a permanent denial leads to the system-settings dialog; an ordinary denial does
        // nothing, and the next onCreate asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        {
            // TextUtils.isEmpty(null) is true, so each of these four values is the resource
            // string.
            String rationale = TextUtils.isEmpty(null) ? getString(R.string.rationale_ask_again) : null;
            String title = TextUtils.isEmpty(null) ? getString(R.string.title_settings_dialog) : null;
            String positiveButton = TextUtils.isEmpty(null) ? getString(android.R.string.ok) : null;
            String negativeButton = TextUtils.isEmpty(null) ? getString(android.R.string.cancel) : null;
            new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title).setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(16061).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // Request code 6 matches the FirstLoginActivity launch in authenticationChallenge. The
            // new password is shown in the field and passed into the held continuation, so the
            // sign-in resumes and ends in onSuccess or onFailure. A missing result or a missing
            // continuation shows an error instead.
            case 6:
                if (resultCode == Activity.RESULT_OK)
                {
                    String password = data.getStringExtra("firstLoginResult");
                    if (password != null && newPasswordContinuation != null)
                    {
                        passwordField.setText(password);
                        newPasswordContinuation.setPassword(password);
                        newPasswordContinuation.continueTask();
                    }
                    else
                    {
                        showError(getString(R.string.something_went_wrong));
                    }
                }
                else
                {
                    // Cancelling the new-password screen ends the pending sign-in, so the controls
                    // are restored.
                    setLoading(false);
                }
                break;
            case 8:
                if (resultCode == Activity.RESULT_OK)
                {
                    // On an OK result for request code 8 the saved password is removed.
                    prefs.remove("PASSWORD");
                }
                else
                {
                    setLoading(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saves the online/offline choice before leaving, then starts SplashActivity in a fresh task
     * and finishes this screen so it is not kept behind it.
     */
    public final void navigateToSplash()
    {
        prefs.put("LOGIN_ONLINE", onlineCheckBox.isChecked());
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Loading is switched on first, so each rejecting branch below has to call setLoading(false)
     * before it returns.
     */
    public final void attemptLogin()
    {
        setLoading(true);

        if (usernameField == null || passwordField == null)
        {
            return;
        }

        // Lowercased before the check and the login. The offline comparison further down ignores
        // case in any event.
        username = usernameField.getText().toString().toLowerCase();
        // Only emptiness is checked. The other field's error is cleared so that at most one field
        // shows an error at a time.
        if (username.length() < 1)
        {
            usernameLayout.setErrorEnabled(true);
            usernameLayout.setError(getString(R.string.please_enter_your_username));
            usernameField.setFocusableInTouchMode(true);
            usernameField.requestFocus();
            passwordLayout.setErrorEnabled(false);
            passwordLayout.setError(null);
            setLoading(false);
            return;
        }
        else
        {
            usernameLayout.setErrorEnabled(false);
            usernameLayout.setError(null);
        }

        password = passwordField.getText().toString();
        if (password.length() < 1)
        {
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(getString(R.string.please_enter_your_password));
            passwordField.requestFocus();
            usernameLayout.setErrorEnabled(false);
            usernameLayout.setError(null);
            setLoading(false);
            return;
        }
        else
        {
            passwordLayout.setErrorEnabled(false);
            passwordLayout.setError(null);
        }

        AppUtilsKt.hideKeyboard(loginButton);

        if (onlineCheckBox.isChecked())
        {
            // Online mode needs a connection. LoginJob gets this activity as its
            // AuthenticationHandler, so the result comes back in onSuccess, onFailure or
            // authenticationChallenge rather than here.
            if (AppUtilsKt.isNetworkConnected(this))
            {
                // Sign in on the server in the background; the result comes back to this handler
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginJob(this, username, password, this));
            }
            else
            {
                setLoading(false);
                showError(getString(R.string.cannot_connect_to_server));
            }
        }
        else
        {
            // Offline login needs at least one user or supervisor stored locally. With neither,
            // the user is told to go online and the checkbox is ticked for the next attempt.
            boolean userExists = AppUtils.getDatabase(this).userDao().countUsers() > 0;
            boolean supervisorExists = AppUtils.getDatabase(this).userDao().countSupervisors() > 0;
            if (!userExists && !supervisorExists)
            {
                setLoading(false);
                showError(getString(R.string.you_need_to_be_online_for_initial_login));
                onlineCheckBox.setChecked(true);
            }
            else
            {
                String prefsUsername = prefs.getString("USERNAME");
                String prefsPassword = prefs.getString("PASSWORD");

                // A saved, non-empty password is what allows offline login; without one the
                // offline-disabled dialog is shown.
                if (prefsPassword != null && !prefsPassword.isEmpty())
                {
                    PreferenceStore appPrefs = dagger.hilt.android.EntryPointAccessors.fromApplication(getApplicationContext(), AppUtils.AppComponent.class).getPreferences();
                    // Offline login needs a sync from a recent enough app version
                    if (
                            appPrefs.getInt("PREVIOUS_APP_SYNC_VERSION_CODE", 0) < AppVersion.V_6_13_1_2.getCode()
                                    ||
                                    !db.featureDao().hasFeatures())
                    {
                        showError(getString(R.string.login_online_is_required));
                        onlineCheckBox.setChecked(true);
                        setLoading(false);
                        return;
                    }

                    // The username match ignores case and the password match is exact, both
                    // against the values saved by the last online success.
                    if (username.equalsIgnoreCase(prefsUsername) && password.equals(prefsPassword))
                    {
                        navigateToSplash();
                    }
                    else
                    {
                        showError(getString(R.string.invalid_username_or_password));
                        setLoading(false);
                    }
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.offline_login_disabled);
                    builder.setPositiveButton(getString(android.R.string.ok), new OfflineLoginDisabledListener(this));
                    builder.setCancelable(false);
                    AppUtilsKt.showDialogSafely(this, builder.create());
                    setLoading(false);
                }
            }

        }

    }

    /**
     * Left empty because LoginJob receives the username and password directly.
     */
    @Override
    public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId)
    {

    }

    @Override
    public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice)
    {
        // Saving the password here is what later allows offline login and biometric login.
        prefs.put("PASSWORD", passwordField.getText().toString());
        navigateToSplash();
    }

    @Override
    public void getMFACode(MultiFactorAuthenticationContinuation continuation)
    {

    }

    @Override
    public void onFailure(Exception exception)
    {
        Timber.e(exception, "onFailure: Login failed");
        Analytics.logException(exception);

        // LoginFailureRunnable is posted to the UI thread so that its view and dialog work happens
        // there.
        runOnUiThread(new LoginFailureRunnable(this, exception));
    }

    @Override
    public void authenticationChallenge(ChallengeContinuation continuation)
    {
        // Only NEW_PASSWORD_REQUIRED is handled. The continuation is kept for onActivityResult and
        // the saved password is removed, so offline and biometric login stay off until a later
        // online success saves a new one.
        if (continuation.getChallengeName().contains("NEW_PASSWORD_REQUIRED"))
        {
            newPasswordContinuation = (NewPasswordContinuation) continuation;
            startActivityForResult(new Intent(this, FirstLoginActivity.class), 6);
            prefs.remove("PASSWORD");
        }
    }

    /**
     * Shows a generic sign-in-failed dialog; the OK button has no listener and just closes it.
     */
    public final void showError(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.sign_in_failed);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        AppUtilsKt.showDialogSafely(this, builder.create());
    }

    /**
     * A saved password is required before anything is shown. If "USE_FINGERPRINT" is true the
     * biometric prompt opens; otherwise the user is asked whether to turn it on.
     */
    public final void showBiometricPrompt()
    {
        String password = prefs.getString("PASSWORD");
        if (password == null)
        {
            return;
        }
        if (prefs.getBoolean("USE_FINGERPRINT", false))
        {
            BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback()
            {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString)
                {
                    // Cancellation, user dismissal and the "Use password instead" button close the
                    // prompt silently. Any other error shows a toast and is logged.
                    switch (errorCode)
                    {
                        case BiometricPrompt.ERROR_CANCELED:
                        case BiometricPrompt.ERROR_USER_CANCELED:
                        case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                            break;
                        default:
                            AppUtilsKt.showShortToast(LoginActivity.this, "Something went wrong. Please enter your password to login");
                            Timber.w(errString.toString());
                    }
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result)
                {
                    // The password is read again at callback time, so a value removed after the
                    // prompt opened is not used. attemptLogin then follows whichever online or
                    // offline path the checkbox selects.
                    String password = prefs.getString("PASSWORD");
                    if (password != null)
                    {
                        passwordField.setText(prefs.getString("PASSWORD"));
                        attemptLogin();
                    }
                }

                // No action on a rejected biometric, so a failed match does not start any login.
                @Override
                public void onAuthenticationFailed()
                {

                }
            };

            // Callbacks run on the main executor because they update views and call attemptLogin.
            biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), callback);
            // Prompt settings are placed in a Bundle and checked against the builder's rules. Only
            // title, subtitle, negative_text and require_confirmation are put, so both
            // device-credential keys read as false. With a title and a negative text both set,
            // none of the four checks throws.
            Bundle nullStorage = new Bundle();
            nullStorage.putCharSequence("title", "Biometric login");
            nullStorage.putCharSequence("subtitle", "Log in using your biometric credential");
            nullStorage.putCharSequence("negative_text", "Use password instead");
            nullStorage.putBoolean("require_confirmation", false);

            CharSequence title = nullStorage.getCharSequence("title");
            CharSequence negativeText = nullStorage.getCharSequence("negative_text");
            boolean allowDeviceCredential = nullStorage.getBoolean("allow_device_credential");
            boolean handlingDeviceCredentialResult = nullStorage.getBoolean("handling_device_credential_result");
            if (TextUtils.isEmpty(title))
            {
                throw new IllegalArgumentException("Title must be set and non-empty");
            }
            if (TextUtils.isEmpty(negativeText) && !allowDeviceCredential)
            {
                throw new IllegalArgumentException("Negative text must be set and non-empty");
            }
            if (!TextUtils.isEmpty(negativeText) && allowDeviceCredential)
            {
                throw new IllegalArgumentException("Can't have both negative button behavior and device credential enabled");
            }
            if (handlingDeviceCredentialResult && !allowDeviceCredential)
            {
                throw new IllegalArgumentException("Can't be handling device credential result without device credential enabled");
            }
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setSubtitle(nullStorage.getCharSequence("subtitle"))
                    .setNegativeButtonText(negativeText)
                    .setConfirmationRequired(nullStorage.getBoolean("require_confirmation"))
                    .build();

            // Any exception from authenticate falls back to a toast that asks for the password.
            try
            {
                biometricPrompt.authenticate(promptInfo);
            }
            catch (Exception e)
            {
                AppUtilsKt.showShortToast(this, "Something went wrong. Please enter your password to login");
                Timber.e(e);
            }
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Enable Fingerprint Login");
            builder.setMessage("Do you want to enable login using fingerprints?");
            builder.setNegativeButton(android.R.string.cancel, null);
            // EnableFingerprintListener handles agreement; cancel leaves the setting unchanged.
            builder.setPositiveButton(android.R.string.yes, new EnableFingerprintListener(this));
            AppUtilsKt.showDialogSafely(this, builder.create());
        }
    }

    /**
     * While loading, all input controls are hidden or disabled. When idle they return, but the
     * fingerprint row comes back only if biometricAvailable is set.
     */
    public final void setLoading(boolean loading)
    {
        if (loading)
        {
            fingerprintLayout.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
            loginProgressLayout.setVisibility(View.VISIBLE);
            usernameField.setEnabled(false);
            passwordField.setEnabled(false);
            onlineCheckBox.setVisibility(View.GONE);
        }
        else
        {
            if (biometricAvailable)
            {
                fingerprintLayout.setVisibility(View.VISIBLE);
            }
            loginButton.setVisibility(View.VISIBLE);
            loginProgressLayout.setVisibility(View.GONE);
            passwordField.setEnabled(true);
            // The username field is re-enabled only when no username is saved, so a username
            // locked in onCreate stays locked after a failed attempt.
            String prefUsername = prefs.getString("USERNAME");
            if (prefUsername == null)
            {
                usernameField.setEnabled(true);
            }
            onlineCheckBox.setVisibility(View.VISIBLE);
        }
    }
}
