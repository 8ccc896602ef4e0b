/*
 * Part of the backend stand-in (see Backend): chats between a buyer and a seller (buysell/) or a shop
 * (autopartchat/): one chat per pair, its last message and unread counts, and who is online.
 */
package com.meltarel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class Chat {

    private final Backend backend;

    Chat(Backend backend) {
        this.backend = backend;
        backend.routes.put("buysell/getChatUuid", r -> {
            JsonObject id = new JsonObject();
            id.addProperty("chat_uuid", chat("chats", r.get("user_id_1"), r.get("user_id_2")));
            JsonObject result = new JsonObject();
            result.add("chat_uuid", id);
            return result;
        });
        backend.routes.put("autopartchat/getChatId", r -> {
            JsonObject id = new JsonObject();
            id.addProperty("chat_id", chat("autopart_chats", r.get("buyer_id"), r.get("seller_id")));
            JsonObject result = new JsonObject();
            result.add("chatid", id);
            return result;
        });
        backend.routes.put("buysell/setRecentChat", r -> recent("chats", r.get("chatuid"), r.get("user1Id"), r.get("message"), r.get("online_status")));
        backend.routes.put("autopartchat/setRecentChat", r -> recent("autopart_chats", r.get("chat_id"), r.get("user_1_id"), r.get("message"), r.get("online_status")));
        backend.routes.put("buysell/myChatList", r -> chatList("chats", r.get("user_id")));
        backend.routes.put("autopartchat/myChatList", r -> chatList("autopart_chats", r.get("user_id")));
        backend.routes.put("buysell/setActiveInactive", this::active);
        backend.routes.put("autopartchat/setActiveInactive", this::active);
    }

    /** The chat of these two users (either way round) in this collection, or null. */
    JsonObject existing(String table, String one, String two) {
        for (JsonElement row : backend.table(table)) {
            JsonObject chat = row.getAsJsonObject();
            String first = Backend.text(chat, "user_1_uuid"), second = Backend.text(chat, "user_2_uuid");
            if (first.equals(one) && second.equals(two) || first.equals(two) && second.equals(one)) {
                return chat;
            }
        }
        return null;
    }

    JsonObject existingChat(String one, String two) {
        return existing("chats", one, two);
    }

    /** The id of the chat of these two users, made on first ask. */
    String chat(String table, String one, String two) {
        if (one.isEmpty() || two.isEmpty() || one.equals(two)) {
            throw new Backend.Refusal("A chat needs two users");
        }
        JsonObject chat = existing(table, one, two);
        if (chat == null) {
            chat = new JsonObject();
            chat.addProperty("chat_uuid", UUID.randomUUID().toString());
            chat.addProperty("user_1_uuid", one);
            chat.addProperty("user_2_uuid", two);
            chat.addProperty("last_message", "");
            chat.addProperty("user_1_message_count", "0");
            chat.addProperty("user_2_message_count", "0");
            backend.table(table).add(chat);
        }
        return Backend.text(chat, "chat_uuid");
    }

    /**
     * A user's status on the chat screens: online or not, and, in a chat, a message sent ("W_EMPTY" when
     * only opening it), which becomes the chat's last message and one more unread for the other side;
     * opening the chat reads one's own.
     */
    private JsonObject recent(String table, String chatId, String userId, String message, String online) {
        JsonObject user = backend.find("users", "user_id", userId);
        if (user != null) {
            user.addProperty("online_status", online);
        }
        JsonObject chat = backend.find(table, "chat_uuid", chatId);
        if (chat != null && online.equals("YES")) {
            String mine = Backend.text(chat, "user_1_uuid").equals(userId) ? "user_1_message_count" : "user_2_message_count";
            String theirs = mine.startsWith("user_1") ? "user_2_message_count" : "user_1_message_count";
            if (message.equals("W_EMPTY")) {
                chat.addProperty(mine, "0");
            } else if (!message.isEmpty()) {
                chat.addProperty("last_message", message);
                chat.addProperty(theirs, String.valueOf(Integer.parseInt(Backend.text(chat, theirs)) + 1));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("message", "Status updated");
        return result;
    }

    /** The user's chats, each with the other side's name and online state. */
    private JsonObject chatList(String table, String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement row : backend.table(table)) {
            JsonObject chat = row.getAsJsonObject();
            String first = Backend.text(chat, "user_1_uuid");
            if (!first.equals(userId) && !Backend.text(chat, "user_2_uuid").equals(userId)) {
                continue;
            }
            String otherId = first.equals(userId) ? Backend.text(chat, "user_2_uuid") : first;
            JsonObject entry = chat.deepCopy();
            JsonObject other = backend.find("users", "user_id", otherId);
            JsonObject shop = backend.find("shops", "seller_id", otherId);
            entry.addProperty("user_id", otherId);
            entry.addProperty("user_name", other != null ? Backend.text(other, "user_name") : shop != null ? Backend.text(shop, "shop_name") : "");
            entry.addProperty("user_email", other != null ? Backend.text(other, "email") : "");
            entry.addProperty("online_status", other != null && Backend.text(other, "online_status").equals("YES") ? "YES" : "NO");
            entry.addProperty("active_status", other != null ? Backend.text(other, "active_status") : "");
            entry.addProperty("active_status_timestamp", other != null ? Backend.text(other, "active_status_timestamp") : "");
            list.add(entry);
        }
        JsonObject result = new JsonObject();
        result.add("my_chat_list", list);
        return result;
    }

    private JsonObject active(Backend.Request request) {
        JsonObject user = backend.find("users", "user_id", request.get("user_id"));
        if (user == null) {
            throw new Backend.Refusal("Unknown user");
        }
        user.addProperty("active_status", "Active");
        user.addProperty("active_status_timestamp", BuySell.now());
        JsonObject result = new JsonObject();
        result.addProperty("message", "Status updated");
        return result;
    }
}
