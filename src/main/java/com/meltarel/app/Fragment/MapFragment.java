/*
 * Hosts a MapView built in code. Once the map is ready, it requests providers with
 * HomeFragment.providerRequest and adds one titled marker per provider. The MapView needs the
 * fragment's lifecycle passed on to it, and the overrides forward create, resume, pause and
 * destroy. The request is made only in onMapReady, so markers load once per map and not on every
 * resume.
 */
package com.meltarel.app.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.ServiceProviderDatum;
import com.meltarel.app.Services.KeyGenerationClass;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The providers HomeFragment lists, as markers on a map.
 */
public class MapFragment extends Fragment implements OnMapReadyCallback {

    MapView mapView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(getActivity());
        // onCreate must receive the saved state before getMapAsync. The map then calls onMapReady
        // on this fragment.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        return mapView;
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Apikey", KeyGenerationClass.getEncryptedKey());
        hashMap.put("Apidate", KeyGenerationClass.getDate());
        ApiService.getInstance().createFactoryApi().serviceProviderMap(hashMap, HomeFragment.providerRequest(getActivity()))
                .enqueue(new Callback<ResponseClass>() {
                    @Override
                    public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                        // A failed or empty answer leaves the map as it was, with any earlier
                        // markers still shown.
                        if (response.body() == null || response.body().getSuccess() != 1
                                || response.body().getResult().getServiceProviderData() == null) {
                            return;
                        }
                        // Existing markers are cleared first, so markers from an earlier answer
                        // are not doubled.
                        googleMap.clear();
                        for (ServiceProviderDatum provider : response.body().getResult().getServiceProviderData()) {
                            googleMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(provider.getLatitude()), Double.parseDouble(provider.getLongitude())))
                                    .title(provider.getProviderName()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseClass> call, Throwable t) {
                        Log.e("Failure", ":" + t);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The MapView belongs to this view and is rebuilt in the next onCreateView, so it is
        // destroyed together with the view.
        mapView.onDestroy();
        super.onDestroyView();
    }
}
