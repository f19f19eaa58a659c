/*
 * Builds an S3 client whose requests use Cognito identity credentials obtained for a user pool ID
 * token. It reads the identity pool id, region and user pool id from the raw aws_configuration
 * resource, registers the token under the cognito-idp provider key, and does all of it on
 * Dispatchers.IO. The credential setup matches AmplifyUtil.getTransferUtility, which wraps its
 * client in a TransferUtility.
 */
package app.cloud

import android.content.Context
import app.ui.getPreferences
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.CognitoCredentialsProvider
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.regions.RegionUtils
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadS3Client(context: Context, token: String): AmazonS3Client {
    return withContext(Dispatchers.IO) {
        val awsConfig = AWSConfiguration(context, R.raw.aws_configuration)
        val jsonConfig = awsConfig.optJsonObject("CredentialsProvider").getJSONObject("CognitoIdentity").getJSONObject("Default")
        val userPoolConfig = awsConfig.optJsonObject("CognitoUserPool")
        val identityPoolId = jsonConfig.getString("PoolId")
        val regionStr = jsonConfig.getString("Region")
        val userPoolId = userPoolConfig.getString("PoolId")

        val configuration = ClientConfiguration()
        // The stored value is read but not used
        getPreferences(context).getInt("USE_SPONSORED_ACCESS", -1)

        val credentialsProvider = CognitoCredentialsProvider(
            identityPoolId,
            Regions.fromName(regionStr),
            configuration
        )

        val logins = HashMap<String, String>()
        // Key format cognito-idp.<region>.amazonaws.com/<userPoolId>; the token must come from
        // that user pool for the exchange to succeed.
        val endPoint = "cognito-idp.$regionStr.amazonaws.com/$userPoolId"
        logins[endPoint] = token
        credentialsProvider.setLogins(logins)

        // A new provider and client are built on every call; nothing is cached.
        AmazonS3Client(credentialsProvider, RegionUtils.getRegion(regionStr), configuration)
    }
}
