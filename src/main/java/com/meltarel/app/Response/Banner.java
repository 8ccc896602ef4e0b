/*
 * Gson reads the banner object of a result into this one-field holder; a missing banner_image key
 * leaves null.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The banner of a service.
 */
public class Banner {

    @SerializedName("banner_image")
    @Expose
    private String bannerImage;

    public String getBannerImage() {
        return bannerImage;
    }
}
