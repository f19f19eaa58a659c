/*
 * Declares a Retrofit endpoint that posts installer info and returns a list of app data versions.
 */
package app.sync.network

import app.sync.model.InstallerInfoRequest
import app.attendance.model.AppDataVersion
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * This keeps Kotlin's List parameter from becoming a wildcard type, so Retrofit can resolve the
 * body's type.
 */
@JvmSuppressWildcards
interface FetchVersionsService {
    @POST("sync/fetch/versions")
    fun fetchVersions(
        @Header("Authorization") authToken: String?,
        @Header("instance-id") firebaseId: String?,
        @Query("sponsored-access") sponsoredAccess: Int,
        @Body body: List<InstallerInfoRequest>?
    ): Call<List<AppDataVersion>>
}
