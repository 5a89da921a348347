/*
 * Declares the Retrofit endpoints of a backend that serves every route from one script, index.php,
 * and picks the route through the "path" query parameter. Each method returns an unexecuted Call;
 * the caller chooses to run it with execute or enqueue. Every response is read into an ApiResponse
 * envelope whose type argument is the expected payload type.
 */
package com.dortenix.textrepeater.network;

import com.dortenix.textrepeater.models.AdConfigResponse;
import com.dortenix.textrepeater.models.AdTrackingRequest;
import com.dortenix.textrepeater.models.ApiResponse;
import com.dortenix.textrepeater.models.AppSettingsResponse;
import com.dortenix.textrepeater.models.TextContentResponse;
import com.dortenix.textrepeater.models.UserRegistrationRequest;
import com.dortenix.textrepeater.models.UserRegistrationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    
    @GET("index.php")
    Call<ApiResponse<TextContentResponse>> getTextContent(@Query("path") String path);
    
    @GET("index.php")
    Call<ApiResponse<AdConfigResponse>> getAdMobConfig(@Query("path") String path);
    
    /**
     * POST sends the request object as the body, serialized by whatever converter the Retrofit
     * instance was built with, while the route still travels in the query string.
     */
    @POST("index.php")
    Call<ApiResponse<UserRegistrationResponse>> registerUser(@Query("path") String path, @Body UserRegistrationRequest request);
    
    @GET("index.php")
    Call<ApiResponse<AppSettingsResponse>> getAppSettings(@Query("path") String path);
    
    @GET("index.php")
    Call<ApiResponse<Object>> healthCheck(@Query("path") String path);
    
    /**
     * Retrofit leaves a query parameter out when its value is null, so passing null for page or
     * limit omits it from the URL.
     */
    @GET("index.php")
    Call<ApiResponse<TextContentResponse>> getDynamicContent(
        @Query("path") String path,
        @Query("page") Integer page,
        @Query("limit") Integer limit
    );
    
    /**
     * The Void payload type means any data in the envelope is not read back.
     */
    @POST("index.php")
    Call<ApiResponse<Void>> trackAdEvent(@Query("path") String path, @Body AdTrackingRequest request);
}
