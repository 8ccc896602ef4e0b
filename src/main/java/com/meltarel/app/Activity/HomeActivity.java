/*
 * Picks its section from the "HomeType" intent extra or, without one, from the HomeType
 * preference; any extra given also overwrites that preference. The title shows the section name,
 * and Buy and AutoParts reveal the chats link. Services shows a two-column grid filled by the
 * services request. Buy shows the tab row and starts on the buy fragment, and AutoParts shows its
 * fragment alone. Fragments are placed in fragment_container through the fragment factory, and
 * each tab click makes a new instance.
 */
package com.meltarel.app.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Activity.Buy_Module.RecentChatListActivity;
import com.meltarel.app.Adapter.HelpYouAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.Fragment.AutoPartsFragment;
import com.meltarel.app.Fragment.BookMarkFragment;
import com.meltarel.app.Fragment.BuyFragment;
import com.meltarel.app.Fragment.MyCarListFragment;
import com.meltarel.app.R;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home of one section of the app, chosen by the extra "HomeType": Services (the roadside service tiles),
 * Buy (the buy list, with tabs to the bookmarks and the seller's own cars) or AutoParts (the auto-parts
 * home); the last two
 * lead to the recent chats. Started without it, it shows the section last opened, kept under the HomeType
 * preference.
 */
public class HomeActivity extends AppCompatActivity {

    public static HashMap<Integer, String> Selected_Service = new HashMap<>();
    public static int position;
    public static int selectedId;

    String HomeType;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // An extra wins and is saved, so a later start without one reopens the same section.
        HomeType = getIntent().getStringExtra("HomeType");
        if (HomeType == null) {
            HomeType = PreferenceUtil.getHomeType(this);
        } else {
            PreferenceUtil.setHomeType(this, HomeType);
        }
        ((TextView) findViewById(R.id.Text_title)).setText(HomeType);
        recyclerView = findViewById(R.id.Recycler_services);

        // A value other than these three names leaves the screen with only its title.
        if (HomeType.equals("Buy") || HomeType.equals("AutoParts")) {
            findViewById(R.id.Text_chats).setVisibility(View.VISIBLE);
            findViewById(R.id.Text_chats).setOnClickListener(view ->
                    startActivity(new Intent(HomeActivity.this, RecentChatListActivity.class)));
        }
        if (HomeType.equals("Services")) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            // The dashboards look for providers near the device's location.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // This only asks for the permission, using request code 1. The grid loads either
                // way, and the answer to the request is not handled in this class.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
            serviceList();
        } else if (HomeType.equals("Buy")) {
            findViewById(R.id.Linear_tabs).setVisibility(View.VISIBLE);
            tab(R.id.Tab_buy, BuyFragment.class);
            tab(R.id.Tab_bookmarks, BookMarkFragment.class);
            tab(R.id.Tab_sell, MyCarListFragment.class);
            show(BuyFragment.class);
        } else if (HomeType.equals("AutoParts")) {
            show(AutoPartsFragment.class);
        }
    }

    /** A tab that shows a new fragment of its type in fragment_container. */
    private void tab(int id, final Class<? extends Fragment> type) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(type);
            }
        });
    }

    /**
     * Builds the fragment by class name with the fragment factory, which by default needs a public
     * no-argument constructor. It replaces whatever the container holds. No back-stack entry is
     * added, so Back leaves the activity rather than returning to the previous tab.
     */
    private void show(Class<? extends Fragment> type) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), type.getName())).commit();
    }

    private void serviceList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Apikey", KeyGenerationClass.getEncryptedKey());
        params.put("Apidate", KeyGenerationClass.getDate());
        Call<ResponseClass> callApi = ApiService.getInstance().createFactoryApi().getServices(params, PreferenceUtil.getCountryCode(this));
        callApi.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // A null body, as for an HTTP error status, leaves the grid empty without a
                // message.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getSuccess() == 1) {
                    // The adapter is set only when the answer arrives, so the grid stays empty
                    // until then.
                    recyclerView.setAdapter(new HelpYouAdapter(HomeActivity.this, response.body().getResult().getServiceData(), true));
                } else {
                    Toast.makeText(HomeActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                Log.e("Failure", ":" + t);
            }
        });
    }
}
