/*
 * Gson builds one per element of the recently_viewd array, setting id, seller_id, name and image
 * as strings, with null for missing keys; the annotation string must match the server key exactly,
 * so renaming the Java field is harmless, while changing the annotation breaks parsing.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A shop's listing of a part that the user looked at.
 */
public class RecentlyViewd {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("seller_id")
    @Expose
    private String sellerId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("prod_image")
    @Expose
    private String prodImage;

    public String getId() {
        return id;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProdImage() {
        return prodImage;
    }
}
