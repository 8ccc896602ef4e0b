/*
 * Gson builds one per element of the images array of a part's details, keeping the raw prod_image
 * string.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A photo of a shop's listing.
 */
public class Image {

    @SerializedName("prod_image")
    @Expose
    private String prodImage;

    public String getProdImage() {
        return prodImage;
    }
}
