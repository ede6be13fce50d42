/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, covering accounts and login,
 * departures and journey search, live services and stops, regions and zones, fares, ticket orders,
 * purchases, tickets, alerts and promo codes. Each method maps to one request, and its path is
 * resolved against the base URL. Calls return RxJava Single or Completable objects, and nothing is
 * sent until they are subscribed. Several methods pass a string @Tag by default, which Retrofit
 * attaches to the OkHttp request so interceptors can read it. The methods after the Mocks marker
 * take a complete address through @Url instead of a fixed path.
 */
package com.obvovik.core.data.api

import com.obvovik.core.data.model.ApiAlertsResponse
import com.obvovik.core.data.model.ApiAppConfig
import com.obvovik.core.data.model.ApiApplyPromoCodeRequest
import com.obvovik.core.data.model.ApiAuthCode
import com.obvovik.core.data.model.ApiCheckEmail
import com.obvovik.core.data.model.ApiClientKeyResponse
import com.obvovik.core.data.model.ApiClientToken
import com.obvovik.core.data.model.ApiFaceBookUserSpecification
import com.obvovik.core.data.model.ApiFare
import com.obvovik.core.data.model.ApiFaresForJourney
import com.obvovik.core.data.model.ApiFaresForZone
import com.obvovik.core.data.model.ApiGoogleUserSpecification
import com.obvovik.core.data.model.ApiJourneyByIdResponse
import com.obvovik.core.data.model.ApiJalviTorResponse
import com.obvovik.core.data.model.ApiLiveService
import com.obvovik.core.data.model.ApiLocationData
import com.obvovik.core.data.model.ApiLocationZone
import com.obvovik.core.data.model.ApiLogin
import com.obvovik.core.data.model.ApiNearbyStops
import com.obvovik.core.data.model.ApiPasswordReset
import com.obvovik.core.data.model.ApiPayment
import com.obvovik.core.data.model.ApiPromoCodeResponse
import com.obvovik.core.data.model.ApiPurchaseDetailsResponse
import com.obvovik.core.data.model.ApiPurchasesResponse
import com.obvovik.core.data.model.ApiRegion
import com.obvovik.core.data.model.ApiRegionZone
import com.obvovik.core.data.model.ApiRegisterDevice
import com.obvovik.core.data.model.ApiRoute
import com.obvovik.core.data.model.ApiServiceRoutes
import com.obvovik.core.data.model.ApiStopDeparturesResponse
import com.obvovik.core.data.model.ApiTicketMoveRequest
import com.obvovik.core.data.model.ApiTicketOrder
import com.obvovik.core.data.model.ApiTicketOrderRequest
import com.obvovik.core.data.model.ApiTicketOrderResponse
import com.obvovik.core.data.model.ApiTicketResponse
import com.obvovik.core.data.model.ApiTicketsResponse
import com.obvovik.core.data.model.ApiToken
import com.obvovik.core.data.model.ApiUpdatePasswordData
import com.obvovik.core.data.model.ApiUserDetails
import com.obvovik.core.data.model.ApiUserInfo
import com.obvovik.core.data.model.ApiUserSpecification
import com.obvovik.core.data.model.ApiUserToken
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url

interface RestApi {

    /**
     * Kotlin default arguments make the tag optional for callers. Because the parameter is typed
     * Any, Retrofit stores it under the Object key, so request.tag() with no class argument
     * returns this string.
     */
    @POST("accounts/register")
    fun registerUser(
            @Body specification: ApiUserSpecification,
            @Tag tag: Any = "CONFIRMATION_TOKEN_NEEDED"
    ): Single<ApiUserToken>

    @POST("accounts/login-google")
    fun loginGoogleUser(
            @Body specification: ApiGoogleUserSpecification,
            @Tag tag: Any = "CONFIRMATION_TOKEN_NEEDED"
    ): Single<ApiUserToken>

