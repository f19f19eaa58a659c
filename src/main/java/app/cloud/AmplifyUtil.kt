/*
 * Obtains Cognito ID tokens and uses them to reach S3. fetchIdToken returns the cached session's
 * token while it is unexpired; otherwise it reads stored credentials and calls login, and that
 * call's AuthCallback stores the new session in currentSession and reports a token or a mapped
 * error to the listener. getTransferUtility and fetchDownloadUrl read the pool ids and region from
 * the raw aws_configuration resource and exchange a user pool ID token, such as the one
 * fetchIdToken delivers, for Cognito identity credentials. uploadFile turns a transfer's listener
 * callbacks into a single suspended Outcome.
 */
package app.cloud

import android.content.Context
import app.model.Result.Failure
import app.model.Result.Success
import app.result.Outcome
import app.result.Result
import app.ui.getPreferences
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.CognitoCredentialsProvider
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.exceptions.CognitoNotAuthorizedException
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.RegionUtils
import com.amazonaws.regions.Regions
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.ObjectMetadata
import com.peldato.pplus2.login.activity.LoginActivity
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.utils.AwsUtil.InvalidCredentialsException
import com.peldato.pplus2.utils.AwsUtil.SignInFailedException
import com.peldato.pplus2.utils.AwsUtil.TokenExpiredException
import com.peldato.pplus2.utils.S3UploadException
import java.io.File
import java.net.URL
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Handles Amazon Amplify services
 */
object AmplifyUtil {

    /**
     * The object's only state; AuthCallback.onSuccess writes it and fetchIdToken reads it, so
     * after a successful login later calls skip signing in until the ID token expires.
     */
    private var currentSession: CognitoUserSession? = null

    /**
     * Fetches a Cognito ID token, logging in when there is no valid cached session, and provides its value to a listener
     */
    fun fetchIdToken(context: Context, listener: (Result<String>)-> Unit) {
        // A cached session is reused only while its ID token is unexpired; return@fetchIdToken
        // leaves the whole function, not just the let block, so no login starts.
        currentSession?.let {
            if (isSessionValid(it)) {
                val idTokenVal = it.idToken.jwtToken
                listener.invoke(Result.ValueResult<String>(idTokenVal))
                return@fetchIdToken
            }
        }

        // Without a usable session, credentials come from preferences; if either is missing the
        // listener gets InvalidCredentialsException and no sign-in is attempted.
        getPreferences(context).let {
            val username = it.getString("USERNAME")
            val password = it.getString("PASSWORD")

            if (username == null || password == null) {
                listener.invoke(Result.ErrorResult(InvalidCredentialsException()))
            } else {
                // The result arrives later through AuthCallback, not before this call returns.
                login(context, username, password, AuthCallback(context, listener))
            }
        }
    }

    /**
     * Compares expiry and current time in epoch milliseconds; the comparison is strict, so a token
     * whose expiry equals now counts as expired.
     */
    fun isSessionValid(session: CognitoUserSession) : Boolean {
        return session.idToken.expiration.time > Date().time
    }

    suspend fun getTransferUtility(context: Context, token: String): TransferUtility {
        return withContext(Dispatchers.IO) {
            val awsConfig = AWSConfiguration(context, R.raw.aws_configuration)
            // Each lookup in this chain ends in an exception when its key is absent, so the
            // resource must contain CredentialsProvider.CognitoIdentity.Default with PoolId and
            // Region, plus CognitoUserPool.PoolId.
            val jsonConfig = awsConfig.optJsonObject("CredentialsProvider").getJSONObject("CognitoIdentity").getJSONObject("Default")
            val userPoolConfig = awsConfig.optJsonObject("CognitoUserPool")
            val identityPoolId = jsonConfig.getString("PoolId")
            val regionStr = jsonConfig.getString("Region")
            val userPoolId = userPoolConfig.getString("PoolId")

            val configuration = ClientConfiguration()
            // The stored value is read but not used
            getPreferences(context).getInt("USE_SPONSORED_ACCESS", -1)

            // Identity pool credentials provider; the logins entry added below makes it exchange
            // the user pool ID token for identity credentials.
            val credentialsProvider = CognitoCredentialsProvider(
                identityPoolId,
                Regions.fromName(regionStr),
                configuration
            )

            val logins = HashMap<String, String>()
            // Cognito's provider key for user pool tokens, built from region and user pool id:
            // region eu-west-1 and pool eu-west-1_abc give
            // cognito-idp.eu-west-1.amazonaws.com/eu-west-1_abc.
            val endPoint = "cognito-idp.$regionStr.amazonaws.com/$userPoolId"
            logins[endPoint] = token
            credentialsProvider.setLogins(logins)

            // Client and provider share one ClientConfiguration and the region string from the
            // configuration file.
            val s3Client = AmazonS3Client(credentialsProvider, RegionUtils.getRegion(regionStr), configuration)

            TransferUtility.builder()
                .context(context)
                .awsConfiguration(awsConfig)
                .s3Client(s3Client)
                .build()
        }
    }

