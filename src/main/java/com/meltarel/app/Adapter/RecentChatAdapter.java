/*
 * Lists a user's chats in a RecyclerView and turns a row tap into a ChatActivity launch. The chat
 * list and the hosting activity are given at construction. Each holder sets its own click listener
 * once, when it is created. The tap reads the chat at the holder's current position, so the extras
 * describe the row as it is displayed. The type string, "RecentChat" unless another is given, goes
 * to the chat screen as the "type" extra.
 */
package com.meltarel.app.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Activity.Buy_Module.ChatActivity;
import com.meltarel.app.Activity.Buy_Module.RecentChatListActivity;
import com.meltarel.app.R;
import com.meltarel.app.Response.MyChatList;

import java.util.ArrayList;

/**
 * One row per chat: the other person's name, the last message and whether they are online. A tap opens
 * the conversation with them; chats with auto-parts shops open as "AutoParts" chats.
 */
public class RecentChatAdapter extends RecyclerView.Adapter<RecentChatAdapter.MyViewHolder> {

    private RecentChatListActivity activity;
    private ArrayList<MyChatList> chats;
    private String type;

    public RecentChatAdapter(RecentChatListActivity activity, ArrayList<MyChatList> chats) {
        this(activity, chats, "RecentChat");
    }

    public RecentChatAdapter(RecentChatListActivity activity, ArrayList<MyChatList> chats, String type) {
        this.activity = activity;
        this.chats = chats;
        this.type = type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_chat_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        holder.name.setText(chats.get(i).getUserName());
        holder.message.setText(chats.get(i).getLastMessage());
        // Only "YES", in any letter case, reads as online. Any other value shows offline,
        // including null, because equalsIgnoreCase is called on the literal.
        holder.online.setText("YES".equalsIgnoreCase(chats.get(i).getOnlineStatus()) ? R.string.online : R.string.offline);
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, message, online;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.Text_chat_name);
            message = itemView.findViewById(R.id.Text_last_message);
            online = itemView.findViewById(R.id.Text_online);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time rather than at bind time, because a
                    // recycled holder is rebound to other rows.
                    MyChatList chat = chats.get(getLayoutPosition());
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("ChatId", chat.getChatUuid());
                    // The chat's uuid goes under "ChatId" and the other user's id under
                    // "Creation_buy"; ChatActivity reads them by these keys.
                    intent.putExtra("Creation_buy", chat.getUserId());
                    intent.putExtra("ChatUserName", chat.getUserName());
                    intent.putExtra("type", type);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