    @POST("accounts/login-facebook")
    fun loginFacebookUser(
            @Body specification: ApiFaceBookUserSpecification,
            @Tag tag: Any = "CONFIRMATION_TOKEN_NEEDED"
    ): Single<ApiUserToken>

    @GET("departures/page/{href}")
    fun getDeparturesByHref(@Path("href") href: String? = null): Single<ApiStopDeparturesResponse>

    /**
     * Retrofit drops a null lat or lon from the query string, so the search then runs without a
     * position. maxResults is always sent, and is 99 unless the caller gives another value.
     */
    @GET("locations")
    fun getLocation(
            @Query("query") query: String,
            @Query("lat") lat: Double? = null,
            @Query("lon") lon: Double? = null,
            @Query("maxResults") maxResults: Int = 99
    ): Single<List<ApiLocationData>>

    /**
     * Uses the same path as getDepartures, with departure and arrival times added as query values.
     * A null time is left out of the URL.
     */
    @GET("stationboards/{id}")
    fun getDeparturesByTime(
            @Path("id") id: String? = null,
            @Query("departure") departure: String?,
            @Query("arrival") arrival: String?
    ): Single<ApiStopDeparturesResponse>

    @GET("stationboards/{id}")
    fun getDepartures(@Path("id") id: String?): Single<ApiStopDeparturesResponse>

    @GET("services/{serviceId}")
    fun getLiveService(@Path("serviceId") serviceId: String, @Query("includePolyline") includePolyline: Boolean): Single<ApiLiveService>

    /**
     * Here lat comes before lon, while getNearbyStops takes lon first. Both are Double, so a
     * swapped call still compiles, and callers must follow each signature's order.
     */
    @GET("services")
    fun getNearbyServices(@Query("lat") lat: Double, @Query("lon") lon: Double, @Query("includePolyline") includePolyline: Boolean, @Tag tag: Any = "SILENT_ERROR_REQUEST_TAG"): Single<List<ApiLiveService>>

    @GET("stops")
    fun getNearbyStops(@Query("lon") lon: Double, @Query("lat") lat: Double, @Tag tag: Any = "SILENT_ERROR_REQUEST_TAG"): Single<List<ApiNearbyStops>>

    @GET("regions")
    fun getRegions(): Single<List<ApiRegion>>

    @GET("zones/{zoneId}")
    fun getZoneById(@Path("zoneId") zoneId: String): Single<ApiRegionZone>

    @GET("zones")
    fun getRegionZones(@Query("regionId") regionId: String): Single<List<ApiRegionZone>>

    /**
     * Uses the same zones path as getRegionZones, but with coordinates instead of regionId, and
     * parses the reply as one ApiLocationZone rather than a list.
     */
    @GET("zones")
    fun getZonesByLatLng(@Query("lat") lat: Double, @Query("lon") lon: Double): Single<ApiLocationZone>

    @POST("payment")
    fun payment(@Body payment: ApiPayment): Single<ApiFare>

    @GET("fares")
    fun getAllFaresForJourney(@Query("journeyId") journeyId: String): Single<ApiFaresForJourney>

    /**
     * Uses the same fares path as getAllFaresForJourney, but is queried by zoneId and parses its
     * reply into a different model.
     */
    @GET("fares")
    fun getAllFaresForZone(@Query("zoneId") zoneId: String): Single<ApiFaresForZone>

    @POST("ticket-orders")
    fun orderTickets(@Body request: ApiTicketOrderRequest): Single<ApiTicketOrder>

    @GET("ticket-orders/client-token")
    fun getClientToken(): Single<ApiClientToken>

    @GET("purchases")
    fun getPurchases(): Single<ApiPurchasesResponse>

    /**
     * With encoded = true, slashes and percent escapes in href are kept as given. A relative page
     * path with several segments can therefore be passed whole and still resolve against the base
     * URL.
     */
    @GET("{href}")
    fun getPurchasesPage(@Path("href", encoded = true) href: String): Single<ApiPurchasesResponse>

