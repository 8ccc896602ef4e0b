/*
 * One sub-category entry read from JSON. Gson maps sub_category_id, sub_category_name and
 * sub_category_image onto read-only fields, which are null for any missing key.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sub-category of an auto-parts category.
 */
public class SubCategoryDatum {

    @SerializedName("sub_category_id")
    @Expose
    private String subCategoryId;
    @SerializedName("sub_category_name")
    @Expose
    private String subCategoryName;
    /**
     * Kept as the raw string of the response; nothing here checks or loads it.
     */
    @SerializedName("sub_category_image")
    @Expose
    private String subCategoryImage;

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getSubCategoryImage() {
        return subCategoryImage;
    }
}
