/*
 * Declares the backend's table API as a Retrofit interface. Retrofit builds the implementation at
 * runtime from the annotations, and each method returns an unstarted Call that the caller runs
 * once, with execute or enqueue. No path has a leading slash, so each one is appended to the base
 * URL's own path, which must end with "/". Every call sends its token unchanged as the
 * Authorization header, plus a sponsored-access query flag. Downloads add query parameters in
 * declaration order, and posts send a list or an object as the body. @JvmSuppressWildcards keeps
 * the body parameters' Java types as List<T> rather than List<? extends T>, the form Retrofit
 * reads by reflection.
 */
package app.sync.network

import app.attendance.model.ActivityInfo
import app.attendance.model.Attendance
import app.attendance.model.AttendanceAttachment
import app.attendance.model.AttendanceIn
import app.attendance.model.AttendanceItem
import app.attendance.model.HistoricalDayOff
import app.attendance.model.DayOffRequest
import app.attendance.model.FormTransaction
import app.attendance.model.LeaveItem
import app.attendance.model.LeaveType
import app.attendance.model.ReasonEntity
import app.attendance.model.Schedule
import app.attendance.model.ScheduleRequest
import app.attendance.model.ScheduleSwapRequest
import app.attendance.model.Store
import com.peldato.data.cache.room.model.ActivityField
import com.peldato.data.cache.room.model.ActivityFieldMap
import com.peldato.data.cache.room.model.ActivityMap
import com.peldato.data.cache.room.model.FormMap
import com.peldato.data.cache.room.model.Forms
import com.peldato.data.cache.room.model.FrequencyEntity
import com.peldato.data.cache.room.model.Holiday
import com.peldato.data.cache.room.model.Material
import com.peldato.data.cache.room.model.Overtime
import com.peldato.data.cache.room.model.Promo
import com.peldato.data.cache.room.model.PromoItemMap
import com.peldato.data.cache.room.model.PromoLocation
import com.peldato.data.cache.room.model.PromoMap
import com.peldato.data.cache.room.model.PromoMaterialMap
import com.peldato.data.cache.room.model.PromoStatus
import com.peldato.data.cache.room.model.PromoType
import com.peldato.data.cache.room.model.RecipientEntity
import com.peldato.data.cache.room.model.SettingEntity
import com.peldato.data.cache.room.model.StoreAllocation
import com.peldato.data.cache.room.model.StoreArea
import com.peldato.data.cache.room.model.StoreGpsTagging
import com.peldato.data.cache.room.model.User
import com.peldato.data.cache.room.objects.UserMatrixObject
import com.peldato.data.remote.model.ApiActivityItem
import com.peldato.data.remote.model.ApiActivityItemDetail
import com.peldato.data.remote.model.ApiAttendanceOutFetch
import com.peldato.data.remote.model.ApiAttendanceOutPost
import com.peldato.data.remote.model.ApiBreakFetch
import com.peldato.data.remote.model.ApiBreakPost
import com.peldato.data.remote.model.ApiItinerary
import com.peldato.data.remote.model.ApiMessage
import com.peldato.data.remote.model.ApiPostCompetitorPromoTransaction
import com.peldato.data.remote.model.ApiPostCompetitorPromoTransactionDetail
import com.peldato.data.remote.model.ApiPostPopTransaction
import com.peldato.data.remote.model.ApiPostPopTransactionDetail
import com.peldato.data.remote.model.ApiPostPromoTransaction
import com.peldato.data.remote.model.ApiPostPromoTransactionDetail
import com.peldato.data.remote.model.ApiPostResultDataCompetitorPromoTransaction
import com.peldato.data.remote.model.ApiPostResultDataCompetitorPromoTransactionDetail
import com.peldato.data.remote.model.ApiPostResultDataPopTransaction
import com.peldato.data.remote.model.ApiPostResultDataPopTransactionDetail
import com.peldato.data.remote.model.ApiPostResultDataPromoTransaction
import com.peldato.data.remote.model.ApiPostResultDataPromoTransactionDetail
import com.peldato.pplus2.sync.dto.ApiFormTransactionGetResponse
import com.peldato.pplus2.sync.dto.ApiUploadDatabasePostRequest
import com.peldato.pplus2.sync.dto.ApiUploadDatabasePostResponse
import com.peldato.pplus2.sync.dto.ChangePasswordBody
import com.peldato.pplus2.sync.dto.ChangePasswordResponse
import com.peldato.pplus2.sync.dto.FaceRecognitionPolicyBody
import com.peldato.pplus2.sync.dto.FaceRecognitionPolicyResponse
import com.peldato.pplus2.sync.dto.PrivacyPolicyBody
import com.peldato.pplus2.sync.dto.PrivacyPolicyResponse
import com.peldato.pplus2.sync.dto.base.GetResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's table API: each path is a table name. Downloads take the last version held and a
 * page; uploads answer the server ids of the posted rows in the order they were sent.
 */
