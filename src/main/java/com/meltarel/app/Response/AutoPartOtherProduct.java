/*
 * Gson builds one of these for each element of the auto_part_other_products array in a result and
 * fills the private fields by key; the getters return them unchanged.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Another listing of the same seller.
 */
public class AutoPartOtherProduct {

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
    /**
     * mrp_price stays a String, so a price such as 499.00 is kept as written and must be parsed by
     * the caller before any arithmetic.
     */
    @SerializedName("mrp_price")
    @Expose
    private String mrpPrice;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("part_number")
    @Expose
    private String partNumber;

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

    public String getMrpPrice() {
        return mrpPrice;
    }

    public String getBrand() {
        return brand;
    }

    public String getPartNumber() {
        return partNumber;
    }
}
