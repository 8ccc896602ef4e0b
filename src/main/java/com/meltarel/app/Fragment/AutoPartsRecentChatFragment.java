/*
 * Shows the user's auto-parts chats and, while the screen is visible, keeps reporting the user as
 * active. onResume fetches the chat list once and posts a Runnable to a Handler; the Runnable
 * sends the status report and reschedules itself. onPause removes the Runnable, so the reports run
 * only between resume and pause. The user id is read once, when the view is created, and both
 * requests use it.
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
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The second tab of the recent chats: the user's chats with auto-parts shops. While it shows, the user is
 * reported active every 10 seconds.
 */
public class AutoPartsRecentChatFragment extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    String UserId = "";
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, so run()
     * executes on that thread.
     */
    final Handler handler = new Handler();
    final Runnable activeStatus = new Runnable() {
        @Override
        public void run() {
            setActiveStatus();
            // The next report is scheduled as soon as this one is enqueued, not when it is
            // answered, so reports keep a fixed pace even when the server is slow. Only
            // removeCallbacks ends the chain.
            handler.postDelayed(this, 10000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seller_recent_chat, container, false);
        UserId = PreferenceUtil.getUserId(getContext());
        progressBar = view.findViewById(R.id.Progress_recent);
        recyclerView = view.findViewById(R.id.Recyler_recent);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    /**
     * The map is built anew for each request, so each call reads the key and date again.
     */
    private Map<String, String> headers() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headerMap.put("Apidate", KeyGenerationClass.getDate());
        return headerMap;
    }

    private void chatList() {
        Map<String, String> parammap = new HashMap<>();
        parammap.put("user_id", UserId);
        parammap.put("country_code", PreferenceUtil.getCountryCode(getContext()));
        progressBar.setVisibility(View.VISIBLE);
        ApiService.getInstance().createFactoryApi().GetAutoPartChatList(headers(), parammap).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // getActivity() is null once the fragment is detached. The cast below also needs
                // the host to be a RecentChatListActivity.
                if (getActivity() == null || response.body() == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (response.body().getSuccess() == 1) {
                    // The "AutoParts" type goes into each chat intent, so tapping a row here opens
                    // a shop chat.
                    recyclerView.setAdapter(new RecentChatAdapter((RecentChatListActivity) getActivity(),
                            response.body().getResult().getMyChatList(), "AutoParts"));
                } else {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                Log.e("Failure", ":" + t);
            }
        });
    }

    private void setActiveStatus() {
        Map<String, String> parammap = new HashMap<>();
        parammap.put("user_id", UserId);
        parammap.put("country_code", PreferenceUtil.getCountryCode(getContext()));
        ApiService.getInstance().createFactoryApi().SetAutoPartActiveInactiveStatus(headers(), parammap).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // Only a successful report is logged. Errors and network failures are ignored,
                // since the next tick sends a new report anyway.
                if (response.body() != null && response.body().getSuccess() == 1) {
                    Log.e("MessageService", ":" + response.body().getMessage());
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
        chatList();
        // post runs the first report at once, and the Runnable schedules the ones after it.
        // onPause removes the chain before the next resume can post it again, so at most one chain
        // is pending.
        handler.post(activeStatus);
    }

    @Override
    public void onPause() {
        // The reports stop before super.onPause, so none is scheduled after the fragment has left
        // the screen.
        handler.removeCallbacks(activeStatus);
        super.onPause();
    }
}