@JvmSuppressWildcards
interface SyncApi {
    /**
     * Retrofit appends the query parameters in the order they are declared. For example, version
     * 120, flag 0, limit 300 and page 2 give GET
     * txn_attendance_in?version=120&sponsored-access=0&limit=300&page=2. All parameters are
     * non-null primitives, so every one of them is always sent.
     */
    @GET("txn_attendance_in")
    fun fetchAttendanceIns(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<AttendanceIn>>

    /**
     * The response rows are ApiAttendanceOutFetch, while postAttendanceOut sends
     * ApiAttendanceOutPost. The two shapes are separate types, so a fetched row can't be passed
     * back to the post as it is.
     */
    @GET("txn_attendance_out")
    fun fetchAttendanceOuts(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<ApiAttendanceOutFetch>>

    /**
     * Shares the txn_attachment path with postAttachments; only the HTTP method tells the download
     * from the upload. The same AttendanceAttachment type goes both ways.
     */
    @GET("txn_attachment")
    fun fetchAttendanceAttachments(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<AttendanceAttachment>>

    /**
     * Breaks come back as ApiBreakFetch, but postBreaks sends ApiBreakPost. This is the same split
     * as the attendance-out pair.
     */
    @GET("txn_break")
    fun fetchBreaks(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<ApiBreakFetch>>

    /**
     * Paged, with the result wrapped in GetResponse. Unlike getUsers and getUserMatrix, it never
     * answers a bare list.
     */
    @GET("app_reason")
    fun fetchReasons(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<ReasonEntity>>

    /**
     * The only download with an is-new-format parameter, which goes last after page. An example is
     * app_settings?version=0&sponsored-access=0&limit=300&page=1&is-new-format=1.
     */
    @GET("app_settings")
    fun getSettings(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int, @Query("is-new-format") isNewFormat: Int): Call<GetResponse<SettingEntity>>

    /**
     * Paged download of store rows, wrapped in GetResponse like the other paged tables.
     */
    @GET("app_store")
    fun fetchStores(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<Store>>

    /**
     * Shares the txn_swap_schedule_request path with postSwapScheduleRequests, and both use
     * ScheduleSwapRequest.
     */
    @GET("txn_swap_schedule_request")
    fun fetchScheduleSwaps(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<ScheduleSwapRequest>>

    /**
     * Shares the txn_dayoff_request path and the DayOffRequest type with postDayOffRequests.
     */
    @GET("txn_dayoff_request")
    fun getDayOffRequests(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<DayOffRequest>>

    /**
     * ApiMessage is used for both this download and postMessages, at the same path.
     */
    @GET("txn_message")
    fun getMessages(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<ApiMessage>>

    /**
     * ApiItinerary is used for both this download and postItineraries, at the same path.
     */
    @GET("txn_itinerary")
    fun getItineraries(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<ApiItinerary>>

    /**
     * Takes two versions, version and mapping-version, both sent before sponsored-access. Both are
     * Long, so passing them the wrong way round compiles and is sent without any error.
     */
    @GET("app_form")
    fun getForms(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("mapping-version") mappingVersion: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<Forms>>

    /**
     * Answers ApiFormTransactionGetResponse instead of GetResponse, so its rows and paging are
     * read through a different wrapper than every other paged download.
     */
    @GET("txn_form_transaction")
    fun fetchFormTransactions(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<ApiFormTransactionGetResponse<FormTransaction>>

    /**
     * Has no limit or page, so the whole user matrix arrives in one response as a bare list. No
     * page loop applies to it.
     */
    @GET("app_user_matrix")
    fun getUserMatrix(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int): Call<List<UserMatrixObject>>

    /**
     * Like getUserMatrix, this takes only the token, version and flag, and answers the full user
     * list at once.
     */
    @GET("app_user")
    fun getUsers(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int): Call<List<User>>

    /**
     * The query order differs here: sponsored-access comes before version, giving
     * app_dayoff?sponsored-access=0&version=5. A positional caller must pass the flag second. No
     * paging is done.
     */
    @GET("app_dayoff")
    fun fetchAttendanceItems(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Query("version") version: Long): Call<List<AttendanceItem>>

    /**
     * Paged download of schedule rows from app_schedule.
     */
    @GET("app_schedule")
    fun fetchSchedules(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<Schedule>>

    /**
     * Paged download of leave types; the rows are LeaveType, not the LeaveItem of txn_leave.
     */
    @GET("app_leave_type")
    fun fetchLeaveTypes(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<LeaveType>>

    /**
     * Paged download from app_historical_dayoff, separate from the unpaged app_dayoff call above.
     */
    @GET("app_historical_dayoff")
    fun fetchPastDaysOff(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<HistoricalDayOff>>

    /**
     * Paged download of frequency rows.
     */
    @GET("app_frequency")
    fun fetchFrequencies(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<FrequencyEntity>>

    /**
     * The app_activity rows are read as ActivityInfo.
     */
    @GET("app_activity")
    fun fetchActivities(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<ActivityInfo>>

    /**
     * Paged download of activity fields.
     */
    @GET("app_activity_field")
    fun fetchActivityFields(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<ActivityField>>

    /**
     * Paged download of the links between activities and fields.
     */
    @GET("app_activity_field_mapping")
    fun fetchActivityFieldMaps(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<ActivityFieldMap>>

    /**
     * The path carries a _v2 suffix that the other mapping tables lack, so this must not be
     * changed to a plain app_activity_mapping path.
     */
    @GET("app_activity_mapping_v2")
    fun fetchActivityMaps(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<ActivityMap>>

    /**
     * Paged download of form mappings. It is separate from the mapping-version that getForms
     * sends.
     */
    @GET("app_form_mapping")
    fun fetchFormMaps(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<FormMap>>

    /**
     * Paged download of recipient rows.
     */
    @GET("app_recipient")
    fun fetchRecipients(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<RecipientEntity>>

    /**
     * Paged download of store areas.
     */
    @GET("app_store_area")
    fun fetchStoreAreas(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<StoreArea>>

    /**
     * Paged download of promo rows.
     */
    @GET("app_promo")
    fun fetchPromos(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<Promo>>

    /**
     * Paged download of promo mappings.
     */
    @GET("app_promo_mapping")
    fun fetchPromoMaps(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<PromoMap>>

    /**
     * Paged download of promo item mappings.
     */
    @GET("app_promo_item_mapping")
    fun fetchPromoItemMaps(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<PromoItemMap>>

    /**
     * Paged download of promo locations.
     */
    @GET("app_promo_location")
    fun fetchPromoLocations(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<PromoLocation>>

    /**
     * Paged download of promo types.
     */
    @GET("app_promo_type")
    fun fetchPromoTypes(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<PromoType>>

    /**
     * Paged download of promo statuses.
     */
    @GET("app_promo_status")
    fun fetchPromoStatuses(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<PromoStatus>>

    /**
     * Paged download of materials.
     */
    @GET("app_material")
    fun fetchMaterials(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<Material>>

    /**
     * Paged download of promo-to-material mappings.
     */
    @GET("app_promo_material_mapping")
    fun fetchPromoMaterialMaps(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<PromoMaterialMap>>

    /**
     * Paged download of store allocations.
     */
    @GET("app_store_allocation")
    fun fetchStoreAllocations(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<StoreAllocation>>

    /**
     * Paged download of holidays.
     */
    @GET("app_holiday")
    fun fetchHolidays(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<Holiday>>

    /**
     * Shares the txn_leave path and the LeaveItem type with postLeaves.
     */
    @GET("txn_leave")
    fun fetchLeaves(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<LeaveItem>>

    /**
     * Shares the txn_schedule_request path and the ScheduleRequest type with postScheduleRequests.
     */
    @GET("txn_schedule_request")
    fun fetchScheduleRequests(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<ScheduleRequest>>

    /**
     * Paged download of manual overtime rows; no post to this path is declared here.
     */
    @GET("txn_manual_overtime")
    fun fetchOvertimes(@Header("Authorization") authToken: String, @Query("version") version: Long, @Query("sponsored-access") sponsoredAccess: Int, @Query("limit") limit: Int, @Query("page") page: Int): Call<GetResponse<Overtime>>

    /**
     * Uploads carry no version, limit or page, so the whole list goes in one body. Any batching is
     * up to the caller. The answer is a LongArray.
     */
    @POST("txn_attendance_in")
    fun postAttendanceIns(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<AttendanceIn>): Call<LongArray>

    /**
     * Sends ApiAttendanceOutPost rows, a different type from the one fetchAttendanceOuts reads.
     */
    @POST("txn_attendance_out")
    fun postAttendanceOut(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ApiAttendanceOutPost>): Call<LongArray>

    /**
     * Sends ApiBreakPost rows and answers a LongArray.
     */
    @POST("txn_break")
    fun postBreaks(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ApiBreakPost>): Call<LongArray>

    /**
     * Posts attachments to the path the download uses.
     */
    @POST("txn_attachment")
    fun postAttachments(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<AttendanceAttachment>): Call<LongArray>

    /**
     * Posts activity items and answers one id per posted row.
     */
    @POST("txn_activity_item")
    fun postActivityItems(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ApiActivityItem>): Call<LongArray>

    /**
     * Posts the detail rows of activity items to their own path, separate from the item post.
     */
    @POST("txn_activity_item_detail")
    fun postActivityItemDetails(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ApiActivityItemDetail>): Call<LongArray>

    /**
     * Posts FormTransaction rows, the type the form transaction download wraps in its own response
     * class.
     */
    @POST("txn_form_transaction")
    fun postFormTransactions(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<FormTransaction>): Call<LongArray>

    /**
     * Posts Attendance rows to txn_form_attendance.
     */
    @POST("txn_form_attendance")
    fun postForms(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<Attendance>): Call<LongArray>

    /**
     * Posts store GPS tagging rows; no download of this path is declared.
     */
    @POST("txn_gps_tagging")
    fun postGpsTaggings(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<StoreGpsTagging>): Call<LongArray>

    /**
     * Posts LeaveItem rows to txn_leave.
     */
    @POST("txn_leave")
    fun postLeaves(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<LeaveItem>): Call<LongArray>

    /**
     * Posts day-off requests to the path fetched by getDayOffRequests.
     */
    @POST("txn_dayoff_request")
    fun postDayOffRequests(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<DayOffRequest>): Call<LongArray>

    /**
     * Posts schedule requests to the path fetched by fetchScheduleRequests.
     */
    @POST("txn_schedule_request")
    fun postScheduleRequests(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ScheduleRequest>): Call<LongArray>

    /**
     * Posts swap requests to the path fetched by fetchScheduleSwaps.
     */
    @POST("txn_swap_schedule_request")
    fun postSwapScheduleRequests(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ScheduleSwapRequest>): Call<LongArray>

    /**
     * Posts itineraries to the path fetched by getItineraries.
     */
    @POST("txn_itinerary")
    fun postItineraries(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ApiItinerary>): Call<LongArray>

    /**
     * Posts messages to the path fetched by getMessages.
     */
    @POST("txn_message")
    fun postMessages(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ApiMessage>): Call<LongArray>

    /**
     * Answers ApiPostResultDataCompetitorPromoTransaction rather than a bare id array, so the
     * result is read from that object.
     */
    @POST("txn_competitor_promo_header")
    fun postCompetitorPromos(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ApiPostCompetitorPromoTransaction>): Call<ApiPostResultDataCompetitorPromoTransaction>

    /**
     * The competitor promo details have their own path and their own result type.
     */
    @POST("txn_competitor_promo_detail")
    fun postCompetitorPromoDetails(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ApiPostCompetitorPromoTransactionDetail>): Call<ApiPostResultDataCompetitorPromoTransactionDetail>

    /**
     * Posts promo transactions and answers ApiPostResultDataPromoTransaction instead of a
     * LongArray.
     */
    @POST("txn_promo")
    fun postPromoTransactions(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ApiPostPromoTransaction>): Call<ApiPostResultDataPromoTransaction>

    /**
     * Posts promo transaction details, with a separate result type from the header post.
     */
    @POST("txn_promo_detail")
    fun postPromoTransactionDetails(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ApiPostPromoTransactionDetail>): Call<ApiPostResultDataPromoTransactionDetail>

    /**
     * Posts POP headers and answers ApiPostResultDataPopTransaction.
     */
    @POST("txn_pop_header")
    fun postPopTransactions(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ApiPostPopTransaction>): Call<ApiPostResultDataPopTransaction>

    /**
     * Posts POP details to their own path, with their own result type.
     */
    @POST("txn_pop_detail")
    fun postPopTransactionDetails(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: List<ApiPostPopTransactionDetail>): Call<ApiPostResultDataPopTransactionDetail>

    /**
     * Sends one object, not a list. The response type is declared nullable, so Kotlin callers must
     * handle a null body.
     */
    @POST("change_password")
    fun changePassword(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: ChangePasswordBody): Call<ChangePasswordResponse?>

    /**
     * Sends one ApiUploadDatabasePostRequest object and answers ApiUploadDatabasePostResponse.
     */
    @POST("database_upload")
    fun uploadDatabase(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: ApiUploadDatabasePostRequest): Call<ApiUploadDatabasePostResponse>

    /**
     * Posts a single FaceRecognitionPolicyBody object with the same header and flag as the table
     * calls.
     */
    @POST("face_recognition_policy")
    fun postFaceRecognitionPolicy(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: FaceRecognitionPolicyBody): Call<FaceRecognitionPolicyResponse>

    /**
     * Posts a single PrivacyPolicyBody object and answers PrivacyPolicyResponse.
     */
    @POST("privacy_policy")
    fun postPrivacyPolicy(@Header("Authorization") authToken: String, @Query("sponsored-access") sponsoredAccess: Int, @Body body: PrivacyPolicyBody): Call<PrivacyPolicyResponse>
}
