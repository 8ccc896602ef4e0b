/*
 * Describes the app's HTTP API as a Retrofit service interface, from which a Retrofit instance
 * generates an implementation where each method builds one request. All methods but two are
 * form-encoded POSTs to a path relative to the Retrofit base URL. Each takes a header map plus
 * either a whole field map or a few named fields, and returns a Call whose body becomes a
 * ResponseClass. Path prefixes such as buysell, autoparts, autopartchat and insuranceprovider
 * group related endpoints. Calling a method sends nothing: the request goes out only when the
 * returned Call is executed or enqueued, and each Call runs once unless cloned.
 */
package com.meltarel.app.ApiEndPoints;

import com.meltarel.app.Response.ResponseClass;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Holds no state, so one generated instance can serve every caller; headers are supplied again on
 * each call rather than fixed here.
 */
public interface FactoryApi {

    /**
     * Retrofit turns each field map entry into one form field of the body. A null map, key or
     * value, and likewise a null header map entry, throws IllegalArgumentException when the
     * request is built, so every value must be filled in before the call.
     */
    @FormUrlEncoded
    @POST("userlogin")
    Call<ResponseClass> userLogin(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("serviceProviderList")
    Call<ResponseClass> serviceProviderList(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("servicerequest")
    Call<ResponseClass> serviceRequest(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("services")
    Call<ResponseClass> getServices(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    /**
     * Path strings mix hyphens and camel case as the server spells them, and Retrofit sends them
     * unchanged. Renaming the Java method is harmless, but editing the string changes the endpoint
     * hit.
     */
    @FormUrlEncoded
    @POST("user-forgotpassword")
    Call<ResponseClass> userForgotPassword(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("userChangePassword")
    Call<ResponseClass> userChangePassword(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-resetpassword")
    Call<ResponseClass> userResetpassword(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Builds the same request as getCityData further down: same path, same header and field map
     * arguments.
     */
    @FormUrlEncoded
    @POST("CityData")
    Call<ResponseClass> cityData(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("contactdata")
    Call<ResponseClass> contactData(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Builds the same request as getStateData further down.
     */
    @FormUrlEncoded
    @POST("StateData")
    Call<ResponseClass> stateData(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateRating")
    Call<ResponseClass> updateRating(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Feedback")
    Call<ResponseClass> sendFeedback(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Uses the buysell prefix though declared among the general endpoints; the prefix is just part
     * of the relative path resolved against the base URL.
     */
    @FormUrlEncoded
    @POST("buysell/getDocuments")
    Call<ResponseClass> getDocuments(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("Feedback-questions")
    Call<ResponseClass> feedbackQuestions(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("rating-review")
    Call<ResponseClass> ratingReview(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Shares the countryData path with CountryList, but this variant sends a caller-built field
     * map while CountryList sends only country_code.
     */
    @FormUrlEncoded
    @POST("countryData")
    Call<ResponseClass> getCountryData(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("mainVehicleType")
    Call<ResponseClass> getMainVehicleType(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("vehicleType")
    Call<ResponseClass> getVehicleType(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    /**
     * Posts to the same vehicleType path with the same single field as getVehicleType, so both
     * requests are identical on the wire.
     */
    @FormUrlEncoded
    @POST("vehicleType")
    Call<ResponseClass> getBrandWithImage(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("buysell/getVehicleColor")
    Call<ResponseClass> getVehicleColor(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("fuelType")
    Call<ResponseClass> getFuelType(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    /**
     * The Java name differs from the totalRating path, so trace server endpoints by the path
     * string, not the method name.
     */
    @FormUrlEncoded
    @POST("totalRating")
    Call<ResponseClass> averageRating(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("AllRatingReview")
    Call<ResponseClass> allRatingReview(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);


    /**
     * Like the terms and FAQ calls below, sends only the country code, so the returned content can
     * vary by country alone beyond the headers.
     */
    @FormUrlEncoded
    @POST("privacy-policy")
    Call<ResponseClass> getPrivacyPolicy(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);


    @FormUrlEncoded
    @POST("terms-condition")
    Call<ResponseClass> getTermsConditions(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("faq")
    Call<ResponseClass> getFAQs(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("serviceProviderDetails")
    Call<ResponseClass> serviceProviderDetails(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("overallFeedback")
    Call<ResponseClass> appFeedback(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Posts to deleteUserVehicle, a separate path from buysell/deleteMyVehicle further down.
     */
    @FormUrlEncoded
    @POST("deleteUserVehicle")
    Call<ResponseClass> deleteUserVehicle(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addVehicle")
    Call<ResponseClass> addVehicle(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user-registration")
    Call<ResponseClass> userRegistration(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Sends no field besides country_code, so anything identifying the user can reach the server
     * only through the header map.
     */
    @FormUrlEncoded
    @POST("userVehicleList")
    Call<ResponseClass> getUserCarList(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("vehicleModel")
    Call<ResponseClass> vehicleModel(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Posts to vehicleModelMultiple, a separate path from vehicleModel above; both take a
     * caller-built field map.
     */
    @FormUrlEncoded
    @POST("vehicleModelMultiple")
    Call<ResponseClass> getMultipleModel(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("CityData")
    Call<ResponseClass> getCityData(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("StateData")
    Call<ResponseClass> getStateData(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("CheckPlayStoreRatingSubmit")
    Call<ResponseClass> PlayStoreRating(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * The Java name differs from the checkDataAvailability path it posts to; only the country code
     * is sent.
     */
    @FormUrlEncoded
    @POST("checkDataAvailability")
    Call<ResponseClass> CountryAvailable(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    /**
     * Posts to the countryData path like getCountryData above, sending only country_code instead
     * of a full field map.
     */
    @FormUrlEncoded
    @POST("countryData")
    Call<ResponseClass> CountryList(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("subscriptionDetails")
    Call<ResponseClass> getSubscriptionDetails(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);


    ///Buy Sell Section------///////
    @FormUrlEncoded
    @POST("buysell/addEditVehicle")
    Call<ResponseClass> addEditVehicle(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);


    @Multipart
    @POST("buysell/addEditVehicle")
    Call<ResponseClass> addEditVehicleWithPhotos(@HeaderMap Map<String, String> header, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> file);

    @FormUrlEncoded
    @POST("buysell/filterVehicleBrand")
    Call<ResponseClass> filterVehicleBrand(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Posts to filterVehicleAdvanced, separate from filterVehicleBrand; the filter criteria travel
     * in the field map.
     */
    @FormUrlEncoded
    @POST("buysell/filterVehicleAdvanced")
    Call<ResponseClass> filterVehicleAdvanced(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("buysell/getDisplayBuyVehicle")
    Call<ResponseClass> getDisplayBuyVehicle(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("buysell/getMyVehicle")
    Call<ResponseClass> getMyVehicle(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("buysell/viewVehicle")
    Call<ResponseClass> viewVehicle(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @GET("http://schedule-api.example/api/schedule?date=7-8-2015")
    Call<JSONArray> Data();


    @FormUrlEncoded
    @POST("webView/AboutUS")
    Call<ResponseClass> getAboutUs(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("autoparts/getAutoPartCategories")
    Call<ResponseClass> getAutoPartsCategory(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("autoparts/getAutoPartSubCategories")
    Call<ResponseClass> getAutoPartSubCat(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("autoparts/getAutoPartProductList")
    Call<ResponseClass> getAutoPartProductList(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Field names come from the annotations, so the body carries product_name and country_code
     * whatever the Java parameter names; a null argument is left out.
     */
    @FormUrlEncoded
    @POST("autoparts/searchProductData")
    Call<ResponseClass> GetSearchData(@HeaderMap Map<String, String> header, @Field("product_name") String productname, @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("autoparts/getProductDetails")
    Call<ResponseClass> GetProductDetails(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("autoparts/getAutoPartHomePage")
    Call<ResponseClass> getHomePageData(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("autoparts/getShopListForProduct")
    Call<ResponseClass> GetProductShopList(@HeaderMap Map<String, String> header, @Field("product_id") String product_id, @Field("state") String shipping_state, @Field("city") String shipping_city, @Field("country_code") String country_code);

    @FormUrlEncoded
    @POST("insuranceprovider/getInsuranceProviderList")
    Call<ResponseClass> InsuranceList(@HeaderMap Map<String, String> header, @Field("country_code") String country_code);

    /**
     * Posts to insuranceprovider/getInsuranceProviderDetails with a caller-built field map, while
     * InsuranceList above sends only the country code.
     */
    @FormUrlEncoded
    @POST("insuranceprovider/getInsuranceProviderDetails")
    Call<ResponseClass> InsuranceDetails(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Buy-sell chat lookup; the autoparts flow has its own autopartchat/getChatId path further
     * down.
     */
    @FormUrlEncoded
    @POST("buysell/getChatUuid")
    Call<ResponseClass> getChatUuid(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("buysell/setActiveInactive")
    Call<ResponseClass> setActiveInactive(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Posts to buysell/setRecentChat; autopartchat/setRecentChat below is a distinct endpoint.
     */
    @FormUrlEncoded
    @POST("buysell/setRecentChat")
    Call<ResponseClass> setRecentChat(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("buysell/myChatList")
    Call<ResponseClass> myChatList(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("buysell/likeVehicle")
    Call<ResponseClass> likeVehicle(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("buysell/getMyVehicleDetails")
    Call<ResponseClass> getMyVehicleDetails(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("buysell/deleteMyVehicle")
    Call<ResponseClass> deleteMyVehicle(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("buysell/deleteVehicleImage")
    Call<ResponseClass> deleteVehicleImage(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("serviceProviderMap")
    Call<ResponseClass> serviceProviderMap(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("autopartchat/getChatId")
    Call<ResponseClass> GetAutoPartChatId(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Despite the Get prefix, this posts to autopartchat/setRecentChat, the autoparts counterpart
     * of the buysell setRecentChat above.
     */
    @FormUrlEncoded
    @POST("autopartchat/setRecentChat")
    Call<ResponseClass> GetAutoPartsRecentChat(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("userMerchantNotification")
    Call<ResponseClass> notificationList(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Posts to userMerchantNotificationReadStatus, separate from the notification list fetch
     * above.
     */
    @FormUrlEncoded
    @POST("userMerchantNotificationReadStatus")
    Call<ResponseClass> userMerchantNotificationReadStatus(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("userOrderDetails")
    Call<ResponseClass> userOrderDetails(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Posts to autopartchat/setActiveInactive, distinct from buysell/setActiveInactive; the field
     * map decides what is sent.
     */
    @FormUrlEncoded
    @POST("autopartchat/setActiveInactive")
    Call<ResponseClass> SetAutoPartActiveInactiveStatus(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Lists autoparts chats from autopartchat/myChatList, separate from buysell/myChatList.
     */
    @FormUrlEncoded
    @POST("autopartchat/myChatList")
    Call<ResponseClass> GetAutoPartChatList(@HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

}
