/*
 * Declares the Retrofit endpoints called through ApiClient's base URL: a form-encoded POST that
 * submits feedback, and a GET that fetches version details for an app name fixed in the path. Both
 * send the key in an API_KEY header and return a Call that does nothing until it is executed or
 * enqueued.
 */
package com.peldato.API;

import com.peldato.Model.API_AppVersionList;
import com.peldato.Model.Model_FeedbackResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Each parameter becomes one form field named by its annotation; the type argument is sent as
     * Remarks.
     */
    @FormUrlEncoded
    @POST("PostAppFeedback/AppPostFeedback")
    Call<Model_FeedbackResponse> sendFeedback(@Header("API_KEY") String apikey,
                                              @Field("AppName") String appName,
                                              @Field("VersionNo") String versioncode,
                                              @Field("Platform") String platform,
                                              @Field("PersonName") String name,
                                              @Field("Mobile") String contact,
                                              @Field("Email") String email,
                                              @Field("Message") String msg,
                                              @Field("Remarks") String type
    );

    @GET("GetAppDetailByAppNameSystem/IncomeTaxCalculator")
    Call<API_AppVersionList> getAppVersionByName(@Header("API_KEY") String apikey);

}
