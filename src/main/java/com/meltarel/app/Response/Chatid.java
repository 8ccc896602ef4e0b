package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The id of a chat between a buyer and an auto-parts seller.
 */
public class Chatid {

    @SerializedName("chat_id")
    @Expose
    private String chatId;

    public String getChatId() {
        return chatId;
    }
}