    @GET("purchases/{id}")
    fun getPurchaseDetails(@Path("id") id: String): Single<ApiPurchaseDetailsResponse>

    /**
     * Logout posts no body and still expects an ApiUserToken in reply.
     */
    @POST("accounts/logout")
    fun logoutUser(@Tag tag: Any = "CONFIRMATION_TOKEN_NEEDED"): Single<ApiUserToken>

    /**
     * Login returns ApiAuthCode rather than a user token. getToken is the call that takes an
     * ApiToken body and returns ApiUserToken.
     */
    @POST("accounts/login")
    fun loginUser(
            @Body login: ApiLogin,
            @Tag tag: Any = "CONFIRMATION_TOKEN_NEEDED"
    ): Single<ApiAuthCode>

    @POST("accounts/token")
    fun getToken(
            @Body token: ApiToken,
            @Tag tag: Any = "CONFIRMATION_TOKEN_NEEDED"
    ): Single<ApiUserToken>

    /**
     * As a Completable, this reports only success or failure, and any response body is ignored.
     */
    @POST("accounts/password/forgot")
    fun requestPassword(@Body request: ApiPasswordReset): Completable

    @POST("accounts/user/verification")
    fun resendVerification(): Completable

    @POST("accounts/deactivation")
    fun deactivateUser(): Completable

    @GET("appconfig")
    fun getAppConfig(): Single<ApiAppConfig>

    @GET("jalvitor/page/{href}")
    fun getJalviTorByHref(@Path("href") href: String): Single<ApiJalviTorResponse>

    @GET("jalvitor/{id}")
    fun searchJourneyDetails(@Path("id") id: String): Single<ApiJourneyByIdResponse>

    @GET("routes/services/search")
    fun searchRoutes(@Query("query") query: String): Single<List<ApiRoute>>

    @GET("routes/services/{id}")
    fun getRoutesByServiceId(@Path("id") id: String): Single<ApiServiceRoutes>

    /**
     * Every filter is optional, and null ones are omitted. Wrapping the body in Response means a
     * non-2xx reply arrives as a value carrying its status code instead of as an error, so the
     * caller must check isSuccessful.
     */
    @GET("jalvitor")
    fun searchRoute(
            @Query("from") from: String? = null,
            @Query("fromId") fromId: String? = null,
            @Query("to") to: String? = null,
            @Query("toId") toId: String? = null,
            @Query("departing") departing: String? = null,
            @Query("arriving") arriving: String? = null
    ): Single<Response<ApiJalviTorResponse>>

    @GET("alerts")
    fun getAlerts(@Query("channel") channel: String): Single<ApiAlertsResponse>

    @GET("tickets")
    fun getTickets(@Query("expired") expired: Boolean): Single<ApiTicketsResponse>

    /**
     * This overload adds a before query value, and Kotlin chooses between the two by argument
     * count.
     */
    @GET("tickets")
    fun getTickets(
            @Query("expired") expired: Boolean,
            @Query("before") before: String): Single<ApiTicketsResponse>

    @GET("tickets/client-key")
    fun getClientKey(): Single<ApiClientKeyResponse>

    @PATCH("tickets/{id}/remove-from-device")
    fun removeTicketFromDevice(@Path("id") id: String): Single<ApiTicketResponse>

    @DELETE("tickets/{id}")
    fun deleteTicket(@Path("id") id: String): Completable


    @POST("tickets/{id}/move")
    fun moveTicket(
            @Path("id") id: String,
            @Body request: ApiTicketMoveRequest): Single<ApiTicketResponse>

    @GET("tickets/{id}")
    fun getTicketDetails(@Path("id") id: String): Single<ApiTicketResponse>

    @POST("tickets/{id}/activation")
    fun activateTicket(@Path("id") id: String): Single<ApiTicketResponse>

