/*
 * Declares the HTTP endpoints from which Retrofit builds a client at runtime, each returning an
 * RxJava Single that emits once. Paths are relative, carry a 1.2 or 2.0 prefix, and resolve
 * against the base URL of the Retrofit instance. Every method except refreshToken wraps its result
 * in Response, so a non-2xx reply arrives as a value whose status, headers and error body the
 * caller must check. Video, voiceover and take uploads share one shape keyed by syncId: a start
 * call, a signed URL request per part number, and an abort call.
 */
package blog.selmetec.data.common.net.retrofit;

import blog.selmetec.data.entity.approval.ApprovalProcessConfiguration;
import blog.selmetec.data.entity.approval.GetApprovalProcessEntity;
import blog.selmetec.data.entity.approval.PostCommentPayload;
import blog.selmetec.data.entity.approval.StartApprovalProcessPayload;
import blog.selmetec.data.entity.common.Orientation;
import blog.selmetec.data.entity.common.SuccessValueResponse;
import blog.selmetec.data.entity.company.SsoCompanyEntity;
import blog.selmetec.data.entity.project.collaboration.CollaborationInvitePayload;
import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity;
import blog.selmetec.data.entity.project.disclaimer.DisclaimerPayload;
import blog.selmetec.data.entity.resources.BackgroundColorEntity;
import blog.selmetec.data.entity.resources.BackgroundImageEntity;
import blog.selmetec.data.entity.resources.BackgroundMusicEntity;
import blog.selmetec.data.entity.resources.BackgroundVideoEntity;
import blog.selmetec.data.entity.resources.LogoEntity;
import blog.selmetec.data.entity.resources.TeldeDexEntity;
import blog.selmetec.data.entity.resources.LutEntity;
import blog.selmetec.data.entity.resources.OpenerCloserEntity;
import blog.selmetec.data.entity.resources.SymbolEntity;
import blog.selmetec.data.entity.resources.TextBackgroundColorEntity;
import blog.selmetec.data.entity.resources.TextColorEntity;
import blog.selmetec.data.entity.resources.TransitionEntity;
import blog.selmetec.data.entity.resources.UserFontEntity;
import blog.selmetec.data.entity.resources.VirtualBackgroundEntity;
import blog.selmetec.data.entity.search.SearchLiteEntity;
import blog.selmetec.data.entity.smarttemplates.SmartTemplatesEntity;
import blog.selmetec.data.entity.upload.StartImageUploadEntity;
import blog.selmetec.data.entity.upload.StartVideoUploadEntity;
import blog.selmetec.data.entity.user.UserInfoEntity;
import blog.selmetec.data.entity.video.RemoteVideoEntity;
import blog.selmetec.data.entity.video.SignedUrlEntity;
import blog.selmetec.data.entity.video.UpdateVideoPayload;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface API {

    /**
     * syncId ties this request to the upload begun by startVideoUpload, which sends the same value
     * as a form field, and partNumber is written into the path as a decimal number.
     */
    @GET("2.0/video/{syncId}/upload/part/{partNumber}/url")
    Single<Response<SuccessValueResponse<String>>> getSignedUploadUrl(@Path("syncId") String syncId, @Path("partNumber") int partNumber);

    @GET("2.0/voiceovers/{syncId}/upload/part/{partNumber}/url")
    Single<Response<SuccessValueResponse<String>>> getSignedVoiceoverUploadUrl(@Path("syncId") String syncId, @Path("partNumber") int partNumber);

    /**
     * The body is Void, so success or failure can only be read from the Response status code.
     */
    @POST("2.0/video/{syncId}/upload/abort")
    Single<Response<Void>> cancelUpload(@Path("syncId") String syncId);

    @POST("2.0/voiceovers/{syncId}/upload/abort")
    Single<Response<Void>> cancelVoiceoverUpload(@Path("syncId") String syncId);

    @POST("2.0/video/upload/start")
    @FormUrlEncoded
    Single<Response<StartVideoUploadEntity>> startVideoUpload(@Header("videoResolution") String videoResolution, @Header("orientation") Orientation orientation,
                                                              @Field("projectName") String name, @Field("syncId") String syncId,
                                                              @Field("fileSize") long fileSize, @Field("totalChunks") int chunks);

    @GET
    Single<Response<SignedUrlEntity>> getSignedUrl(@Url String url);

    @DELETE("1.2/video/{videoId}")
    Single<Response<Void>> deleteVideo(@Path("videoId") String videoId);

    /**
     * Consents go as a raw RequestBody, so the caller sets both its media type and its content.
     * The resolution and orientation headers match those of startVideoUpload.
     */
    @POST("1.2/video/{videoId}/consent")
    Single<Response<Void>> uploadConsents(@Path("videoId") String videoId, @Header("videoResolution") String videoResolution,
                                          @Header("orientation") Orientation orientation, @Body RequestBody body);

    @POST("1.2/video/{videoId}/public")
    Single<Response<RemoteVideoEntity>> shareVideo(@Path("videoId") String videoId);

    @GET("1.2/videos")
    Single<Response<List<RemoteVideoEntity>>> videos();

    @POST("1.2/password/forgot")
    Single<Response<Void>> forgotPassword(@Query("username") String username);

    /**
     * The Authorization value is sent exactly as given, so the caller must supply the complete
     * header value, scheme included.
     */
    @POST("1.2/auth")
    Single<Response<UserInfoEntity>> login(@Header("X-API-DEVICE-ID") String deviceId, @Header("Authorization") String basicAuth);

    @DELETE("1.2/logout")
    Single<Response<Void>> logout();

    /**
     * The token travels in a header, not in the path or query, and the reply carries the same user
     * info entity as login.
     */
    @POST("1.2/auth/magic-token")
    Single<Response<UserInfoEntity>> exchangeToken(@Header("X-API-TOKEN") String token, @Header("X-API-DEVICE-ID") String deviceId);

    @GET("1.2/validate")
    Single<Response<Void>> isAuthenticated();

    @GET("1.2/account")
    Single<Response<UserInfoEntity>> getAccountDetails(@Header("X-API-DEVICE-ID") String deviceId, @Header("X-API-TOKEN") String token);

    @GET("1.2/backgroundcolors")
    Single<Response<List<BackgroundColorEntity>>> getBackgroundColors();

    @GET("1.2/textcolors")
    Single<Response<List<TextColorEntity>>> getTextColors();

    @GET("1.2/textbackgroundcolors")
    Single<Response<List<TextBackgroundColorEntity>>> getTextBackgroundColors();

    @GET("1.2/auth/magic-token")
    Single<Response<Void>> getMagicToken(@Query("loginName") String loginName);

    @GET("1.2/zip")
    @Streaming
    Single<Response<ResponseBody>> zip();

    @GET("1.2/logos")
    Single<Response<List<LogoEntity>>> getLogos();

    @GET("1.2/transitions")
    Single<Response<List<TransitionEntity>>> getTransitions();

    @GET("1.2/openers")
    Single<Response<List<OpenerCloserEntity>>> getOpeners();

    @GET("1.2/closers")
    Single<Response<List<OpenerCloserEntity>>> getClosers();

    @GET("1.2/background-images")
    Single<Response<List<BackgroundImageEntity>>> getBackgroundImages();

    @GET("1.2/backgroundvideos")
    Single<Response<List<BackgroundVideoEntity>>> getBackgroundVideos();

    @GET("1.2/music")
    Single<Response<List<BackgroundMusicEntity>>> getMusic();

    @GET("1.2/luts")
    Single<Response<List<LutEntity>>> getLuts();

    @GET("1.2/fonts")
    Single<Response<List<UserFontEntity>>> getFonts();

    @GET("1.2/virtual-background")
    Single<Response<List<VirtualBackgroundEntity>>> getVirtualBackgrounds();

    /**
     * A HEAD reply has no body, so its only data is in Response.headers().
     */
    @HEAD("1.2/zipLastModified")
    Single<Response<Void>> zipLastModified();

    @GET("1.2/sso/{searchKey}")
    Single<Response<List<SsoCompanyEntity>>> getCompanyPredictions(@Path("searchKey") String searchKey);

    @GET("1.2/users/search/lite")
    Single<Response<SearchLiteEntity>> searchUsersLite(@Query("userNameFilter") String searchKey);

    /**
     * If-Modified-Since makes this a conditional GET, so the server may answer 304 with no body,
     * which appears as a Response with that code and a null body. Retrofit skips null header
     * values, so passing null requests the disclaimer unconditionally.
     */
    @GET("1.2/companies/disclaimer/{language}")
    Single<Response<DisclaimerEntity>> getDisclaimer(@Header("If-Modified-Since") String ifModifiedSince, @Path("language") String language);

    @POST("1.2/video/{videoId}/disclaimer")
    Single<Response<Void>> saveDisclaimer(@Path("videoId") String videoId, @Body DisclaimerPayload disclaimerPayload);

    @GET("1.2/symbols")
    Single<Response<List<SymbolEntity>>> getSymbol();

    @GET("1.2/lowerthirds")
    Single<Response<List<TeldeDexEntity>>> lowerThirds();

    /**
     * isAllRequest is a boxed Boolean, and Retrofit omits null query values, so null sends no flag
     * at all. By contrast, the primitive in getAllSmartTemplates always sends true or false.
     */
    @GET("1.2/templates")
    Single<Response<SmartTemplatesEntity>> getAllTemplates(@Query("isAllRequest") Boolean isAllRequest);

    @GET("1.2/approval-system/approval-processes/{videoId}")
    Single<Response<GetApprovalProcessEntity>> getApprovalProcess(@Path("videoId") String videoId);

    @POST("1.2/approval-system/approval-processes/{videoId}/comments")
    Single<Response<GetApprovalProcessEntity>> postComment(@Path("videoId") String videoId, @Body PostCommentPayload approvalProcessPayload);

    @GET("1.2/approval-system/configuration")
    Single<Response<ApprovalProcessConfiguration>> getApprovalProcessConfiguration();

    @PUT("1.2/video/{videoId}")
    Single<Response<Object>> updateVideo(@Path("videoId") String videoId, @Body UpdateVideoPayload updateVideoPayload);

    @POST("1.2/collaboration/invites")
    Single<Response<Void>> collaborationInvite(@Body CollaborationInvitePayload collaborationInvitePayload);

    @POST("1.2/approval-system/approval-processes")
    Single<Response<Void>> startApprovalProcess(@Body StartApprovalProcessPayload payload);

    @POST("2.0/takes/upload/start")
    Single<Response<StartVideoUploadEntity>> startTakeUpload(@Header("Content-Type") String contentType, @Header("videoResolution") String videoResolution,
                                                             @Header("orientation") Orientation orientation,
                                                             @Query("name") String name, @Query("projectId") String projectId,
                                                             @Query("fileSize") long fileSize, @Query("ownerEmail") String ownerEmail, @Query("sceneId") String sceneId, @Body List<String> files);

    @POST("2.0/takes/images/upload/start")
    Single<Response<StartImageUploadEntity>> startImageTakeUpload(@Header("Content-Type") String contentType, @Header("videoResolution") String videoResolution,
                                                                  @Header("orientation") Orientation orientation,
                                                                  @Query("name") String name, @Query("projectId") String projectId,
                                                                  @Query("fileSize") long fileSize, @Query("ownerEmail") String ownerEmail, @Query("sceneId") String sceneId, @Body List<String> files);

    /**
     * Unlike the video start, this call has no body and no resolution or orientation headers, and
     * every value goes in the query string.
     */
    @POST("2.0/voiceovers/upload/start")
    Single<Response<StartVideoUploadEntity>> startVoiceoverUpload(@Query("name") String name, @Query("projectId") String projectId,
                                                                  @Query("fileSize") long fileSize, @Query("platform") String platform);

    @GET("2.0/takes/{syncId}/upload/part/{partNumber}/url")
    Single<Response<SuccessValueResponse<String>>> getSignedTakeUploadUrl(@Path("syncId") String syncId, @Path("partNumber") int partNumber);

    @POST("2.0/takes/{syncId}/upload/abort")
    Single<Response<Void>> cancelTakeUpload(@Path("syncId") String syncId);

    /**
     * Both parameters are primitives, so both are always present, for example
     * size=20&isAllRequest=false.
     */
    @GET("2.0/project-templates")
    Single<Response<SmartTemplatesEntity>> getAllSmartTemplates(@Query("size") int size, @Query("isAllRequest") boolean isAllRequest);

    /**
     * Without a Response wrapper, a non-2xx reply ends the Single with an error (HttpException)
     * instead of emitting a value. The refresh token is passed as a query parameter.
     */
    @POST("1.2/auth/refresh-token")
    Single<UserInfoEntity> refreshToken(@Query("deviceId") String deviceId,
                                        @Query("refreshToken") String refreshToken);


}
