/*
 * Shows the signed-in user's listed cars in a RecyclerView. The list comes from the getMyVehicle
 * endpoint and is cached as JSON through BannerPreferenceUtil. onCreateView wires the views and
 * starts the car-moving loader animation, then either renders the cached list or calls carList,
 * depending on a persisted flag. onResume calls carList again, so each resume refreshes the list
 * from the server. The adapter reports taps through the EditDeleteCarDetail callbacks: delete
 * posts deleteMyVehicle and reloads the list, while edit opens SellFragment with the car id.
 */
package com.meltarel.app.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.meltarel.app.Activity.CommonPages.LoginActivity;
import com.meltarel.app.Adapter.BuyViewPagerAdapter;
import com.meltarel.app.Adapter.MyCarListAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.MyVehicleDatum;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.utility.BannerPreferenceUtil;
import com.meltarel.app.utility.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCarListFragment extends Fragment implements MyCarListAdapter.EditDeleteCarDetail, Animation.AnimationListener {

    FragmentTransaction fragmentTransaction;
    MyCarListAdapter myCarListAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Delete_carId and Edit_carId keep the id from the latest adapter callback. SellCarList holds
     * the car list as JSON, either read from the preference cache or written to it after a fetch.
     */
    String Delete_carId="",Edit_carId = "",UserId = "",SellCarList = "";
    TextView addCar;
    RecyclerView recyclerView;
    /**
     * Boxed so it can be null; when the stored flag reads back null, onCreateView neither shows
     * the cache nor fetches, and the first load then comes from onResume.
     */
    Boolean IsFirstTime;
    /**
     * Replaced on every load, from the parsed cache or from the server result, and handed to a
     * newly built adapter each time.
     */
    ArrayList<MyVehicleDatum> CarList;
    FrameLayout frameLayout,frame_slider;
    /**
     * A single ApiService obtained when the fragment is constructed; every request builds its
     * Retrofit API object through createFactoryApi.
     */
    ApiService apiService = ApiService.getInstance();
    SpinKitView progress_bar;
    LinearLayout NoCarAdded,linear_loader,linear_main;

    ImageView AddCar;
   //-------------Slider Implementation------------------//
    private static int currentPage = 0;
    /**
     * Static like currentPage, so the value is shared by every instance of this fragment and
     * outlives any one view.
     */
    private static int NUM_PAGES = 0;
    ArrayList<Integer> Sliderimage = new ArrayList<>();
    /**
     * Copied in this order into Sliderimage at the end of onCreateView.
     */
    int[] imageRes = {R.drawable.buy_slider1, R.drawable.buy_slider2, R.drawable.buy_slider3};
    ViewPager viewPager;
    BuyViewPagerAdapter buyViewPagerAdapter;
    ImageView Loading_car;
    Animation animTogether;
    //--------------------------------------------------//

    SharedPreferences prefs;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_my_car_list, container, false);

            // Read once per view creation; carList, addDeleteDetails and onResume all send this
            // same value.
            UserId = PreferenceUtil.getUserId(getContext());
            Log.e("UserId",":"+UserId);
            IsFirstTime = BannerPreferenceUtil.getSellCarListCall(getContext());

        addCar = view.findViewById(R.id.Text_add);
        frameLayout = view.findViewById(R.id.Frame_progress);
        progress_bar = view.findViewById(R.id.spin_kit);
        NoCarAdded = view.findViewById(R.id.Linear_NoData);

        viewPager = view.findViewById(R.id.viewPager);
        frame_slider = view.findViewById(R.id.banner_layout);
        linear_main = view.findViewById(R.id.Linear_MainLayout);
        AddCar = view.findViewById(R.id.AddCar);

        Loading_car = view.findViewById(R.id.image_view);
        linear_loader = view.findViewById(R.id.cars_loading);
        // Loads the car_moving animation with this fragment as its listener; onAnimationEnd
        // cancels it after a run.
        animTogether = AnimationUtils.loadAnimation(getContext(),R.anim.car_moving);
        animTogether.setAnimationListener(this);
        Loading_car.startAnimation(animTogether);

        recyclerView = view.findViewById(R.id.Recycler_List);
        recyclerView.setHasFixedSize(false);

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);


        if (Networkstate.isNetworkAvailable(getContext())) {

            if(IsFirstTime != null ) {
                if (IsFirstTime) {
                    Log.e("Flag_Value_true", ":" + IsFirstTime);
                    IsFirstTime = false;
                    SellCarList = BannerPreferenceUtil.getSellCarList(getContext());
                    // An empty string means nothing has been cached yet, so the network fetch is
                    // used instead.
                    if (!SellCarList.isEmpty()) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<MyVehicleDatum>>() {
                        }.getType();
                        CarList = gson.fromJson(SellCarList, type);
                        // A cached empty array parses to a zero-size list; the loader then stays
                        // visible until a carList response hides it.
                        if (CarList.size() > 0) {
                            myCarListAdapter = new MyCarListAdapter(getContext(), CarList, this);
                            recyclerView.setAdapter(myCarListAdapter);
                            linear_loader.setVisibility(View.GONE);
                        } else {

                            linear_loader.setVisibility(View.VISIBLE);
                        }

                    } else {

                        carList(UserId);
                    }
                } else {

                    IsFirstTime = true;
                    BannerPreferenceUtil.setSellCarListCall(getContext(), IsFirstTime);
                    Log.e("Flag_Value", ":" + IsFirstTime);
                    carList(UserId);
                }
            }
        }else {
            // Offline, the cached list is not shown even when it exists. onResume still calls
            // carList, whose onFailure shows the same message.
            Toast.makeText(getContext(), "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
        }



        // Both add controls do the same replace. There is no addToBackStack call, so this fragment
        // is not put on the fragment back stack.
        addCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SellFragment sellFragment = new SellFragment();
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container,sellFragment);
                fragmentTransaction.commit();
            }
        });


        AddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SellFragment sellFragment = new SellFragment();
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container,sellFragment);
                fragmentTransaction.commit();
            }
        });


        //-----------Slider Init-------------//

        for(int i=0;i<imageRes.length;i++)
            Sliderimage.add(imageRes[i]);

        //-----------------------------------//

        return view;
    }

    private void carList(String userId) {

        // Gives the progress spinner the Circle style before the request starts.
        Circle circle = new Circle();
        progress_bar.setIndeterminateDrawable(circle);
        HashMap<String,String> headers = new HashMap<>();
        // Each request carries these two headers from KeyGenerationClass; deleteCar builds the
        // same pair.
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String,String> buyRequest = new HashMap<>();
        buyRequest.put("user_id",userId);
        buyRequest.put("country_code",PreferenceUtil.getCountryCode(getContext()));

        // Runs asynchronously. Retrofit on Android delivers the callback on the main thread, which
        // lets it update views directly.
        apiService.createFactoryApi().getMyVehicle(headers,buyRequest).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {

                // Both loaders are hidden before the body is checked, so a null body ends with
                // only this change.
                frameLayout.setVisibility(View.GONE);
                linear_loader.setVisibility(View.GONE);
                if(response.body() != null){
                    if(response.body().getSuccess() == 1){

                        Gson gson=new Gson();
                        CarList = response.body().getResult().getMyVehicleData();

                         if (CarList.size() > 0) {
                             linear_main.setVisibility(View.VISIBLE);
                             // The fresh list is cached before the token check, so it is stored
                             // whether or not the tokens match.
                             SellCarList = gson.toJson(CarList);
                             BannerPreferenceUtil.setSellCarList(getContext(), SellCarList);
                             // Renders only when the returned login token equals the stored one.
                             // On a mismatch, preferences are cleared and the user is sent to
                             // LoginActivity.
                             if(response.body().getResult().getUserLoginTokenData().getLoginToken().equals(PreferenceUtil.getAccessTokenFromServer(getContext()))){

                                 myCarListAdapter = new MyCarListAdapter(getContext(), CarList,MyCarListFragment.this);
                                 recyclerView.setAdapter(myCarListAdapter);
                             }else{
                                 PreferenceUtil.clearPreferenceObject(getContext());
                                 // The view's context is the activity's, also once the tab was left.
                                 final Intent intent = new Intent(frameLayout.getContext(), LoginActivity.class);
                                 frameLayout.getContext().startActivity(intent);
                             }

                         }else {
                             // Reached when the server returns zero cars; a non-1 success code
                             // below leads to the same empty view.
                             linear_main.setVisibility(View.GONE);
                             NoCarAdded.setVisibility(View.VISIBLE);
                         }

                    }else{

                        linear_main.setVisibility(View.GONE);
                        NoCarAdded.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                // The loaders are hidden first so the screen does not stay on the animation after
                // a network error.
                frameLayout.setVisibility(View.GONE);
                linear_loader.setVisibility(View.GONE);
                Toast.makeText(frameLayout.getContext(), "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
            }
        });

    }


    @Override
    public void addDeleteDetails(HashMap<String, String> DeleteCarProfileDetails) {

        // Reads the id under the "DeleteCar" key. A map without that key yields null and sends no
        // request.
        Delete_carId = DeleteCarProfileDetails.get("DeleteCar");
        Log.e("Delete_car",":"+Delete_carId);
        if(Delete_carId != null){

            // Order matters: deleteCar reads the user id from index 0 and the vehicle id from
            // index 1.
            String [] requestValues = {UserId,Delete_carId, PreferenceUtil.getCountryCode(getContext())};
            deleteCar(requestValues);
        }
    }

    private void deleteCar(String[] requestValues) {

        HashMap<String,String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String,String> body = new HashMap<>();
        body.put("user_id",requestValues[0]);
        body.put("vehicle_details_id",requestValues[1]);
        body.put("country_code",PreferenceUtil.getCountryCode(getContext()));

        apiService.createFactoryApi().deleteMyVehicle(headers,body).enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {

                // Only the progress frame is hidden here; the car loader is left as the list
                // reload below sets it.
                frameLayout.setVisibility(View.GONE);

                if(response.body() != null){

                    if(response.body().getSuccess() == 1){

                        // On success the list is reloaded by a fresh carList call, which also
                        // rewrites the cache. The toast shows at once, before that reload returns.
                        carList(UserId);
                        Toast.makeText(frameLayout.getContext(),"Car deleted successfully",Toast.LENGTH_LONG).show();
                    }
                    else{
                        // response.message() is the HTTP status message from Retrofit, not a field
                        // of the response body.
                        Toast.makeText(frameLayout.getContext(),response.message(),Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {

                // A failed delete is only logged, and the shown list is left unchanged.
                Log.e("Delete_fail",":"+t);
            }
        });
    }

    @Override
    public void addEditDetails(HashMap<String, String> EditCarProfileDetails) {

        // The id arrives under "EditCar" and is forwarded under the same key in SellFragment's
        // arguments.
        Edit_carId = EditCarProfileDetails.get("EditCar");
        if(Edit_carId != null){

            SellFragment sellFragment = new SellFragment();
            Bundle args = new Bundle();
            args.putString("EditCar", Edit_carId);
            sellFragment.setArguments(args);

            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container,sellFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Stops the loader animation once it finishes a run, so it does not keep replaying.
        animation.cancel();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The fragment lifecycle runs this after onCreateView, so the server fetch happens even
        // when the cache path was taken. The cached list shows only until this response swaps in a
        // new adapter.
        carList(UserId);
    }
}
