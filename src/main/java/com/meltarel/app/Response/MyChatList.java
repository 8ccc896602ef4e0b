/*
 * Gson fills one chat-list entry from a JSON response. It carries the other user's id, name, email
 * and image, the chat's uuid and the uuids of both participants, a message count for each, the
 * last message, and activity fields. Every field is a String with a getter and setter, so an entry
 * can also be built or edited in code. A key missing from the response leaves its field null, and
 * no value is parsed or checked here.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyChatList {

    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Kept as the raw text sent; nothing here parses it into a date, so formatting or comparison
     * is up to the caller.
     */
    @SerializedName("last_login_date")
    @Expose
    private String lastLoginDate;
    @SerializedName("active_status")
    @Expose
    private String activeStatus;
    /**
     * Stored as a String beside activeStatus; the two come from separate keys and this class does
     * not keep them in step.
     */
    @SerializedName("active_status_timestamp")
    @Expose
    private String activeStatusTimestamp;

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getActiveStatusTimestamp() {
        return activeStatusTimestamp;
    }

    public void setActiveStatusTimestamp(String activeStatusTimestamp) {
        this.activeStatusTimestamp = activeStatusTimestamp;
    }


    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("user_email")
    @Expose
    private String userEmail;

    @SerializedName("chat_uuid")
    @Expose
    private String chatUuid;

    /**
     * user_1_uuid and user_2_uuid name the two sides of the chat; which one is the current user is
     * not decided here.
     */
    @SerializedName("user_1_uuid")
    @Expose
    private String user1Uuid;

    @SerializedName("user_2_uuid")
    @Expose
    private String user2Uuid;

    /**
     * Paired with user1Uuid, as user_2_message_count is with user2Uuid; the counts arrive as
     * strings and must be parsed before arithmetic, for example comparing "3" and "10" as text
     * puts "10" first.
     */
    @SerializedName("user_1_message_count")
    @Expose
    private String user1MessageCount;

    @SerializedName("user_2_message_count")
    @Expose
    private String user2MessageCount;

    public String getUser1MessageCount() {
        return user1MessageCount;
    }

    public void setUser1MessageCount(String user1MessageCount) {
        this.user1MessageCount = user1MessageCount;
    }

    public String getUser2MessageCount() {
        return user2MessageCount;
    }

    public void setUser2MessageCount(String user2MessageCount) {
        this.user2MessageCount = user2MessageCount;
    }

    public String getUser1Uuid() {
        return user1Uuid;
    }

    public void setUser1Uuid(String user1Uuid) {
        this.user1Uuid = user1Uuid;
    }

    public String getUser2Uuid() {
        return user2Uuid;
    }

    public void setUser2Uuid(String user2Uuid) {
        this.user2Uuid = user2Uuid;
    }

    @SerializedName("user_image")
    @Expose
    private String userImage;

    @SerializedName("last_message")
    @Expose
    private String lastMessage;

    /**
     * Read from online_status, a different key from active_status above, so both can be present
     * and disagree.
     */
    @SerializedName("online_status")
    @Expose
    private String onlineStatus;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChatUuid() {
        return chatUuid;
    }

    public void setChatUuid(String chatUuid) {
        this.chatUuid = chatUuid;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
