/*
 * Gson fills this from the product_details object of a result; it has name, image, category and
 * sub-category by key but no product id, so an id needed for follow-up requests has to come from
 * elsewhere.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A catalogue part, as the head of the list of shops that sell it.
 */
public class ProductDetails {

    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("prod_image")
    @Expose
    private String prodImage;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("sub_category_name")
    @Expose
    private String subCategoryName;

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
}
