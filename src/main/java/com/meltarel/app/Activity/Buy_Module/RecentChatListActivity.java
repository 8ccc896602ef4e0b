/*
 * Shows the user's recent chats in two tabs, seller chats and car-dealer chats, each a fragment in
 * a swipeable pager. While the screen is open it reports the user as online for the status screen
 * type. It reports the user as offline when they leave by the back icon or the back key, and it
 * polls the active-status endpoint on a repeating timer. It also starts the background service
 * that keeps reporting activity for a limited time. Every request carries the key and date headers
 * and only logs successful replies.
 */
package com.meltarel.app.Activity.Buy_Module;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltarel.app.Activity.Pager;
import com.meltarel.app.Adapter.RecentChatAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.Fragment.AutoPartsRecentChatFragment;
import com.meltarel.app.Fragment.SellerRecentChatFragment;
import com.meltarel.app.R;
import com.meltarel.app.Response.MyChatList;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentChatListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    ArrayList<MyChatList> RecentChat=new ArrayList<>();
    ArrayList<MyChatList> New_recent=new ArrayList<>();
    RecentChatAdapter recentChatAdapter;
    String UserId="";
    ProgressBar progressBar;
    ImageView back;
    String User_Name="";
    String online_status="";
    /**
     * Sent as screen_type in every status update from this screen; nothing here changes it.
     */
    String Screen_type="status";
    TabLayout tabLayout;
    ViewPager viewPager;
    ApiService apiService= ApiService.getInstance();
    /**
     * Drives the 10-second poll; it is created in onCreate and cleared in onDestroy.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_chat_list);
        // Each opening of this screen starts the service again, which restarts its countdown
        // through onStartCommand.
        startService(new Intent(this, service.class));
        UserId= PreferenceUtil.getUserId(this);
        back=findViewById(R.id.Imageback);
        tabLayout=findViewById(R.id.Recent_chat);
        viewPager=findViewById(R.id.simpleViewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Tab titles come from the adapter set here.
        setupViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // onBackPressed only starts finishing the activity, so the code after it still
                // runs and the offline update is sent.
                online_status = "NO";
                updateStatus(new String[]{UserId, online_status, Screen_type});
            }
        });
        if (Networkstate.isNetworkAvailable(this)) {
            // The user is marked online only when a network is present; when offline, no update is
            // tried.
            online_status="YES";
            updateStatus(new String[]{UserId, online_status, Screen_type});
        } else {
            Toast.makeText(this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
        }
        // The runnable posts itself again after each run. The first poll happens 10 seconds after
        // creation and then every 10 seconds, until the screen is destroyed.
        handler = new Handler();
        // Polls the active status every 10 seconds
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getActiveStatus();
                handler.postDelayed(this, 10000);
            }
        }, 10000);
    }
    /**
     * Tab order follows the order of adding: position 0 is seller chats, position 1 is car-dealer
     * chats.
     */
    private void setupViewPager(ViewPager viewPager){
        Pager adapter=new Pager(getSupportFragmentManager());
        adapter.addFragment(new SellerRecentChatFragment()," Seller Chat List");
        adapter.addFragment(new AutoPartsRecentChatFragment(),"Car Dealer Chat List  ");
        viewPager.setAdapter(adapter);
    }
    /**
     * Sends the user's online flag for a screen type; data must hold the user id, YES or NO, and
     * the screen type, in that order. The reply is only logged on success and failures are
     * ignored, so a lost update is not retried.
     */
    private void updateStatus(String []data){
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> params = new HashMap<>();
        params.put("user1Id",data[0]);
        params.put("online_status",data[1]);
        params.put("screen_type",data[2]);
        params.put("country_code", PreferenceUtil.getCountryCode(this));

        Call<ResponseClass> call=apiService.createFactoryApi().setRecentChat(
                headers,params);
        call.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body()!=null) {
                    int success = response.body().getSuccess();
                    if (success == 1) {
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
     * Polls the active-status endpoint with the user id read once in onCreate; the result is only
     * logged.
     */
    private void getActiveStatus(){
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", UserId);
        params.put("country_code",PreferenceUtil.getCountryCode(this));
        //making api call
        Call<ResponseClass> call =apiService.createFactoryApi().setActiveInactive(headers,params);

        call.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body()!=null){
                    int status=response.body().getSuccess();
                    if (status==1){
                        Log.e("MessageService",":"+response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

            }
        });
    }
    /**
     * The hardware back key sends the offline update before the default handling finishes the
     * screen. The on-screen back icon calls onBackPressed directly and sends its own update, so
     * each way out sends one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            online_status="NO";
            updateStatus(new String[]{UserId, online_status, Screen_type});
            Log.e(getClass().getName(), "back button pressed");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback stops the polling runnable, which would otherwise keep
        // posting itself after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
