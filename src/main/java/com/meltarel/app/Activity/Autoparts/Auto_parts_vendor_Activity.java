/*
 * Shows the shops that sell one auto part, along with the part's details. The user can narrow the
 * shops by state and then by city, and can open a chat with a chosen shop. onCreate reads the
 * product id and user id and, when the network is up, loads the shop list with empty state and
 * city and then the state list. Picking a state loads its cities, and any city pick reloads the
 * shops through GetShopList. The shop adapter calls back into addData, which opens the chat
 * directly or first asks chatRoomId for a chat id; every request sends the same Apikey and Apidate
 * headers and the stored country code.
 */
package com.meltarel.app.Activity.Autoparts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.meltarel.app.Activity.Buy_Module.ChatActivity;
import com.meltarel.app.Adapter.Vendor_Adapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.AutoPartShopDatum;
import com.meltarel.app.Response.CityDatum;
import com.meltarel.app.Response.ProductDetails;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.StateDatum;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.utility.Constants;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Implements the adapter's ShopDetails callback, so each Vendor_Adapter built in GetShopList
 * reports a tapped shop to addData.
 */
public class Auto_parts_vendor_Activity extends AppCompatActivity implements Vendor_Adapter.ShopDetails {

    ImageView back, Product_img, NO_Product;
    TextView title, Product_name, Brand_Name, Model_no, Model, Features, ProductFit, Text_city;

    Vendor_Adapter vendor_adapter;
    LinearLayout NoData, Main;
    Spinner Spinner_city, Spinner_state;

    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * shopName is set in addData before any chat request, because the chatRoomId reply reads it
     * when it opens the chat screen.
     */
    String Selected_ProductId, shopName,RoomId,UserChatId,NewchatRoomId,UserId,SellerId;
    ArrayList<String> VendorList;
    RecyclerView recycler_vendorList;
    LinearLayoutManager linearLayoutManager;
    ProgressBar progressBar;

    ArrayAdapter<String> State_adapter, City_adapter;

    /**
     * The empty defaults mean the first shop request sends no state or city. Selected_state and
     * Selected_city only change through the spinner listeners.
     */
    String Selected_state = "", Selected_stateId = "", Selected_city = "", Selected_cityId = "";

