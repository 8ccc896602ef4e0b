/*
 * Gson fills this holder from the auto_part_product_details object of a result, including a nested
 * list built from the images array, each element of which becomes an Image. The getters hand back
 * the parsed values as they are, so the photo list returned is the same ArrayList instance held
 * here and changes to it show up for every later caller.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One shop's listing of a part, with its photos, terms and seller, and the user's chat id with that seller.
 */
public class AutoPartProductDetails {

    /**
     * images is null when the key is absent and an empty list when the array is empty, so callers
     * should check for null before iterating.
     */
    @SerializedName("images")
    @Expose
    private ArrayList<Image> images;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("part_number")
    @Expose
    private String partNumber;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("mrp_price")
    @Expose
    private String mrpPrice;
    @SerializedName("product_fit")
    @Expose
    private String productFit;
    @SerializedName("vehicle_type_name")
    @Expose
    private String vehicleTypeName;
    @SerializedName("vehicle_model_name")
    @Expose
    private String vehicleModelName;
    @SerializedName("sub_category_name")
    @Expose
    private String subCategoryName;
    @SerializedName("return_policy")
    @Expose
    private String returnPolicy;
    @SerializedName("warranty")
    @Expose
    private String warranty;
    @SerializedName("owner_name")
    @Expose
    private String ownerName;
    /**
     * shop_owner_number stays a String, so leading zeros or a plus sign in a quoted JSON value
     * survive parsing, which a numeric type would lose.
     */
    @SerializedName("shop_owner_number")
    @Expose
    private String shopOwnerNumber;
    @SerializedName("chat_id")
    @Expose
    private String chatId;

    public ArrayList<Image> getImages() {
        return images;
    }

    public String getProductName() {
        return productName;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getBrand() {
        return brand;
    }

    public String getMrpPrice() {
        return mrpPrice;
    }

    public String getProductFit() {
        return productFit;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getReturnPolicy() {
        return returnPolicy;
    }

    public String getWarranty() {
        return warranty;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getShopOwnerNumber() {
        return shopOwnerNumber;
    }

    public String getChatId() {
        return chatId;
    }
}
