/*
 * Declares the HTTP endpoints as a Retrofit interface that RemoteDataStore turns into a proxy.
 * Each method returns an RxJava 2 Observable that performs the call when subscribed. Paths
 * starting with a slash resolve against the host of the configured base URL. Methods taking @Url,
 * or with a full URL in the annotation, go to other hosts such as Strava or the WeChat OAuth
 * endpoints, yet still pass through the same client and interceptors. Gson parses JSON responses
 * into the entity types.
 */
package com.lw.commonsdk.data;

import com.lw.commonsdk.contracts.request.UpdateUserInfo;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.BleDeviceEntity;
import com.lw.commonsdk.entities.DialBinEntity;
import com.lw.commonsdk.entities.FileEntity;
import com.lw.commonsdk.entities.OtaEntity;
import com.lw.commonsdk.entities.UserAvatarEntity;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.entities.WeChatLoginEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.gen.CommonConfigEntity;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.models.FeedbackRecordModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface WebApi {

    /**
     * These absolute page addresses are constants for callers; Retrofit itself only uses
     * STRAVA_UPLOAD_DATA, through the upload annotation.
     */
    String AGREEMENT = "https://api.vendor.example/manual/regAgreementCustom?appType=2&colorType=2";
    String PRIVACY = "https://api.vendor.example/manual/privacyPolicyCustom?appType=2&colorType=2";
    String FAQ = "https://api.vendor.example/manual/faq?colorType=2";
    String BG_SETTING = "https://api.vendor.example/manual/preservation?appType=2&colorType=2";
    String GUIDE = "https://api.vendor.example/manual/videoGuide?appType=2";
    String STRAVA_TOKEN = "https://www.strava.com/oauth/token";
    String STRAVA_UPLOAD_DATA = "https://www.strava.com/api/v3/activities";

    @Streaming
    @GET
    Observable<ResponseBody> downloadOta(
            @Url String url);

    /**
     * Multipart upload: the caller builds the Part with its own form name, filename and media
     * type, while uploadType goes in the query string.
     */
    @Multipart
    @POST("/upload/logfile")
    Observable<BaseResponseEntity<FileEntity>> uploadFile(@Query("uploadType") int uploadType, @Part MultipartBody.Part body);

    /**
     * Returns a list envelope of device entries for the given app type.
     */
    @GET("/btConfig")
    Observable<BaseListResponseEntity<BleDeviceEntity>> getBleDevice(@Query("appType") int appType);


    /**
     * Both values are sent as query parameters; Retrofit leaves out a parameter whose value is
     * null.
     */
    @GET("/ota")
    Observable<BaseResponseEntity<OtaEntity>> getOta(@Query("adaptNum") String adaptNum,
                                                     @Query("version") String version);

    /**
     * Coordinates are passed as Strings, so their formatting is left to the caller.
     */
    @GET("/weather/forecast")
    Observable<BaseResponseEntity<WeatherEntity>> getWeather(@Query("lng") String lng,
                                                   @Query("lat") String lat);
    /**
     * The caller supplies a ready-made RequestBody, so the caller, not Gson, chooses its media
     * type and content; the same holds for every other RequestBody parameter here.
     */
    @POST("/platePush/list")
    Observable<BaseListResponseEntity<WatchFaceEntity>> getWatchFace(@Body RequestBody body);


    //获取自定义图盘
    @GET("/dial/custom")
    Observable<BaseListResponseEntity<DialBinEntity>> getCustomDial(@Query("sdkType") int sdkType,
                                                                    @Query("lcd") String lcd,
                                                                    @Query("version") String version);

    /**
     * lastTime is a boxed Long, so passing null drops it from the query, while page and pageSize
     * are always sent.
     */
    @GET("/appFuncConfig")
    Observable<BaseListResponseEntity<CommonConfigEntity>> getConfig(@Query("lastTime") Long lastTime, @Query("page") int page,
                                                                     @Query("pageSize") int pageSize);
    /**
     * Takes no parameters, so the request carries only the common headers added by
     * CommonParameterInterceptor.
     */
    @GET("/person/feedback/list")
    Observable<BaseListResponseEntity<FeedbackRecordModel>> getFeedbackRecord();

    // 以下是用户相关的 ====================================================================
    //获取token
    @POST("/api/v2/token/refresh")
    Observable<BaseResponseEntity<UserInfoEntity>> getToken(@Body RequestBody body);
    /**
     * Same multipart pattern as uploadFile, with no query parameters.
     */
    @Multipart
    @POST("/api/v2/user/profile/avatar")
    Observable<BaseResponseEntity<UserAvatarEntity>> updateAvatar(@Part MultipartBody.Part body);
    /**
     * Unlike the RequestBody methods, the UpdateUserInfo object is serialized to JSON by the Gson
     * converter.
     */
    @POST("/api/v2/user/profile/update")
    Observable<BaseResponseEntity> updateUserInfo(@Body UpdateUserInfo body);

    //登录注册相关 =====================================================================
    @POST("/api/v2/user/register")
    Observable<BaseResponseEntity<UserInfoEntity>> register(@Body RequestBody body);
    /**
     * The raw BaseResponseEntity has no type argument, so its data field is parsed with no
     * declared type.
     */
    @POST("/api/v2/user/sendCaptcha")
    Observable<BaseResponseEntity> sendCode(@Body RequestBody body);
    @POST("/api/v2/user/checkCaptcha")
    Observable<BaseResponseEntity> checkCode(@Body RequestBody body);
    @POST("/api/v2/user/forgetPwd")
    Observable<BaseResponseEntity> changePassword(@Body RequestBody body);
    @POST("/api/v2/user/login")
    Observable<BaseResponseEntity<UserInfoEntity>> login(@Body RequestBody body);
    //第三方登录相关 =====================================================================
    @POST("/api/v2/user/thirdLogin")
    Observable<BaseResponseEntity<UserInfoEntity>> thirdLogin(@Body RequestBody body);
    @GET
    Observable<WeChatLoginEntity> weChatOAuth2(@Url String url,
                                               @Query("appid") String appid,
                                               @Query("secret") String secret,
                                               @Query("code") String code,
                                               @Query("grant_type") String type);
    /**
     * Same absolute-URL pattern, taking the access token and openid from the previous OAuth
     * response.
     */
    @GET
    Observable<WeChatLoginEntity> weChatUserDetails(@Url String url,
                                                    @Query("access_token") String token,
                                                    @Query("openid") String openid);

    //反馈相关 =====================================================================
    @POST("/person/feedback")
    Observable<BaseResponseEntity> feedback(@Body RequestBody body);

    //strava相关 =========================================================
    @POST("https://www.strava.com/oauth/token")
    @FormUrlEncoded
    Observable<BaseResponseEntity> getStravaToken(@Field("client_id") String client_id,
                                                  @Field("client_secret") String client_secret,
                                                  @Field("code") String code,
                                                  @Field("grant_type") String type,
                                                  @Field("refresh_token") String refresh_token);

    /**
     * Form fields are sent as their text values, so distance 1500.5f goes as "1500.5", and
     * Retrofit leaves out a null String field. The raw ResponseBody is returned unparsed for the
     * caller to read.
     */
    @POST(STRAVA_UPLOAD_DATA)
    @FormUrlEncoded
    Observable<ResponseBody> uploadStravaData(@Field("name") String name,
                                              @Field("type") String type,
                                              @Field("start_date_local") String start_date_local,
                                              @Field("elapsed_time") int elapsed_time,
                                              @Field("description") String description,
                                              @Field("distance") float distance,
                                              @Field("trainer") int trainer,
                                              @Field("commute") int commute);
}