    ArrayList<AutoPartShopDatum> ShopList;
    ArrayList<ProductDetails> Product_detail = new ArrayList<>();
    ArrayList<String> CityList = new ArrayList<>();
    ArrayList<String> StateList = new ArrayList<>();
    /**
     * S_List and C_List are replaced by the server's lists. Spinner position p maps to index p - 1
     * in these lists, because each spinner list puts a prompt at index 0.
     */
    ArrayList<StateDatum> S_List = new ArrayList<>();
    ArrayList<CityDatum> C_List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_parts_vendor_);
        // The product id is sent with every shop request and is never changed afterwards.
        Selected_ProductId = getIntent().getStringExtra(Constants.PreferenceConstants.PRODUCT_ID);

        // This user id is sent as buyer_id when a new chat id has to be requested.
        UserId=PreferenceUtil.getUserId(this);

        Log.e("Selected_data", ":" + Selected_ProductId);
        //getShopList
        if (Networkstate.isNetworkAvailable(this)) {
            // Both calls are asynchronous and start before the views below are looked up. With
            // Retrofit's usual Android callback executor, replies are posted to the main thread,
            // so they only run after onCreate returns.
            GetShopList(Selected_state, Selected_city);
            stateList();
        } else {
            // Without a network no request is ever made, so the spinners stay empty and the
            // product views stay unfilled.
            Toast.makeText(this, R.string.network, Toast.LENGTH_LONG).show();
        }

        VendorList = new ArrayList<>();
        VendorList.add("0");
        VendorList.add("0");
        VendorList.add("0");
        VendorList.add("0");
        VendorList.add("0");
        VendorList.add("0");
        VendorList.add("0");

        back = findViewById(R.id.Imageback);
        title = findViewById(R.id.Toolbar_text);
        title.setText("Vendor List");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //product values
        progressBar = findViewById(R.id.Progress_bar);
        Product_img = findViewById(R.id.Image_Product);
        Brand_Name = findViewById(R.id.Brand_name);
        Model = findViewById(R.id.Model_Name);
        Model_no = findViewById(R.id.TextModel);
        ProductFit = findViewById(R.id.TextProduct_fit);
        NoData = findViewById(R.id.Linear_NoData);
        NO_Product = findViewById(R.id.Data_not_found);
        Main = findViewById(R.id.Linear_Main);
        Product_name = findViewById(R.id.Text_titleName);

        Spinner_city = findViewById(R.id.Spinner_city);
        Spinner_state = findViewById(R.id.Spinner_state);
        Text_city = findViewById(R.id.Text_City);


        // shop list
        recycler_vendorList = findViewById(R.id.Recyclerview_shop);
        // Each shop reply installs a new adapter, so the list size is not fixed.
        recycler_vendorList.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_vendorList.setLayoutManager(linearLayoutManager);

    }


    //getShop List Api
    private void GetShopList(String selected_state, String selected_city) {

        // Called once from onCreate and again from every city selection. Each call builds fresh
        // headers, so the key and date are regenerated per request.
        ApiService instance = ApiService.getInstance();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        retrofit2.Call<ResponseClass> call = instance.createFactoryApi().GetProductShopList(headers, Selected_ProductId, selected_state, selected_city,
                PreferenceUtil.getCountryCode(this));
        call.enqueue(new retrofit2.Callback<ResponseClass>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseClass> call, Response<ResponseClass> response) {
                // A null body, for example an HTTP error, changes no view and leaves the previous
                // results on screen.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        NoData.setVisibility(View.GONE);
                        Main.setVisibility(View.VISIBLE);
                        // ShopList is replaced on every reply, and the adapter built below is
                        // given this list.
                        ShopList = response.body().getResult().getAutoPartShopData();
                        Log.e("ShopList", ":" + ShopList.size());

                        String title = response.body().getResult().getProductDetails().getProductName();
                        Product_name.setText(title);
                        String imgUrl = response.body().getResult().getProductDetails().getProdImage();
                        String ModelType = response.body().getResult().getProductDetails().getCategoryName();
                        String brand = response.body().getResult().getProductDetails().getSubCategoryName();
                        //product Details
                        Log.e("Brand", ":" + brand + "\nModel" + ModelType);
                        // Brand comes from the sub-category name and the model from the category
                        // name; an empty value shows "Not Available".
                        if (!brand.isEmpty()) {
                            Brand_Name.setText(brand);
                        } else {
                            Brand_Name.setText("Not Available");
                        }
                        if (!ModelType.isEmpty()) {
                            Model_no.setText(ModelType);
                        } else {
                            Model_no.setText("Not Available");
                        }
                        // The placeholder is shown while the image loads.
                        Glide.with(Auto_parts_vendor_Activity.this).load(imgUrl).placeholder(R.drawable.no_image_found).into(Product_img);

                        //shopList
                        Log.e("shopList", ":" + ShopList.size());
                        if (ShopList.size() > 0) {
                            NO_Product.setVisibility(View.GONE);
                            recycler_vendorList.setVisibility(View.VISIBLE);
                            // A new adapter is set on each successful reply rather than updating
                            // the old one. Passing this activity as the listener routes shop taps
                            // to addData.
                            vendor_adapter = new Vendor_Adapter(Auto_parts_vendor_Activity.this, ShopList, Auto_parts_vendor_Activity.this);
                            recycler_vendorList.setAdapter(vendor_adapter);
                        } else {
                            // An empty shop list keeps the product section visible and shows the
                            // animated "no seller" resource instead of the list.
                            recycler_vendorList.setVisibility(View.GONE);
                            NO_Product.setVisibility(View.VISIBLE);
                            Glide.with(Auto_parts_vendor_Activity.this).load(R.raw.noseller).into(NO_Product); // displaying the image
                        }

                    } else {
                        // When success is not 1, the product details from any earlier reply stay
                        // as they were. NoData and Main keep their current visibility.
                        recycler_vendorList.setVisibility(View.GONE);
                        NO_Product.setVisibility(View.VISIBLE);
                        Glide.with(Auto_parts_vendor_Activity.this).load(R.raw.noseller).into(NO_Product); // displaying the image

                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseClass> call, Throwable t) {
                // A failed shop request is only logged; the user sees no message.
                Log.e("Error", ":" + t);
            }
        });
    }


    /**
     * strings holds two ids in a fixed order: index 0 is the buyer and index 1 is the seller.
     */
    private void chatRoomId(String[] strings) {
        ApiService instance = ApiService.getInstance();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> body = new HashMap<>();
        body.put("buyer_id", strings[0]);
        body.put("seller_id", strings[1]);
        body.put("country_code",PreferenceUtil.getCountryCode(this));

        // The chat screen only opens from this reply, and only when the returned chat id is
        // non-empty. Otherwise the tap does nothing visible.
        retrofit2.Call<ResponseClass> call = instance.createFactoryApi().GetAutoPartChatId(headers, body);
        call.enqueue(new retrofit2.Callback<ResponseClass>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        NewchatRoomId = response.body().getResult().getChatid().getChatId();
                        // NewchatRoomId and UserChatId both end up holding the same new chat id.
                        UserChatId=NewchatRoomId;
                        if (UserChatId!=null && !UserChatId.isEmpty()) {
                            Intent gotochat = new Intent(Auto_parts_vendor_Activity.this, ChatActivity.class);
                            gotochat.putExtra("ChatId",UserChatId);
                            gotochat.putExtra("type","AutoParts");
                            gotochat.putExtra("ChatUserName", shopName);
                            // The seller id is passed on as Creation_buy, the same extra addData
                            // sets when a chat id already exists.
                            gotochat.putExtra("Creation_buy", strings[1]);
                            startActivity(gotochat);
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseClass> call, Throwable t) {

            }
        });

    }

    @Override
    public void addData(String ShopName, String sellerId, String ChatId) {
        // Stored in a field because the chat may open later from the chatRoomId callback.
        shopName = ShopName;
        RoomId=ChatId;
        Log.e("ShopName",":"+shopName+"\nSellerId"+sellerId+"\nRoomId"+ChatId);
        if (sellerId!=null) {
            if(RoomId!=null && !RoomId.isEmpty()) {
                Intent gotochat = new Intent(this, ChatActivity.class);
                gotochat.putExtra("ChatId",RoomId);
                gotochat.putExtra("type","AutoParts");
                gotochat.putExtra("ChatUserName",shopName);
                gotochat.putExtra("Creation_buy", sellerId);
                startActivity(gotochat);
            }else{
                // The order {UserId, sellerId} matters, since chatRoomId reads index 0 as buyer_id
                // and index 1 as seller_id.
                chatRoomId(new String[]{UserId,sellerId});
            }

        }
    }

    //stateList
    private void stateList() {

        // Called once from onCreate; the listener installed in its reply drives every city
        // request.
        ApiService instance = ApiService.getInstance();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> body = new HashMap<>();
        body.put("country_code", PreferenceUtil.getCountryCode(this));
        retrofit2.Call<ResponseClass> call = instance.createFactoryApi().stateData(headers, body);
        call.enqueue(new retrofit2.Callback<ResponseClass>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {

                    if (response.body().getSuccess() == 1) {
                        // StateList is rebuilt with the prompt first, followed by state names in
                        // S_List order. With three states, the list has four entries and position
                        // 2 picks S_List.get(1).
                        StateList.clear();
                        StateList.add(0, "Select State");
                        S_List = response.body().getResult().getStateData();
                        for (int i = 0; i < S_List.size(); i++) {
                            String StateName = S_List.get(i).getStateName();
                            StateList.add(StateName);
                        }
                    }
                    // The adapter is set even when success is not 1. In that case StateList and
                    // S_List keep their earlier contents, so the spinner may be empty.
                    State_adapter = new ArrayAdapter<>(Auto_parts_vendor_Activity.this,
                            android.R.layout.simple_spinner_item, StateList);
                    State_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner_state.setAdapter(State_adapter);
                    Spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the "Select State" prompt and is ignored. This
                            // includes the selection reported when the adapter is first set, so no
                            // cities load until the user picks a state.
                            if (position > 0) {
                                Selected_state = S_List.get(position - 1).getStateName();
                                Selected_stateId = S_List.get(position - 1).getStateId();
                                Selected_city = ""; // a new state starts with no city
                                if (Selected_stateId != null) {
                                    Text_city.setVisibility(View.GONE);
                                    Spinner_city.setVisibility(View.VISIBLE);
                                    // The city spinner replaces the city text only once a state
                                    // with an id is chosen.
                                    cityList(Selected_stateId);
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

            }

            @Override
            public void onFailure(retrofit2.Call<ResponseClass> call, Throwable t) {

            }
        });

    }

    //City List
    private void cityList(String Selected_stateId) {

        // The parameter shadows the field of the same name; the caller passes that field's value.
        ApiService instance = ApiService.getInstance();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> body = new HashMap<>();
        body.put("state_id", Selected_stateId);
        body.put("country_code", PreferenceUtil.getCountryCode(this));

        retrofit2.Call<ResponseClass> call = instance.createFactoryApi().cityData(headers, body);
        call.enqueue(new retrofit2.Callback<ResponseClass>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body() != null) {

                    if (response.body().getSuccess() == 1) {
                        // CityList holds the prompt, then the names of every C_List entry except
                        // the last, then "others".
                        CityList.clear();
                        CityList.add(0, "Select City");
                        C_List = response.body().getResult().getCityData();
                        // Stopping at size - 1 leaves out the last entry. With four cities c0 to
                        // c3, the list is [Select City, c0, c1, c2, others], so position 4,
                        // "others", reaches C_List.get(3) below and sets the city to c3's name.
                        // With an empty C_List the loop runs zero times.
                        for (int i = 0; i < C_List.size() - 1; i++) {
                            String CityName = C_List.get(i).getCityName();
                            CityList.add(CityName);
                        }
                        CityList.add("others");
                    }
                    // As with states, the adapter and listener are set even when success is not 1.
                    // The spinner then shows the previous CityList against the previous C_List.
                    City_adapter = new ArrayAdapter<>(Auto_parts_vendor_Activity.this,
                            android.R.layout.simple_spinner_item, CityList);
                    City_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner_city.setAdapter(City_adapter);

                    Spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the "Select City" prompt and keeps the previous city,
                            // but the shop list below is still reloaded. Setting a new adapter can
                            // report position 0 here, which reloads the new state's shops. A state
                            // with no cities offers "others" alone, which keeps the state's shops.
                            if (position > 0 && position <= C_List.size()) {
                                // Both name and id are taken from the same C_List entry. Only the
                                // name is sent with the shop request; the id is stored but not
                                // sent.
                                Selected_city = C_List.get(position - 1).getCityName();
                                Selected_cityId = C_List.get(position - 1).getCityId();
                            }
                            //api call
                            if (Selected_state != null) {
                                // The shop request uses the current state and city fields, not
                                // this method's state id.
                                GetShopList(Selected_state, Selected_city);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

            }

            // A failed city request is ignored, which leaves the previous city adapter in place.
            @Override
            public void onFailure(retrofit2.Call<ResponseClass> call, Throwable t) {

            }
        });

    }
}
