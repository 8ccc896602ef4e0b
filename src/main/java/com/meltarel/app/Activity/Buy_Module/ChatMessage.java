/*
 * Plain mutable holder of seven string fields (two user ids, timestamp, message, device, a second
 * timestamp and chat id), each with a getter and setter that store and return the value unchanged.
 */
package com.meltarel.app.Activity.Buy_Module;

public class ChatMessage {

String UserIdOne;
String UserIdTwo;
/**
 * Both timestamps are plain strings; nothing here parses, compares or orders them, so any format
 * is accepted.
 */
String timestamp;
String Message;
String Device;
String NewTimestamp;
String ChatId;

    public String getChatId() {
        return ChatId;
    }

    public void setChatId(String chatId) {
        ChatId = chatId;
    }

    public String getUserIdOne() {
        return UserIdOne;
    }

    public void setUserIdOne(String UserIdOne) {
        this.UserIdOne = UserIdOne;
    }

    public String getUserIdTwo() {
        return UserIdTwo;
    }

    public void setUserIdTwo(String UserIdTwo) {
        this.UserIdTwo = UserIdTwo;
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

    public String getNewTimestamp() {
        return NewTimestamp;
    }

    public void setNewTimestamp(String newTimestamp) {
        NewTimestamp = newTimestamp;
    }
}