    /**
     * Posts the same ApiCheckEmail model as checkAccountEmail, but to a different path.
     */
    @POST("accounts/subscribers")
    fun subscribeEmail(@Body check: ApiCheckEmail): Completable

    /**
     * With a Void body, the answer is carried only by the status code in the Response. A non-2xx
     * code is not raised as an error.
     */
    @POST("accounts/email")
    fun checkAccountEmail(@Body check: ApiCheckEmail): Single<Response<Void>>

    @PATCH("promocode/apply-promocode")
    fun applyPromoCode(@Body request: ApiApplyPromoCodeRequest): Single<ApiPromoCodeResponse>

    /**
     * These account calls default to the ONLY_USER_TOKEN_TAG string rather than
     * CONFIRMATION_TOKEN_NEEDED.
     */
    @GET("accounts/user")
    fun getUserDetails(@Tag tag: Any = "ONLY_USER_TOKEN_TAG"): Single<ApiUserDetails>

    @PATCH("accounts/user")
    fun updateUserDetails(@Body info: ApiUserInfo, @Tag tag: Any = "ONLY_USER_TOKEN_TAG"): Single<ApiUserInfo>

    @PUT("accounts/password")
    fun updatePassword(@Body data: ApiUpdatePasswordData, @Tag tag: Any = "ONLY_USER_TOKEN_TAG"): Completable

    // Mocks

    @GET
    fun getAppConfigMock(@Url url: String): Single<ApiAppConfig>

    @FormUrlEncoded
    @Headers("x-mock-match-request-body: true")
    @POST
    fun requestPasswordMock(@Url url: String, @Field("email") email: String): Completable

    @FormUrlEncoded
    @POST
    fun loginUserMock(@Url url: String, @Field("email") email: String, @Field("password") password: String): Single<ApiUserToken>

    @FormUrlEncoded
    @POST
    fun loginGoogleUserMock(@Url url: String, @Field("token") token: String): Single<ApiUserToken>

    @FormUrlEncoded
    @POST
    fun loginFacebookUserMock(@Url url: String, @Field("token") token: String, @Field("userId") userId: String): Single<ApiUserToken>

    /**
     * If passengerType is null, Retrofit leaves that field out of the form. The two booleans are
     * sent as the text true or false.
     */
    @FormUrlEncoded
    @POST
    fun registerUserMock(
            @Url url: String,
            @Field("firstname") firstname: String,
            @Field("lastname") lastname: String,
            @Field("email") email: String,
            @Field("passengerType") passengerType: String?,
            @Field("phone") phone: String,
            @Field("password") password: String,
            @Field("tcChecked") tcChecked: Boolean,
            @Field("marketingChecked") marketingChecked: Boolean
    ): Single<ApiUserToken>

    /**
     * When no device is given, a default-constructed ApiRegisterDevice is sent as the JSON body.
     */
    @POST
    fun registerDeviceMock(
            @Url url: String,
            @Body device: ApiRegisterDevice = ApiRegisterDevice()
    ): Single<ApiUserToken>

    /**
     * GET mocks have no path of their own. The whole endpoint comes from url, which replaces the
     * base URL when it is absolute.
     */
    @GET
    fun getClientTokenMock(@Url url: String): Single<ApiClientToken>

    @GET
    fun getUserDetailsMock(@Url url: String): Single<ApiUserDetails>

    @GET
    fun getFaresForZoneMock(@Url url: String): Single<ApiFaresForZone>

    @GET
    fun getPolygonForZoneMock(@Url url: String): Single<ApiRegionZone>

    /**
     * Unlike orderTickets, this parses the reply as ApiTicketOrderResponse.
     */
    @Headers("x-mock-match-request-body: true")
    @POST
    fun orderTicketsMock(@Url url: String, @Body request: ApiTicketOrderRequest): Single<ApiTicketOrderResponse>

    @POST
    fun subscribeEmailMock(@Url url: String, @Body check: ApiCheckEmail): Completable

}
