/*
 * Gson fills a vehicle's description, video URL, dealer, transmission and used-condition types,
 * and a documents list from a JSON response. Each value has a getter and setter, so the object can
 * also be built or changed in code. Missing keys leave fields null, including the list.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Step3vehicleData {

    /**
     * Free text kept exactly as received; no length or content check is made here.
     */
    @SerializedName("vehicle_description")
    @Expose
    private String vehicleDescription;

    @SerializedName("video_url")
    @Expose
    private String videoUrl;

    /**
     * dealer_type, transmission_type and vehicle_used_type are plain Strings, so any value the
     * response sends is accepted without matching it against a fixed set.
     */
    @SerializedName("dealer_type")
    @Expose
    private String dealerType;
    @SerializedName("transmission_type")
    @Expose
    private String transmissionType;
    @SerializedName("vehicle_used_type")
    @Expose
    private String vehicleUsedType;
    /**
     * Each element of the JSON documents array becomes one Document object; the field stays null
     * rather than empty when the key is absent, so check before looping.
     */
    @SerializedName("documents")
    @Expose
    private ArrayList<Document> documents = null;

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public void setVehicleDescription(String vehicleDescription) {
        this.vehicleDescription = vehicleDescription;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDealerType() {
        return dealerType;
    }

    public void setDealerType(String dealerType) {
        this.dealerType = dealerType;
    }

    public String getTransmissionType() {
        return transmissionType;
    }

    public void setTransmissionType(String transmissionType) {
        this.transmissionType = transmissionType;
    }

    public String getVehicleUsedType() {
        return vehicleUsedType;
    }

    public void setVehicleUsedType(String vehicleUsedType) {
        this.vehicleUsedType = vehicleUsedType;
    }

    public ArrayList<Document> getDocuments() {
        return documents;
    }

    /**
     * Stores the given list reference directly, so later changes to that list show through
     * getDocuments.
     */
    public void setDocuments(ArrayList<Document> documents) {
        this.documents = documents;
    }
}
