/*
 * Lists the listings the user has liked. One request fetches the buy listings, and the ids of
 * those whose like flag is anything but "NO" are kept. The ids go, with this fragment, to
 * BookmarkAdapter. The request runs only when the view is created, so a like added elsewhere
 * appears once the view is rebuilt.
 */
package com.meltarel.app.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Adapter.BookmarkAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.BuyVehicleDatum;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's bookmarks: the listings they like, one row each.
 */
public class BookMarkFragment extends Fragment {

    RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_mark, container, false);
        recyclerView = view.findViewById(R.id.Recycler_bookmark);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        likedCars();
        return view;
    }

    private void likedCars() {
        HashMap<String, String> header = new HashMap<>();
        header.put("Apikey", KeyGenerationClass.getEncryptedKey());
        header.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", PreferenceUtil.getUserId(getActivity()));
        // The request does not ask for bookmarks; they are picked below from the listings that
        // come back.
        map.put("data_type", "multiple");
        map.put("is_filter", "NO");
        map.put("country_code", PreferenceUtil.getCountryCode(getActivity()));
        ApiService.getInstance().createFactoryApi().getDisplayBuyVehicle(header, map).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // A detached fragment, a missing body or a success flag other than 1 leaves the
                // list without an adapter, so it shows empty.
                if (getActivity() == null || response.body() == null || response.body().getSuccess() != 1) {
                    return;
                }
                ArrayList<String> bookmarks = new ArrayList<>();
                for (BuyVehicleDatum car : response.body().getResult().getBuyVehicleData()) {
                    // Only "NO", in any letter case, excludes a listing; for example, "YES" or
                    // "yes" keeps it.
                    if (!car.getVehicleLikes().equalsIgnoreCase("NO")) {
                        bookmarks.add(car.getVehicleDetailsId());
                    }
                }
                // The adapter receives only the ids, not the vehicle data already fetched here.
                recyclerView.setAdapter(new BookmarkAdapter(BookMarkFragment.this, bookmarks));
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                Log.e("Failure", ":" + t);
            }
        });
    }
}