    /** A presigned URL (valid for an hour) to download key from bucket, with the credentials of the user's ID token. */
    suspend fun fetchDownloadUrl(context: Context, token: String, bucket: String, key: String): URL =
        withContext(Dispatchers.IO) {
            // Same configuration lookups and token-to-credentials setup as getTransferUtility;
            // each call rereads the resource and builds a new provider and client.
            val awsConfig = AWSConfiguration(context, R.raw.aws_configuration)
            val identity = awsConfig.optJsonObject("CredentialsProvider").getJSONObject("CognitoIdentity").getJSONObject("Default")
            val regionStr = identity.getString("Region")
            val userPoolId = awsConfig.optJsonObject("CognitoUserPool").getString("PoolId")
            val credentialsProvider = CognitoCredentialsProvider(identity.getString("PoolId"), Regions.fromName(regionStr), ClientConfiguration())
            credentialsProvider.setLogins(hashMapOf("cognito-idp.$regionStr.amazonaws.com/$userPoolId" to token))
            // Expiry is an absolute time: now plus 3600 * 1000 = 3,600,000 ms, one hour from the
            // call.
            AmazonS3Client(credentialsProvider, RegionUtils.getRegion(regionStr), ClientConfiguration())
                .generatePresignedUrl(bucket, key, Date(System.currentTimeMillis() + 3600 * 1000))
        }

    //Pass in a listener to call next event
    fun login(
        context: Context,
        username: String,
        password: String,
        handler: AuthenticationHandler
    ) {
        // Returns immediately; the launched coroutine is not tied to the caller's scope, so
        // results reach the caller only through handler.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Constructed with the username before sign-in begins; the created object is not
                // kept.
                com.peldato.pplus2.notification.SendEmailListener(
                    context,
                    username
                )
            }

