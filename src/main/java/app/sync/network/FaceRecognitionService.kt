/*
 * Declares a Retrofit endpoint that posts a face recognition request and returns its typed
 * response.
 */
package app.sync.network

import com.peldato.pplus2.sync.dto.ApiRequestFaceRecognitionPostRequest
import com.peldato.pplus2.sync.dto.ApiRequestFaceRecognitionPostResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface FaceRecognitionService {
    /**
     * Retrofit omits the Authorization header when authToken is null. The returned Call does
     * nothing until it is executed or enqueued.
     */
    @POST("v2/request-face-recognition")
    fun requestFaceRecognition(
        @Header("Authorization") authToken: String?,
        @Query("sponsored-access") sponsoredAccess: Int,
        @Body body: ApiRequestFaceRecognitionPostRequest
    ): Call<ApiRequestFaceRecognitionPostResponse>
}
