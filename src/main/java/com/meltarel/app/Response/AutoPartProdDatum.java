/*
 * Gson creates one instance per element of the auto_part_prod_data array and sets each field from
 * its key; unlike the search form of this record, it also carries sub_category_name.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A catalogue part in a product list.
 */
public class AutoPartProdDatum {

    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    /**
     * prod_image is passed through as the raw string the server sent; no URL or path is built
     * here, and a missing key gives null.
     */
    @SerializedName("prod_image")
    @Expose
    private String prodImage;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("sub_category_name")
    @Expose
    private String subCategoryName;
    @SerializedName("brand")
    @Expose
    private String brand;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProdImage() {
        return prodImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getBrand() {
        return brand;
    }
}