            // The two withContext blocks run in sequence inside one coroutine, so signInUser
            // starts only after the constructor call above returns.
            withContext(Dispatchers.IO) {
                signInUser(
                    context,
                    username,
                    password,
                    handler
                )
            }
        }
    }

    /**
     * Suspends until the upload started by uploadCancelableFile ends, then returns one Outcome:
     * NullErrorOutcome when the transfer completes, ErrorOutcome otherwise.
     */
    suspend fun uploadFile(
        context: Context,
        bucket: String,
        file: File,
        key: String,
        metadata: ObjectMetadata = ObjectMetadata()
    ): Outcome {
        // suspendCoroutine bridges the callback API; the caller resumes when the first of the
        // branches below calls continuation.resume, and stays suspended until then.
        return suspendCoroutine { continuation ->
            GlobalScope.launch {
                withContext(Dispatchers.IO) {

                    // The nested withContext uses the same dispatcher, so it adds no thread
                    // switch.
                    withContext(Dispatchers.IO) {
                        uploadCancelableFile(
                            file,
                            context,
                            bucket,
                            key,
                            metadata
                        )
                    }.let {
                        when (it) {
                            is Success -> {
                                // A Success is expected to carry the TransferObserver of a started
                                // transfer; the listener attached here delivers the final outcome.
                                val transferObserver =
                                    it.value as TransferObserver

                                transferObserver.setTransferListener(object :
                                    TransferListener {
                                    override fun onStateChanged(
                                        id: Int,
                                        state: TransferState?
                                    ) {
                                        // Only COMPLETED and FAILED end the wait; other states
                                        // such as in-progress, waiting or paused are ignored.
                                        state?.let {
                                            when (it) {
                                                TransferState.COMPLETED -> {
                                                    try {
                                                        // A continuation may be resumed once; a later resume
                                                        // throws IllegalStateException, which the empty
                                                        // catch absorbs, so only the first terminal callback
                                                        // reaches the caller.
                                                        continuation.resume(Outcome.NullErrorOutcome())
                                                    } catch (_: Exception) {
                                                    }
                                                }
                                                TransferState.FAILED -> {
                                                    // FAILED is routed through onError with no
                                                    // exception, so both failure paths produce the same
                                                    // outcome.
                                                    onError(id, null)
                                                }
                                                else -> {
                                                }
                                            }
                                        }
                                    }

                                    override fun onProgressChanged(
                                        id: Int,
                                        bytesCurrent: Long,
                                        bytesTotal: Long
                                    ) {
                                    }

                                    override fun onError(
                                        id: Int,
                                        ex: Exception?
                                    ) {
                                        // The outcome carries an S3UploadException built from the
                                        // file name; ex is not included in it.
                                        val errMsg = S3UploadException(file.name)
                                        try {
                                            continuation.resume(
                                                Outcome.ErrorOutcome(errMsg, null)
                                            )
                                        } catch (_: Exception) {
                                        }
                                    }
                                })

                            }
                            is Failure -> {
                                // The upload could not be started: the failure's error is passed
                                // on as the outcome.
                                try {
                                    continuation.resume(
                                        Outcome.ErrorOutcome(it.error)
                                    )
                                } catch (_: Exception) {
                                }
                            }
                            else -> {
                                // Any other result type becomes an ErrorOutcome with a bare
                                // Exception.
                                try {
                                    continuation.resume(Outcome.ErrorOutcome(Exception(), null))
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Callback to get id token
    class AuthCallback(
        private val context: Context,
        private val listener: (Result<String>) -> Unit
        ) : AuthenticationHandler {

        /**
         * Empty: an MFA request is neither answered nor reported to the listener.
         */
        override fun getMFACode(multiFactorAuthenticationContinuation: MultiFactorAuthenticationContinuation?) {
        }

        override fun onSuccess(userSession: CognitoUserSession, device: CognitoDevice?) {
            // Stored before the expiry check, so even an expired session is cached; the
            // isSessionValid check in fetchIdToken keeps it from being reused.
            currentSession = userSession

            listener.invoke(
                try {
                    // Same strict millisecond comparison as isSessionValid.
                    if (userSession.idToken.expiration.time > Date().time) {
                        Result.ValueResult<String>(userSession.idToken.jwtToken)
                    } else {
                        Result.ErrorResult(TokenExpiredException())
                    }
                } catch (e: Exception) {
                    // Any exception while reading the token is replaced by one carrying the
                    // localized something_went_wrong text.
                    Result.ErrorResult(Exception(context.getString(R.string.something_went_wrong)))
                }
            )
        }

        override fun onFailure(exception: Exception?) {
            // Logged first, then mapped to an error for the listener.
            Timber.d(exception)
            when (exception) {
                null -> {
                    listener.invoke(Result.ErrorResult(Exception()))
                }
                is CognitoNotAuthorizedException,
                is NotAuthorizedException-> {
                    // Rejected credentials open LoginActivity with PARAM_AUTO_LOGOUT and report
                    // InvalidCredentialsException; the stored USERNAME and PASSWORD are not
                    // cleared here.
                    context.startActivity(LoginActivity.createIntentWithParam(context, "PARAM_AUTO_LOGOUT"))
                    listener.invoke(Result.ErrorResult(InvalidCredentialsException()))
                }
                is NullPointerException -> {
                    // A NullPointerException during sign-in is reported as SignInFailedException.
                    listener.invoke(Result.ErrorResult(SignInFailedException()))
                }
                else -> {
                    listener.invoke(Result.ErrorResult(exception))
                }
            }
        }

        /**
         * Empty: no credentials are supplied through this continuation, and the listener is not
         * invoked from it.
         */
        override fun getAuthenticationDetails(authenticationContinuation: AuthenticationContinuation?, userId: String?) {
        }

        /**
         * Every challenge ends the attempt with SignInFailedException and the continuation is
         * never continued; a NEW_PASSWORD_REQUIRED challenge also opens LoginActivity with
         * PARAM_AUTO_LOGOUT.
         */
        override fun authenticationChallenge(continuation: ChallengeContinuation) {
            val challengeName = continuation.challengeName
            if (challengeName.contains("NEW_PASSWORD_REQUIRED")) {
                context.startActivity(LoginActivity.createIntentWithParam(context, "PARAM_AUTO_LOGOUT"))
            }
            listener.invoke(Result.ErrorResult(SignInFailedException()))
        }
    }

}
