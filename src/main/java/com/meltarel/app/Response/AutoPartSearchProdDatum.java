/*
 * Gson builds one instance for each element of auto_part_search_prod_data and sets the five fields
 * by key; it has the same keys as the plain product list entry except sub_category_name, so code
 * shared between the two lists cannot rely on a sub-category here.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A catalogue part whose name matches a search.
 */
public class AutoPartSearchProdDatum {

    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("prod_image")
    @Expose
    private String prodImage;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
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

    public String getBrand() {
        return brand;
    }
}
