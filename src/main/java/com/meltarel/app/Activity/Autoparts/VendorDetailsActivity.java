/*
 * Shows one auto part's details, taking product and seller ids from the intent and reloading in
 * place when an item in the horizontal more-products row reports its ids through addData.
 * GetProductDetails posts the ids, the user id and the country code. A successful answer fills the
 * text fields, builds the image pager with one dot per image, starts a Timer that advances the
 * pager every three seconds, and wires the dial and chat buttons. The dots array, the static page
 * counters and swipeTimer are shared between the loader, the page listener and the timer, and
 * onDestroy cancels the timer. A hint over the chat button appears from onResume while a stored
 * first-run flag is set.
 */
package com.meltarel.app.Activity.Autoparts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.meltarel.app.Activity.Buy_Module.ChatActivity;
import com.meltarel.app.Adapter.MoreProductsAdapter;
import com.meltarel.app.Adapter.ViewPager_ProductImgAdapter;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.AutoPartOtherProduct;
import com.meltarel.app.Response.Image;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.utility.Constants;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing MoreProductsAdapter.MoreProductdetails lets the more-products row call addData on
 * this screen when one of its items is picked.
 */
public class VendorDetailsActivity extends AppCompatActivity implements MoreProductsAdapter.MoreProductdetails {
    RecyclerView recyclerView_more;
    ArrayList<String> MoreProductList;
    LinearLayoutManager linearLayoutManager;
    /**
     * Items for the more-products row from the latest answer; an empty list leaves the row's
     * previous adapter in place.
     */
    ArrayList<AutoPartOtherProduct> OtherProduct;
    MoreProductsAdapter moreProductsAdapter;
    ImageView back;
    TextView title;

    /**
     * ProductId and SellerId come from the intent, More_ProductId and More_SellerId from addData,
     * and UserId from PreferenceUtil; GetProductDetails sends them as request fields.
     */
    String ProductId,SellerId,More_ProductId,More_SellerId,Shop_name,ProductName,UserId;
    LinearLayout Linear_Main;

    //product setup
    TextView Product_Name,Product_Price,Product_Brand,Product_No,Product_details,Vehicle_Type,Product_category,Product_warranty,Return_policy,Vendor_name;
    /**
     * Replaced by the image list of each successful answer; its size also sets NUM_PAGES for the
     * slide timer.
     */
    ArrayList<Image> Product_imagList =new ArrayList<>();

    //View_Pager
    ViewPager viewPager;
    ViewPager_ProductImgAdapter product_imgAdapter;
    /**
     * Rebuilt by displayProductImage with one view per image. The page listener indexes it by page
     * position, so its length must match the pager's page count.
     */
    private ImageView[] dots;

    //Data_not_found
    LinearLayout Liner_NoData;
    ImageView NoData;

    // slider dots panel
    LinearLayout slider_dots;

    //Chat && Call
    LinearLayout Contact_seller,Chat_seller;

    SharedPreferences prefs = null;

