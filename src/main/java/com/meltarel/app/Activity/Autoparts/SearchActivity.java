/*
 * Searches auto parts by text and shows the matches in a two-column grid. Submitting non-empty
 * text in the SearchView stores it in Search_data and calls GetSearchData, which sends it with the
 * stored country code through Retrofit. The callback either installs a fresh SearchAdapter over
 * the returned list or swaps the grid for the no-data panel. Typing without submitting only
 * filters whatever adapter the last successful search created.
 */
package com.meltarel.app.Activity.Autoparts;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Adapter.SearchAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.AutoPartSearchProdDatum;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    SearchView searchView;
    SearchAdapter adapter;
    /**
     * Holds the list from the latest successful answer; each answer replaces it and the adapter
     * built on it.
     */
    ArrayList<AutoPartSearchProdDatum> SearchData;

    ProgressBar progressBar;

    LinearLayout NoData;

    TextView No_search;
    /**
     * GetSearchData reads this field instead of taking a parameter, so it must hold the text
     * before each call.
     */
    String Search_data="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        //No Data found
        NoData = findViewById(R.id.Linear_NoData);
        No_search = findViewById(R.id.No_search);

        //SearchView
        searchView = findViewById(R.id.SearchView);
        searchView.setQueryHint("Search Here");

        // At creation this holds only what the view already shows, so a request goes out at start
        // only if the view already holds text; otherwise nothing is sent until the first submit.
        Search_data = searchView.getQuery().toString();

        Log.e("SearchData",":"+Search_data);

        recyclerView = findViewById(R.id.List_data);
        progressBar =findViewById(R.id.Progress_bar);
        linearLayoutManager = new LinearLayoutManager(SearchActivity.this);
        // Results are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(SearchActivity.this, 2));
        recyclerView.setHasFixedSize(false);



        // Only the start-up request checks the network; submits from the listener rely on
        // onFailure instead.
        if (Networkstate.isNetworkAvailable(this)) {
            if (!Search_data.isEmpty())
            {
                GetSearchData();
            }
        }
        else {
            Toast.makeText(this, R.string.network, Toast.LENGTH_LONG).show();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                 Search_data=s;

                 // Empty submits send nothing and leave the current results shown.
                 if (!Search_data.isEmpty())
                 {
                     GetSearchData();
                 }

                Log.e("Text_input", ":" + s);
                // Returning false lets the SearchView also run its own default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing narrows the results already shown to the names that contain the text.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }

                return false;
            }
        });

    }



    /**
     * Sends the current Search_data and the stored country code. The progress bar is hidden when
     * the answer or the failure arrives.
     */
    private void GetSearchData()
    {
        // Each branch of the callback hides the bar again, so every request ends with it hidden.
        progressBar.setVisibility(View.VISIBLE);
        ApiService apiService = ApiService.getInstance();
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());
        Call<ResponseClass> call = apiService.createFactoryApi().GetSearchData(headers,Search_data, PreferenceUtil.getCountryCode(this));
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callback on the main thread, which is why the callback updates views directly.
        call.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // A null body, as from an error status, shows the no-data panel like an unsuccessful answer.
                if (response.body() != null && response.body().getSuccess() == 1) {
                        progressBar.setVisibility(View.GONE);
                        NoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        SearchData = response.body().getResult().getAutoPartSearchProdData();
                        // An empty result list shows the no-data panel in place of earlier results.
                        if (SearchData.size() > 0) {
                            // A new adapter per answer means any text filter from before starts
                            // over on the new list.
                            adapter = new SearchAdapter(SearchActivity.this, SearchData);
                            recyclerView.setAdapter(adapter);
                        } else {
                            NoData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }
                 else {
                    progressBar.setVisibility(View.GONE);
                     NoData.setVisibility(View.VISIBLE);
                     recyclerView.setVisibility(View.GONE);
                    }
            }
            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                Log.e("SearchError", ":" + t);
                progressBar.setVisibility(View.GONE);
                NoData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                Toast.makeText(SearchActivity.this, R.string.network, Toast.LENGTH_LONG).show();
            }
        });

    }

}
