package com.meltarel.app.Activity.Buy_Module;

/**
 * Plain holder for one chat message. Every field, timestamps included, is a String, and the
 * setters store values without checks.
 */
public class ChatMessage {

String USERId_One;
String USer_ID_Two;
/**
 * Because timestamps are strings, they sort as text unless parsed first, so values of different
 * lengths can compare out of order.
 */
String timestamp;
String Message;
String Device;
String New_TIMEStamp;
String ChatId;

    public String getChatId() {
        return ChatId;
    }

    public void setChatId(String chatId) {
        ChatId = chatId;
    }

    public String getUSERId_One() {
        return USERId_One;
    }

    public void setUSERId_One(String USERId_One) {
        this.USERId_One = USERId_One;
    }

    public String getUSer_ID_Two() {
        return USer_ID_Two;
    }

    public void setUSer_ID_Two(String USer_ID_Two) {
        this.USer_ID_Two = USer_ID_Two;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }

    public String getNew_TIMEStamp() {
        return New_TIMEStamp;
    }

    public void setNew_TIMEStamp(String new_TIMEStamp) {
        New_TIMEStamp = new_TIMEStamp;
    }
}