    //timer
    private static int currentPage = 0;
    /**
     * currentPage and NUM_PAGES are static, so every instance of this activity shares them.
     * currentPage is not reset when another product loads; the slide Runnable wraps it to 0 once
     * it reaches NUM_PAGES.
     */
    private static int NUM_PAGES = 0;
    /**
     * At most one timer per activity: each successful load cancels the old one, and onDestroy
     * cancels the last.
     */
    private Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_details);

        // Holds only the firstrun flag that onResume reads and clears.
        prefs = getSharedPreferences("com.meltarel.app", MODE_PRIVATE);

        //getIntent
        ProductId=getIntent().getStringExtra(Constants.PreferenceConstants.PRODUCT_ID);
        SellerId=getIntent().getStringExtra(Constants.PreferenceConstants.SELLER_ID);
        // These two extras use literal keys. The toolbar shows the product name when it is given,
        // else the shop name, until the answer supplies the product name.
        Shop_name=getIntent().getStringExtra("Shop_name");
        ProductName=getIntent().getStringExtra("Product_Name");

        //UserId
        UserId= PreferenceUtil.getUserId(this);

        MoreProductList = new ArrayList<>();
        MoreProductList.add("Tires");
        MoreProductList.add("Tires");
        MoreProductList.add("Tires");
        MoreProductList.add("Tires");
        MoreProductList.add("Tires");
        MoreProductList.add("Tires");
        MoreProductList.add("Tires");
        MoreProductList.add("Tires");
        MoreProductList.add("Tires");


        //back stack
        back=findViewById(R.id.Imageback);
        title = findViewById(R.id.Toolbar_text);

        if(ProductName!=null){
            title.setText(ProductName);
        }
        else {
            title.setText(Shop_name);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        Product_Name=findViewById(R.id.Text_titleName);
        Product_Price=findViewById(R.id.Text_Product_price);
        Product_Brand=findViewById(R.id.Text_Brand_name);
        Product_No=findViewById(R.id.Text_productNo);
        Product_details=findViewById(R.id.Text_features);
        viewPager=findViewById(R.id.viewPager);
        slider_dots =findViewById(R.id.SliderDots);

        Vehicle_Type=findViewById(R.id.Text_Vehi_type_name);
        Product_category=findViewById(R.id.Text_Class);

        Product_warranty=findViewById(R.id.Text_warranty);
        Return_policy=findViewById(R.id.Return_policy);

        Linear_Main=findViewById(R.id.Linear_Main);

        Liner_NoData=findViewById(R.id.Linear_NoData);
        NoData=findViewById(R.id.Data_not_found);

        Vendor_name=findViewById(R.id.Text_origin);

        //Contact
        Contact_seller=findViewById(R.id.contact_ll);
        Chat_seller=findViewById(R.id.chat_ll);


        recyclerView_more = findViewById(R.id.Recycler_moreProduct);
        // Horizontal row, not reversed, for the related products.
        recyclerView_more.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        if (Networkstate.isNetworkAvailable(this)) {
            Log.e("Detail_page_data",":ProductId"+ProductId+"\nSellerId"+SellerId+"\nUserId"+UserId);
            GetProductDetails(ProductId,SellerId,UserId);
            // The no-data panel stays up while the request runs. Any answer with a body hides it,
            // while a null body or a failure leaves it showing.
            Liner_NoData.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, R.string.network, Toast.LENGTH_LONG).show();
        }

        // The currency label depends only on the stored country code, so it is set even without
        // network.
        checkCurrency();

    }

    /**
     * Maps the stored country code, compared without case, to a currency string: GH, NG and US
     * have their own, and any other code gets the Nigerian one. If the stored code is null, the
     * first comparison throws, the catch prints it and the label stays as it was.
     */
    private void checkCurrency() {
        try {
            String country_code = PreferenceUtil.getCountryCode(this);
            String currency="";

            if (country_code.equalsIgnoreCase("GH")) {
                currency = getResources().getString(R.string.ghana_currency);
            }
            else if (country_code.equalsIgnoreCase("NG")) {
                currency = getResources().getString(R.string.nigeria_currency);
            }
            else if (country_code.equalsIgnoreCase("US")) {
                currency = getResources().getString(R.string.us_currency);
            }
            else {
                currency = getResources().getString(R.string.nigeria_currency);
            }
            TextView tvCurrency=findViewById(R.id.tv_currency);
            tvCurrency.setText(currency);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Used both for the first product and for items picked from the more-products row. Every call
     * sends all four values as separate request fields and fills the same views from the answer.
     */
    private void GetProductDetails(String more_ProductId,String more_SellerId,String UserId)
    {
        ApiService apiService = ApiService.getInstance();
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String,String> params =new HashMap<>();
        params.put("product_id",more_ProductId);
        params.put("seller_id",more_SellerId);
        params.put("user_id",UserId);
        params.put("country_code",PreferenceUtil.getCountryCode(this));

        Call<ResponseClass> call = apiService.createFactoryApi().GetProductDetails(headers,params);
        call.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                // A null body, as from an error status, changes nothing on screen.
                if (response.body() != null) {
                    Liner_NoData.setVisibility(View.GONE);
                    if (response.body().getSuccess() == 1) {
                        Linear_Main.setVisibility(View.VISIBLE);
                        OtherProduct=response.body().getResult().getAutoPartOtherProducts();
                        if (OtherProduct.size()>0)
                        {
                            moreProductsAdapter=new MoreProductsAdapter(VendorDetailsActivity.this,OtherProduct,VendorDetailsActivity.this);
                            recyclerView_more.setAdapter(moreProductsAdapter);
                        }

                        //products details
                        Product_imagList=response.body().getResult().getAutoPartProductDetails().getImages();
                        // With no images, the pager keeps its earlier adapter and gets no new page
                        // listener.
                        if (Product_imagList.size()>0)
                        {
                            product_imgAdapter=new ViewPager_ProductImgAdapter(VendorDetailsActivity.this,Product_imagList);
                            viewPager.setAdapter(product_imgAdapter);
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {

                                    // Every dot goes back to white, then only the selected page's
                                    // dot turns yellow, so exactly one is highlighted.
                                    for (int i = 0; i < dots.length; i++) {
                                        dots[i].setImageDrawable(ContextCompat.getDrawable(VendorDetailsActivity.this, R.drawable.white_circle));
                                    }
                                    dots[position].setImageDrawable(ContextCompat.getDrawable(VendorDetailsActivity.this, R.drawable.yellow_circle));
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                        }

                        //setting image timer
                        NUM_PAGES = Product_imagList.size();


                        // NUM_PAGES was just set from the image count; with 0 images every tick
                        // resets currentPage to 0 and asks for item 0. new Handler() binds to this
                        // thread's looper, the main thread where the callback runs, so the posted
                        // Runnable can move the pager.
                        final Handler handler = new Handler();

                        final Runnable Update = new Runnable() {
                            public void run() {
                                // For 3 images the ticks show items 0, 1 and 2. At the fourth tick
                                // currentPage is 3, so it wraps to 0 and the cycle repeats. The
                                // post-increment shows the current value and then advances it.
                                if (currentPage >= NUM_PAGES) {
                                    currentPage = 0;
                                }
                                viewPager.setCurrentItem(currentPage++, true);
                            }
                        };

                        // Timer runs on its own thread and cannot touch views, so each tick posts
                        // Update to the main-thread handler. The first tick comes after 3000 ms,
                        // then every 3000 ms. A reload replaces the timer of the product before.
                        if (swipeTimer != null) {
                            swipeTimer.cancel();
                        }
                        swipeTimer = new Timer();
                        swipeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, 3000, 3000);

                        // Rebuilds the dots for the new images in place of the old ones; with an
                        // empty list no dots remain.
                        displayProductImage(Product_imagList);

                        // Every field below is read from the same product details object of the
                        // answer.
                        String productName=response.body().getResult().getAutoPartProductDetails().getProductName();
                        String Part_no=response.body().getResult().getAutoPartProductDetails().getPartNumber();
                        String Veh_Make=response.body().getResult().getAutoPartProductDetails().getBrand();
                        String price=response.body().getResult().getAutoPartProductDetails().getMrpPrice();
                        String Productfit=response.body().getResult().getAutoPartProductDetails().getProductFit();
                        String Category=response.body().getResult().getAutoPartProductDetails().getSubCategoryName();
                        String ReturnPolicy=response.body().getResult().getAutoPartProductDetails().getReturnPolicy();
                        String Warranty=response.body().getResult().getAutoPartProductDetails().getWarranty();
                        // These are final because the click listeners below capture them.
                        final String Owner_name=response.body().getResult().getAutoPartProductDetails().getOwnerName();
                        final String Owner_no=response.body().getResult().getAutoPartProductDetails().getShopOwnerNumber();
                        final String Chat_id = response.body().getResult().getAutoPartProductDetails().getChatId();

                        Product_warranty.setText(Warranty);
                        Return_policy.setText(ReturnPolicy);
                        Vendor_name.setText(Owner_name);

                        // Brand, part number and fit each fall back to "Not Available" when empty.
                        if(!Veh_Make.isEmpty()) {
                            Product_Brand.setText(Veh_Make);
                        }
                        else {
                            Product_Brand.setText("Not Available");
                        }

                        if(!Part_no.isEmpty()) {
                            Product_No.setText(Part_no);
                        }
                        else {
                            Product_No.setText("Not Available");
                        }


                        Product_Name.setText(productName);
                        // The toolbar switches to the product name from the answer, replacing the
                        // intent's name or the shop name.
                        title.setText(productName);

                        // An empty price shows "Call for price".
                        if(!price.isEmpty()) {
                            Product_Price.setText(price);
                        }
                        else {
                            Product_Price.setText("Call for price");
                        }

                        Product_category.setText(Category);

                        if(!Productfit.isEmpty()) {
                            Product_details.setText(Productfit);
                        }
                        else {
                            Product_details.setText("Not Available");
                        }

                        // Fixed text, whatever the answer holds.
                        Vehicle_Type.setText("Suitable for all make & models");

                        Contact_seller.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves placing the call to the user.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + Owner_no));
                                startActivity(intent);
                            }
                        });
                        Chat_seller.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent chat_intent =new Intent(VendorDetailsActivity.this, ChatActivity.class);
                                // ChatActivity receives the chat id, the "AutoParts" type and the
                                // owner name to display, and the seller to write to.
                                chat_intent.putExtra("ChatId", Chat_id);
                                chat_intent.putExtra("type", "AutoParts");
                                chat_intent.putExtra("ChatUserName", Owner_name);
                                chat_intent.putExtra("Creation_buy", SellerId);
                                startActivity(chat_intent);
                            }
                        });

                    }
                    else {
                        // Only the not-found image is shown; Linear_Main and the earlier contents
                        // are left as they were.
                        NoData.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                // The no-data panel shown before the request stays up, and the toast reports a
                // network problem.
                Log.e("failure",":"+t);
                Toast.makeText(VendorDetailsActivity.this, R.string.network, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Clears the old dots and adds one 15 by 15 pixel dot per image, with 8 pixel gaps on each
     * side, marking the first as current. With an empty list the array has no element 0, so the
     * dots[0] line throws and the catch leaves the panel empty.
     */
    public void displayProductImage(ArrayList<Image> slider_data) {
        try {
            // remove any images from dots if any
            if (slider_dots.getChildCount() > 0){
                slider_dots.removeAllViews();
            }

            // add one dot per image to slider_dots linearlayout
            dots = new ImageView[slider_data.size()];
            for (int i = 0; i < slider_data.size(); i++) {
                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.white_circle));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15); //(width, height)
                params.setMargins(8, 0, 8, 0); //(left, top, right, bottom)
                slider_dots.addView(dots[i], params);
            }
            dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.yellow_circle));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called by MoreProductsAdapter with the picked item's ids. A null or empty seller id does
     * nothing; otherwise the no-data panel shows and the page reloads with the new ids and the
     * same user.
     */
    @Override
    public void addData(String ProductId,String SellerId) {
        More_ProductId=ProductId;
        More_SellerId=SellerId;

        Log.e("More_Procuct_id",":"+ More_ProductId+"\nSellerId"+ More_SellerId);

        if (More_SellerId != null && !More_SellerId.isEmpty())
        {
            Liner_NoData.setVisibility(View.VISIBLE);
            GetProductDetails(More_ProductId,More_SellerId,UserId);

        }

    }

    /**
     * Shown over the chat button with a title and description from string resources. onResume
     * calls it only while the firstrun flag is set.
     */
    private void TabTarget()
    {
        TapTargetView.showFor(this,
                TapTarget.forView(Chat_seller, getString(R.string.FabTarget_chat), getString(R.string.FabTarget_chat2))
                    
                        .outerCircleColor(R.color.yellow)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)   // Specify a color for the target circle
                        .titleTextSize(20)
                        .titleTextColor(R.color.white)      // Specify the color of the title text
                        .descriptionTextSize(10)
                        .descriptionTextColor(R.color.light_black)  // Specify the color of the description text
                        .textColor(R.color.light_black)            // Specify a color for both the title and description text
                        .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                        .dimColor(R.color.light_black)            // If set, will dim behind the view with 30% opacity of the given color
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(40),
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);      // This call is optional

                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag defaults to true, so the hint appears on the first resume. commit writes false
        // synchronously before the hint is shown, so later resumes and recreated screens skip it.
        if (prefs.getBoolean("firstrun", true)) {
            prefs.edit().putBoolean("firstrun", false).commit();
            TabTarget();
        }


    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, so the timer no longer posts pager moves after the activity is
        // gone.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }
}
