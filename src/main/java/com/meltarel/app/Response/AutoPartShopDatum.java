/*
 * Gson creates one of these for each element of the auto_part_shop_data array, setting each
 * private field from its key; there are no setters or logic, so the values are read exactly as
 * parsed.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A shop's listing of a catalogue part, with the shop, and the user's chat with it if there is one.
 */
public class AutoPartShopDatum {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("seller_id")
    @Expose
    private String sellerId;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("shop_logo")
    @Expose
    private String shopLogo;
    @SerializedName("shop_owner_number")
    @Expose
    private String shopOwnerNumber;
    /**
     * When the JSON has no chat_id, or has it as null, the field stays null, so readers must check
     * for null before using it.
     */
    @SerializedName("chat_id")
    @Expose
    private String chatId;

    public String getId() {
        return id;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopOwnerNumber() {
        return shopOwnerNumber;
    }

    public String getChatId() {
        return chatId;
    }
}
