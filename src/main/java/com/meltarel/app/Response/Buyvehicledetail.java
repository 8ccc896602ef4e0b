/*
 * Gson fills this holder from the buyvehicledetail object of a result, setting scalar fields from
 * their keys and building three nested lists: one VehicleImage per element of vehicle_images, one
 * Document per element of documents, and one SimilarVehicleDatum per element of
 * similar_vehicle_data. The getters return the stored values and list instances directly, so a
 * caller that adds or removes list items changes what every later reader of this object sees. All
 * scalar fields are Strings, including counts such as total_views and total_likes, and any key
 * missing from the JSON leaves its field null.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One listing with everything its details screen shows: photos, documents, similar listings of the same
 * brand, the seller, and this user's like and chat.
 */
public class Buyvehicledetail {

    @SerializedName("vehicle_details_id")
    @Expose
    private String vehicleDetailsId;
    /**
     * created_by holds whatever id string the server sends for the listing's creator; nothing here
     * compares it with the current user.
     */
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    @SerializedName("vehicle_type_name")
    @Expose
    private String vehicleTypeName;
    @SerializedName("vehicle_model_name")
    @Expose
    private String vehicleModelName;
    @SerializedName("vehicle_price")
    @Expose
    private String vehiclePrice;
    /**
     * total_kilometers_used is text; a JSON number such as 45000 is stored as "45000", and
     * formatting or arithmetic needs a parse that handles null.
     */
    @SerializedName("total_kilometers_used")
    @Expose
    private String totalKilometersUsed;
    @SerializedName("fuel_type_name")
    @Expose
    private String fuelTypeName;
    @SerializedName("model_year")
    @Expose
    private String modelYear;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    @SerializedName("vehicle_description")
    @Expose
    private String vehicleDescription;
    @SerializedName("vehicle_color")
    @Expose
    private String vehicleColor;
    @SerializedName("creation_date")
    @Expose
    private String creationDate;
    @SerializedName("total_views")
    @Expose
    private String totalViews;
    @SerializedName("total_likes")
    @Expose
    private String totalLikes;
    @SerializedName("vehicle_likes")
    @Expose
    private String vehicleLikes;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    /**
     * chat_uuid is a plain String here, while the result object maps a key of the same name to a
     * nested object, so the two cannot be swapped without changing the JSON shape Gson expects.
     */
    @SerializedName("chat_uuid")
    @Expose
    private String chatUuid;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("user_phone")
    @Expose
    private String userPhone;
    /**
     * Each list is null when its key is absent and empty when the array is empty, so callers must
     * null-check before iterating.
     */
    @SerializedName("vehicle_images")
    @Expose
    private ArrayList<VehicleImage> vehicleImages;
    @SerializedName("documents")
    @Expose
    private ArrayList<Document> documents;
    @SerializedName("similar_vehicle_data")
    @Expose
    private ArrayList<SimilarVehicleDatum> similarVehicleData;

    public String getVehicleDetailsId() {
        return vehicleDetailsId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public String getVehiclePrice() {
        return vehiclePrice;
    }

    public String getTotalKilometersUsed() {
        return totalKilometersUsed;
    }

    public String getFuelTypeName() {
        return fuelTypeName;
    }

    public String getModelYear() {
        return modelYear;
    }

    public String getLocation() {
        return location;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public String getTotalLikes() {
        return totalLikes;
    }

    public String getVehicleLikes() {
        return vehicleLikes;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public ArrayList<VehicleImage> getVehicleImages() {
        return vehicleImages;
    }

    public ArrayList<Document> getDocuments() {
        return documents;
    }

    public ArrayList<SimilarVehicleDatum> getSimilarVehicleData() {
        return similarVehicleData;
    }
}
