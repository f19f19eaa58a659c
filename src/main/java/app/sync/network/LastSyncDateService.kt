/*
 * Declares a Retrofit endpoint that posts a last sync date request.
 */
package app.sync.network

import com.peldato.pplus2.sync.dto.ApiLastSyncDatePostRequest
import com.peldato.pplus2.sync.dto.ApiLastSyncDatePostResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface LastSyncDateService {
    /**
     * The sponsored-access value is sent as a query parameter, and the request object as the body.
     */
    @POST("v2/last-sync-date")
    fun postLastSyncDate(
        @Header("Authorization") authToken: String?,
        @Query("sponsored-access") sponsoredAccess: Int,
        @Body body: ApiLastSyncDatePostRequest
    ): Call<ApiLastSyncDatePostResponse>
}
