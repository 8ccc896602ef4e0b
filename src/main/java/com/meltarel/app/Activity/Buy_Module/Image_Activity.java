/*
 * Shows a vehicle's photos full-screen in a swipeable pager, with a row of dots that marks the
 * current photo and a pinch gesture that scales the pager. On creation it reads the vehicle and
 * user ids from preferences. When the network is up, it asks the server for that vehicle's
 * details, and the image list in the reply feeds both the pager adapter and the dot row.
 * displayProductImage rebuilds the dot array, and the page listener reads it, so both must work
 * from the same list. One field keeps the scale factor across gestures, and the factor is applied
 * to the pager as a whole.
 */
package com.meltarel.app.Activity.Buy_Module;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.meltarel.app.ApiEndPoints.ApiService;
import com.meltarel.app.R;
import com.meltarel.app.Response.ResponseClass;
import com.meltarel.app.Response.VehicleImage;
import com.meltarel.app.Services.KeyGenerationClass;
import com.meltarel.app.Services.Networkstate;
import com.meltarel.app.Services.WebServiceURL;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Image_Activity extends AppCompatActivity {
    LinearLayout slider_dots;
    private ImageView[] dots;
    ViewPager viewPager;
    ViewPagerAdapter_Zoom viewPagerAdapter_zoom;
    String Vehicle_id="";
    String UserId="";
    /**
     * Holds the list from the latest successful reply; the page listener reads its size to know
     * how many dots to reset.
     */
    ArrayList<VehicleImage> Car_Image;
    ArrayList<VehicleImage> image_list;
    FrameLayout frameLayout;
    ImageView imageView;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Cumulative pinch scale, starting at 1 (unscaled); ScaleListener keeps it between 0.1 and 10.
     */
    private float mScaleFactor = 1.f;
    ApiService apiService = ApiService.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_);
        // Every touch the screen receives is forwarded to this detector, so it has to exist
        // before the first touch arrives.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        // The vehicle to show is read from preferences rather than from the starting intent.
        Vehicle_id = PreferenceUtil.getVehicleDetailId(this);
        UserId=PreferenceUtil.getUserId(this);
        viewPager = findViewById(R.id.viewPager_images);
        slider_dots = findViewById(R.id.SliderDots_images);
        imageView=findViewById(R.id.Image_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Without a network only a toast is shown; the pager gets no adapter and the dot row stays
        // empty.
        if (Networkstate.isNetworkAvailable(this)) {
            // The array order is fixed: user id, data type, vehicle id, country code. getCarDetail
            // reads indexes 0 to 2 and reads the country code from preferences again instead of
            // using index 3.
            String[] data = new String[]{UserId,"single",Vehicle_id, PreferenceUtil.getCountryCode(this)};
            getCarDetail(data);
        } else {
            Toast.makeText(this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
        }


    }


    /**
     * Sends the vehicle-detail request asynchronously with the key and date headers. On a reply
     * with success 1 it builds the pager and dots from the reply's image list. A reply with no
     * body or another success value changes nothing on screen.
     */
    private void getCarDetail(String[] data) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Apikey", KeyGenerationClass.getEncryptedKey());
        headers.put("Apidate", KeyGenerationClass.getDate());

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", data[0]);
        params.put("data_type", data[1]);
        params.put("vehicle_details_id",data[2]);
        params.put("country_code",PreferenceUtil.getCountryCode(this));

        Call<ResponseClass> call =apiService.createFactoryApi().getDisplayBuyVehicle(
                headers,params);
        // enqueue runs the request off the main thread and delivers onResponse and onFailure back
        // on it, so the views can be touched directly here.
        call.enqueue(new Callback<ResponseClass>() {
            @Override
            public void onResponse(Call<ResponseClass> call, Response<ResponseClass> response) {
                if (response.body()!=null) {
                    int success = response.body().getSuccess();
                    if (success == 1) {
                        Car_Image = response.body().getResult().getBuyvehicledetail().getVehicleImages();
                        Log.e("Activity_image", ":" + Car_Image);
                        // A new adapter replaces any previous one, so a repeat reply shows only
                        // the new list.
                        viewPagerAdapter_zoom = new ViewPagerAdapter_Zoom(Image_Activity.this, Car_Image);
                        viewPager.setAdapter(viewPagerAdapter_zoom);
                        // Each successful reply adds one more listener to the pager.
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Resets every dot to white, then marks the selected one yellow.
                                // For example, moving to page 2 of 4 paints dots 0, 1 and 3 white
                                // and dot 2 yellow. This depends on dots having one entry per
                                // image, which displayProductImage sets up.
                                for (int i = 0; i < Car_Image.size(); i++) {
                                    dots[i].setImageDrawable(ContextCompat.getDrawable(Image_Activity.this, R.drawable.white_circle));
                                }
                                dots[position].setImageDrawable(ContextCompat.getDrawable(Image_Activity.this, R.drawable.yellow_circle));
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                        // Builds the dot row that the listener above reads; it runs on this thread
                        // before any swipe can select a page.
                        displayProductImage(Car_Image);

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseClass> call, Throwable t) {
                // A network or parse failure shows the same toast as the offline case and leaves
                // the screen as it is.
                Toast.makeText(Image_Activity.this, "Please Check Your Network Connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Blocking variant of the same request. doInBackground posts three form fields through
     * WebServiceURL.BuyCarList off the main thread. onPostExecute parses the JSON with Gson and
     * builds the pager and dots the same way getCarDetail does. No country code is sent.
     */
    public class GetCarDetail extends AsyncTask<String, String, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... strings) {

            WebServiceURL servicehandler = new WebServiceURL();
            List<NameValuePair> nameValuePairs = new ArrayList<>();

            // Reads the same array layout as getCarDetail, indexes 0 to 2.
            nameValuePairs.add(new BasicNameValuePair("user_id",strings[0]));
            nameValuePairs.add(new BasicNameValuePair("data_type",strings[1]));
            nameValuePairs.add(new BasicNameValuePair("vehicle_details_id",strings[2]));

            return servicehandler.BuyCarList(nameValuePairs);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // A null result, a parse error or a null result object all throw inside this block and
            // are only printed, leaving the screen unchanged.
            try {
                String response = jsonObject.toString();
                Gson gson = new Gson();
                ResponseClass rc = gson.fromJson(response, ResponseClass.class);
                if (rc.getSuccess()==1) {
                    Car_Image=rc.getResult().getBuyvehicledetail().getVehicleImages();
                    Log.e("Activity_image", ":" + Car_Image);
                    viewPagerAdapter_zoom = new ViewPagerAdapter_Zoom(Image_Activity.this, Car_Image);
                    viewPager.setAdapter(viewPagerAdapter_zoom);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            for (int i = 0; i < Car_Image.size(); i++) {
                                dots[i].setImageDrawable(ContextCompat.getDrawable(Image_Activity.this, R.drawable.white_circle));
                            }
                            dots[position].setImageDrawable(ContextCompat.getDrawable(Image_Activity.this, R.drawable.yellow_circle));
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    displayProductImage(Car_Image);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Rebuilds the dot row from scratch. Old dots are removed, and one white 15 by 15 pixel dot
     * with 8 pixel side margins is added per image. The first dot is then made yellow to match
     * page 0. For three images the row holds 3 dots, each taking 31 pixels of width including
     * margins.
     */
    public void displayProductImage(ArrayList<VehicleImage> slider_data) {
        try {
            // Removing the old dots first keeps the row from growing when a reply repeats.
            if (slider_dots.getChildCount() > 0)
                slider_dots.removeAllViews();
            // The array is replaced, not reused, so its length matches the list just passed in,
            // which the page listener indexes.
            dots = new ImageView[slider_data.size()];
            for (int i = 0; i < slider_data.size(); i++) {
                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.white_circle));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
                params.setMargins(8, 0, 8, 0);

                slider_dots.addView(dots[i], params);
            }

            // With an empty list there is no dot 0; the exception is caught below and the row
            // simply stays empty.
            dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.yellow_circle));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

@Override
public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    // The detector sees every touch before the views do, so a pinch on the photo scales it and the
    // pager still pages.
    scaleGestureDetector.onTouchEvent(motionEvent);
    return super.dispatchTouchEvent(motionEvent);
}

    /**
     * Turns pinch gestures into a scale for the whole pager, not for the single image on the
     * current page.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // The detector reports the change since the last event, so multiplying builds up the
            // total; for example, 1.0 then 1.2 then 1.5 gives 1.8.
            mScaleFactor *= scaleGestureDetector.getScaleFactor();
            // Clamps the total to the range 0.1 to 10: a total of 12 becomes 10, and 0.05 becomes
            // 0.1.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.f));
            viewPager.setScaleX(mScaleFactor);
            viewPager.setScaleY(mScaleFactor);
            // Returning true tells the detector the event was used, so the next factor is measured
            // from this point.
            return true;
        }
    }
}
