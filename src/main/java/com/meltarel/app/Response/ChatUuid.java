/*
 * Holds the single chat_uuid value that Gson reads from a JSON response; the field stays null when
 * that key is absent.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatUuid {

    @SerializedName("chat_uuid")
    @Expose
    private String chatUuid;

    public String getChatUuid() {
        return chatUuid;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }
}
