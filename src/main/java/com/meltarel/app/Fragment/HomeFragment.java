/*
 * Fetches the service providers near the user once, when the view is created, and shows them as a
 * list, or shows the server's message instead. providerRequest builds the request fields, and
 * MapFragment uses it too, so the list and the map ask for the same providers. On success the
 * login token in the answer is compared with the stored one. A mismatch clears the stored
 * preferences and opens the login screen. Every answer that has a body also updates the
 * dashboard's static label and button.
 */
package com.meltarel.app.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Activity.CommonPages.LoginActivity;
import com.meltarel.app.Activity.DashBoardActivity;
import com.meltarel.app.Activity.LocationTracker;
import com.meltarel.app.Adapter.HomeAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The providers of the stored service near the user, within the stored distance (5 km until one is
 * picked), as a list.
 */
public class HomeFragment extends Fragment {

    RecyclerView recyclerView;
    TextView text_message;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = view.findViewById(R.id.Recycler_providers);
        text_message = view.findViewById(R.id.Text_providers_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        serviceProviderList();
        return view;
    }

    private void serviceProviderList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Apikey", KeyGenerationClass.getEncryptedKey());
        hashMap.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> data = providerRequest(getActivity());
        ApiService.getInstance().createFactoryApi().serviceProviderList(hashMap, data).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (getActivity() == null || response.body() == null) {
                    return;
                }
                // The dashboard's label names the service listed, and its button can switch it again.
                DashBoardActivity.textView.setText(PreferenceUtil.getServiceName(getActivity()));
                DashBoardActivity.fab.setVisibility(View.VISIBLE);
                // A success flag other than 1, or a successful answer with no provider list, shows
                // the server's message in place of the list.
                if (response.body().getSuccess() != 1 || response.body().getResult().getServiceProviderData() == null) {
                    text_message.setText(response.body().getMessage());
                    text_message.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else if (response.body().getResult().getUserLoginTokenData().getLoginToken()
                        .equals(PreferenceUtil.getAccessTokenFromServer(getActivity()))) {
                    text_message.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(new HomeAdapter(getActivity(), response.body().getResult().getServiceProviderData()));
                } else {
                    // Clearing every stored preference logs the user out before the login screen
                    // opens; the activity hosting this fragment is not finished here.
                    PreferenceUtil.clearPreferenceObject(getActivity());
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                Log.e("Failure", ":" + t);
            }
        });
    }

    /**
     * The fields of a provider request: the stored user, service, distance and country, and the device's
     * location, or the dashboard's fallback point when there is none.
     */
    static HashMap<String, String> providerRequest(android.content.Context context) {
        // A new tracker is created on each call and read at once, so the request uses whatever
        // position it holds when created. All values are strings because the API takes a string
        // map.
        LocationTracker locationTracker = new LocationTracker(context);
        // Only exactly 0.0, 0.0 counts as no location. For example, latitude 0.0 with longitude
        // 3.0 still counts as located.
        boolean located = locationTracker.getLatitude() != 0.0 || locationTracker.getLongitude() != 0.0;
        String distance = PreferenceUtil.getDistance(context);
        HashMap<String, String> data = new HashMap<>();
        data.put("user_id", PreferenceUtil.getUserId(context));
        data.put("service_id", PreferenceUtil.getServiceId(context));
        // The fallback values replace both coordinates together and are never mixed with a real
        // coordinate.
        data.put("latitude", located ? Double.toString(locationTracker.getLatitude()) : "6.5244");
        data.put("longitude", located ? Double.toString(locationTracker.getLongitude()) : "3.3792");
        // An empty stored distance is sent as "5"; a stored "10" is sent unchanged.
        data.put("distance", distance.isEmpty() ? "5" : distance);
        data.put("country_code", PreferenceUtil.getCountryCode(context));
        return data;
    }
}
