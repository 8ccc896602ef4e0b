/*
 * Shows chat messages in a RecyclerView, drawing each one as a sent or a received bubble depending
 * on whether its first user id equals the id stored for the current user. The adapter keeps the
 * caller's list object, and swap empties and refills that same list before redrawing everything.
 * Each bind turns the message's timestamp in seconds into a local date and time, and drops the
 * date when it matches today.
 */
package com.meltarel.app.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Activity.Buy_Module.ChatActivity;
import com.meltarel.app.Activity.Buy_Module.ChatMessage;
import com.meltarel.app.R;
import com.meltarel.app.utility.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MyViewHolder> {

    /**
     * Held by reference, so swap changes the list that the caller passed in.
     */
    private ArrayList<ChatMessage> mMessageList;
    private Context mcontext;
    /**
     * These are rewritten on every bind, so they only hold values for the row most recently bound.
     */
    String UserId, UserOneId,UserTwoId;
    /**
     * Today's date as dd-MM-yyyy, rebuilt on each bind so that rows drawn after midnight compare
     * against the new day.
     */
    String Today_date;


    public ChatMessageAdapter(ChatActivity context, ArrayList<ChatMessage> messageList) {
        this.mcontext = context;
        this.mMessageList = messageList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ChatMessageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_message_list, viewGroup, false);
        return new ChatMessageAdapter.MyViewHolder(view);
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ChatMessageAdapter.MyViewHolder myViewHolder, int position) {

        // Read from preferences on each bind, so a change of stored user shows on the next redraw.
        UserId = PreferenceUtil.getUserId(mcontext);


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date currentTime = new Date();
        Today_date = simpleDateFormat.format(currentTime);
        Log.e("today", ":" + Today_date);

        // With an empty list nothing is drawn.
        if (mMessageList.size() > 0) {

            ChatMessage chatMessage = mMessageList.get(position);
            UserOneId = chatMessage.getUserIdOne();
            UserTwoId = chatMessage.getUserIdTwo();
            Log.e("UserIdTwo", ":" + UserTwoId + "UserId" + UserOneId + "UserId" + UserId + mMessageList.size());

            // A message whose first user is the current user goes on the send side; every other
            // message goes on the receive side, including one where the current user is the second
            // user.
            if (UserId.equals(UserOneId)) {
                try {

                    String timestampText = mMessageList.get(position).getNewTimestamp().trim();
                    Log.e("WebTime", ":" + timestampText);
                    // An empty timestamp shows the message with no date.
                    if (!timestampText.isEmpty()) {
                        int timestamp = Integer.parseInt(timestampText);
                        // Seconds are widened to long before multiplying by 1000 so that large
                        // values don't overflow int; for example, 1000 becomes 1,000,000 ms.
                        Date date = new Date((long)timestamp*1000);
                        String formattedDate = new SimpleDateFormat("dd-MM-yyyy hh.mm aa").format(date);
                        // The pattern has two spaces, so the split gives three parts: the date,
                        // the hh.mm time and the AM/PM marker.
                        String[] data = formattedDate.split(" ");
                        Log.e("receiveData", ":" + data[0] + data[1]);
                        // A message from today shows only the time and marker, such as "02.30 PM";
                        // an older message keeps the date in front.
                        if (data[0].equalsIgnoreCase(Today_date)) {
                            myViewHolder.Send_date.setText(data[1] + " " + data[2]);
                        } else {
                            myViewHolder.Send_date.setText(data[0] + " " + data[1] + " " + data[2]);
                        }
                        myViewHolder.Text_send.setText(mMessageList.get(position).getMessage());
                        // Both panels are set every time because a recycled holder may still show
                        // the other side.
                        myViewHolder.Linear_Received.setVisibility(View.GONE);
                        myViewHolder.Linear_Send.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.Send_date.setText("");
                        myViewHolder.Text_send.setText(mMessageList.get(position).getMessage());
                        myViewHolder.Linear_Received.setVisibility(View.GONE);
                        myViewHolder.Linear_Send.setVisibility(View.VISIBLE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                try {

                    String timestampText = mMessageList.get(position).getNewTimestamp().trim();
                    Log.e("GetTime", ":" + timestampText);

                    if (!timestampText.isEmpty()) {
                        int timestamp = Integer.parseInt(timestampText);
                        Date date = new Date((long)timestamp*1000);
                        String formattedDate = new SimpleDateFormat("dd-MM-yyyy hh.mm aa").format(date);
                        String[] data = formattedDate.split(" ");
                        Log.e("sendData", ":" + data[0] + data[1]);
                        myViewHolder.Text_receive.setText(mMessageList.get(position).getMessage());
                        if (data[0].equalsIgnoreCase(Today_date)) {
                            myViewHolder.received_date.setText(data[1] + " " + data[2]);
                        } else {
                            myViewHolder.received_date.setText(data[0] + " " + data[1] + " " + data[2]);
                        }
                        myViewHolder.Linear_Send.setVisibility(View.GONE);
                        myViewHolder.Linear_Received.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.received_date.setText("");
                        myViewHolder.Text_receive.setText(mMessageList.get(position).getMessage());
                        myViewHolder.Linear_Send.setVisibility(View.GONE);
                        myViewHolder.Linear_Received.setVisibility(View.VISIBLE);
                    }
                } catch (NumberFormatException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        Log.e("AdapterSize", ":" + mMessageList.size());
        return mMessageList.size();
    }

    /**
     * Replaces the contents in place and redraws all rows; no per-item change events are sent.
     */
    public void swap(ArrayList<ChatMessage> messageList) {
        mMessageList.clear();
        mMessageList.addAll(messageList);
        notifyDataSetChanged();
    }


    /**
     * Holds both bubble layouts of one row, looked up once so that binding only sets text and
     * visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout Linear_Received, Linear_Send;
        TextView Text_receive, Text_send, Send_date, received_date;

        public MyViewHolder(View view) {
            super(view);

            Linear_Received = view.findViewById(R.id.Linear_receive);
            Linear_Send = view.findViewById(R.id.Linear_send);
            Send_date = view.findViewById(R.id.User_SendDate);
            Text_send = view.findViewById(R.id.User_Send);
            Text_receive = view.findViewById(R.id.User_Receive);
            received_date = view.findViewById(R.id.User_ReceiveDate);
        }

    }
}
