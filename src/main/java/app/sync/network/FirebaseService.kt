/*
 * Declares a Retrofit endpoint that posts a device token.
 */
package app.sync.network

import app.sync.model.DeviceTokenRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface FirebaseService {
    /**
     * The response body is typed Any?, so callers get no typed result.
     */
    @POST("firebase")
    fun sendFirebase(
        @Header("Authorization") authToken: String?,
        @Query("sponsored-access") sponsoredAccess: Int,
        @Body body: DeviceTokenRequest?
    ): Call<Any?>
}
