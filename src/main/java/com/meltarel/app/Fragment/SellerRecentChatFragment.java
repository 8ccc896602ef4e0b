/*
 * Shows the signed-in seller's recent chats in a RecyclerView and reports their presence to the
 * server. When the view is created with a network available, it requests the chat list and posts
 * an online status. A handler then polls the active-status endpoint, and each resume requests the
 * chat list again. Each response fills the list through RecentChatAdapter after removing the
 * user's own entry by name. Every request is an asynchronous Retrofit call carrying the same
 * Apikey and Apidate headers.
 */
package com.meltarel.app.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Activity.Buy_Module.RecentChatListActivity;
import com.meltarel.app.Adapter.RecentChatAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.MyChatList;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellerRecentChatFragment extends Fragment {

    LinearLayoutManager linearLayoutManager;
    ApiService apiService = ApiService.getInstance();
    /**
     * UserId is read from preferences once in onCreateView and reused by every later request,
     * including the periodic poll. online_status is first set to "YES" for the status update and
     * is later overwritten by the chat-list loop.
     */
    String UserId="",User_Name="",online_status="";
    ArrayList<MyChatList>RecentChat = new ArrayList<>();
    RecentChatAdapter recentChatAdapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Sent as screen_type with the online status.
     */
    String Screen_type="status";
    /**
     * Created in onCreateView and cleared in onDestroyView, so onDestroyView relies on
     * onCreateView having run first.
     */
    Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_seller_recent_chat, container, false);
        UserId = PreferenceUtil.getUserId(getContext());
        progressBar=view.findViewById(R.id.Progress_recent);
        recyclerView=view.findViewById(R.id.Recyler_recent);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Without a network, only the toast is shown, and the progress bar keeps its layout
        // visibility.
        if (Networkstate.isNetworkAvailable(getContext())) {
            recentChatList(UserId);
            online_status="YES";
            // The array order is read by position in updateStatus: user id, status, screen type.
            // The fourth element, the country code, is not read there, because updateStatus looks
            // it up again.
            updateStatus(new String[]{UserId,online_status,Screen_type,PreferenceUtil.getCountryCode(getContext())});
            progressBar.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(getContext(), "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
        }
        // Polls the active-status endpoint every 10 seconds, first run 10 seconds after the view
        // is created, until the view is destroyed. The runnable re-posts itself after each call,
        // regardless of the network check above.
        handler=new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getActiveStatus();
                handler.postDelayed(this, 10000);
            }
        }, 10000);
        return view;

    }
    private void recentChatList(String user_id) {
        Map<String,String> headerMap=new HashMap<>();
        headerMap.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headerMap.put("Apidate", KeyGenerationClass.getDate());
        Map<String,String >parammap=new HashMap<>();
        parammap.put("user_id",user_id);
        parammap.put("country_code",PreferenceUtil.getCountryCode(getContext()));
        apiService.createFactoryApi().myChatList(headerMap,parammap).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // A null body, as with a non-2xx response, is ignored silently with the
                    // progress bar already hidden.
                    if (response.body()!=null){
                        if (response.body().getSuccess()==1){
                            User_Name=PreferenceUtil.getUserName(getContext());

                            // Replaces the list reference, so the list created with the fragment
                            // is discarded here.
                            RecentChat=response.body().getResult().getMyChatList();
                            // Removing an item shifts the rest left, so i-- makes the next pass
                            // re-check the same index. For example, with [A, Me, B], Me is removed
                            // at i=1, i drops to 0 and then rises back to 1, so B is checked next.
                            for (int i=0;i<RecentChat.size();i++){
                                String UserName=RecentChat.get(i).getUserName();
                                // After the loop, this holds the status of the last entry
                                // examined, including an entry that is then removed.
                                online_status=RecentChat.get(i).getOnlineStatus();
                                 if (User_Name.equalsIgnoreCase(UserName)){
                                     // Drop the current user's own entry from the list
                                     RecentChat.remove(i);
                                     i--;
                                 }
                            }
                            // The host is cast to RecentChatListActivity, so the fragment must be
                            // attached to that activity. Any other host throws here, and the catch
                            // below swallows the error, leaving the adapter unset.
                            recentChatAdapter=new RecentChatAdapter((RecentChatListActivity)getContext(), RecentChat);
                            recyclerView.setAdapter(recentChatAdapter);

                        }else {
                            Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(progressBar.getContext(), "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Sends the user's online status and screen type. The result is only logged, and failures are
     * ignored.
     */
    private void updateStatus(String[] data) {
        Map<String,String> headerMap=new HashMap<>();
        headerMap.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headerMap.put("Apidate", KeyGenerationClass.getDate());
        Map<String,String >parammap=new HashMap<>();
        parammap.put("user1Id",data[0]);
        parammap.put("online_status",data[1]);
        parammap.put("screen_type",data[2]);
        parammap.put("country_code",PreferenceUtil.getCountryCode(getContext()));
        apiService.createFactoryApi().setRecentChat(headerMap,parammap).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body()!=null) {
                    if (response.body().getSuccess() == 1) {
                        Log.e("Message", ":" + response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });

    }
    /**
     * Called by the polling runnable to send this user's id to the active/inactive endpoint. The
     * response is only logged, and failures are dropped.
     */
    private void getActiveStatus(){
        Map<String,String> headerMap=new HashMap<>();
        headerMap.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headerMap.put("Apidate", KeyGenerationClass.getDate());
        Map<String,String>parammap=new HashMap<>();
        parammap.put("user_id",UserId);
        // If the country code lookup throws, for example because the fragment has no context, the
        // request still goes out without country_code.
        try {
            parammap.put("country_code",PreferenceUtil.getCountryCode(getContext()));
        }catch (Exception e){e.printStackTrace();}
        apiService.createFactoryApi().setActiveInactive(headerMap,parammap).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body()!=null) {
                    if (response.body().getSuccess() == 1) {
                        Log.e("MessageService", ":" + response.body().getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreateView, so the list is refreshed each time the fragment becomes
        // visible again. The request is sent here even when the network check fails.
        recentChatList(UserId);
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending post on this handler, which ends the self-reposting
        // poll along with the view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
