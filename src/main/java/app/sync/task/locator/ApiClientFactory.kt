package app.sync.task.locator

import android.content.Context
import app.sync.network.FetchVersionsService
import app.sync.network.LastSyncDateService
import app.sync.network.backendUrl
import app.sync.network.SyncApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Builds the backend's Retrofit services at the base URL of the BACKEND_URL setting ([backendUrl]).
 */
class ApiClientFactory private constructor(baseUrl: String) {

    /**
     * Creates each service once and hands out the same instance afterwards.
     */
    class Locator(private val retrofit: Retrofit) {
        private val services = ConcurrentHashMap<Class<*>, Any>()

        @Suppress("UNCHECKED_CAST")
        fun <T> get(service: Class<T>): T = services.getOrPut(service) { retrofit.create(service) as Any } as T
    }

    val locator: Locator = Locator(
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(
                MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
            )
            .build()
    )

    fun syncApi(): SyncApi = locator.get(SyncApi::class.java)

    fun service(): SyncApi = syncApi()

    fun apiService(): SyncApi = syncApi()

    fun pageService(): SyncApi = syncApi()

    fun userService(): SyncApi = syncApi()

    fun getSyncApi(): SyncApi = syncApi()

    fun getDownloadApi(): SyncApi = syncApi()

    fun getFetchVersionsService(): FetchVersionsService = locator.get(FetchVersionsService::class.java)

    fun lastSyncDateService(): LastSyncDateService = locator.get(LastSyncDateService::class.java)

    companion object {
        private var instance: ApiClientFactory? = null

        /**
         * The shared factory, built on first use for the base URL set then.
         */
        @Synchronized
        fun getInstance(context: Context): ApiClientFactory =
            instance ?: ApiClientFactory(backendUrl(context)).also { instance = it }

        fun create(context: Context): ApiClientFactory = getInstance(context)

        fun forContext(context: Context): ApiClientFactory = getInstance(context)

        /**
         * Replaces the shared factory; null makes the next use build a new one.
         */
        @JvmStatic
        @Synchronized
        fun setInstance(factory: ApiClientFactory?) {
            instance = factory
        }
    }
}
