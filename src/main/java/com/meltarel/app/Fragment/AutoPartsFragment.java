/*
 * Builds the auto-parts home from one home-page request made on every resume. The same response
 * fills a three-column category grid and a horizontal strip of recently viewed parts. The fragment
 * itself is the click listener passed to both adapters, and category taps arrive in selectedData.
 * The search label opens SearchActivity.
 */
package com.meltarel.app.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Activity.Autoparts.Auto_subcategoryActivity;
import com.meltarel.app.Activity.Autoparts.SearchActivity;
import com.meltarel.app.Adapter.AutoPartsAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.utility.Constants;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The auto-parts home: the categories and the parts this user viewed lately, and the way to search. A
 * category opens its sub-categories; a part viewed opens its seller's page.
 */
public class AutoPartsFragment extends Fragment implements AutoPartsAdapter.SelectedItemDetails {

    RecyclerView categories, recently;
    View recentlyTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_parts, container, false);
        categories = view.findViewById(R.id.Recycler_category);
        recently = view.findViewById(R.id.Recycler_recently);
        recentlyTitle = view.findViewById(R.id.Text_recently);
        categories.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // checkLayoutParams runs on each child's params before layout. Rewriting the width there
        // and returning true sizes every item without changing the item layout; for example, a
        // 1080-pixel-wide list gives each item 360 pixels.
        recently.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams params) {
                params.width = getWidth() / 3; // a tile's width, like the categories
                return true;
            }
        });
        view.findViewById(R.id.Text_search).setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView refreshes both lists whenever the user comes
        // back from a screen opened here.
        homePage();
    }

    private void homePage() {
        HashMap<String, String> headers = new HashMap<>();
        // The key and date come fresh from KeyGenerationClass for each request and travel as the
        // Apikey and Apidate headers.
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", PreferenceUtil.getUserId(getContext()));
        map.put("country_code", PreferenceUtil.getCountryCode(getContext()));
        ApiService.getInstance().createFactoryApi().getHomePageData(headers, map).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // The fragment may be detached by the time the answer arrives; getContext() is
                // then null and the views must not be touched. An answer with no body is dropped
                // without a message.
                if (getContext() == null || response.body() == null) {
                    return;
                }
                if (response.body().getSuccess() == 1) {
                    // The int 0 and the string "Recently" select different AutoPartsAdapter
                    // constructor overloads for the grid and the strip.
                    categories.setAdapter(new AutoPartsAdapter(getContext(), response.body().getResult().getCategoryData(), 0, AutoPartsFragment.this));
                    recently.setAdapter(new AutoPartsAdapter(getContext(), response.body().getResult().getRecentlyViewd(), "Recently", AutoPartsFragment.this));
                    // The heading is hidden when the user has viewed nothing, so an empty strip
                    // has no title above it.
                    recentlyTitle.setVisibility(response.body().getResult().getRecentlyViewd().isEmpty() ? View.GONE : View.VISIBLE);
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

    /** A category tap: the category is kept for the product lists and its sub-categories open. */
    @Override
    public void selectedData(HashMap<String, String> map) {
        // Cat_Id and Cat_name are keys of the map the adapter passes in; a missing key puts null
        // both in the preference and in the extras.
        PreferenceUtil.setCategory(getContext(), map.get("Cat_Id"));
        Intent intent = new Intent(getContext(), Auto_subcategoryActivity.class);
        intent.putExtra(Constants.PreferenceConstants.CATEGORY_ID, map.get("Cat_Id"));
        intent.putExtra(Constants.PreferenceConstants.CATEGORY_NAME, map.get("Cat_name"));
        startActivity(intent);
    }
}
