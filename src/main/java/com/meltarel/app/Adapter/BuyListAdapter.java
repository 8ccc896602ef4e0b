/*
 * Shows vehicles for sale as cards with title, price, currency label, model, fuel, year, colour,
 * location, date, description and image, and lets the user like, unlike or open a vehicle. The
 * currency string is chosen once in the constructor from the stored country code and reused for
 * every row. Like and unlike taps swap the two like icons at once and hand the vehicle id to the
 * AddDetail listener, the owning BuyFragment. Taps on the details area or the image open
 * BuyDetailsActivity for that vehicle.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.Buy_Module.BuyDetailsActivity;
import com.meltarel.app.Fragment.BuyFragment;
import com.meltarel.app.R;
import com.meltarel.app.Response.BuyVehicleDatum;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class BuyListAdapter extends RecyclerView.Adapter<BuyListAdapter.MyviewHolder> {

    private ArrayList<BuyVehicleDatum> mCarList;
    private Context context;
    /**
     * One map shared by every like and unlike tap; the LikeId key is overwritten each time and the
     * same instance reaches the listener.
     */
    HashMap<String, String> likeIds = new HashMap<>();
    BuyListAdapter.AddDetail addDetail;
    String Car_list;
    /**
     * Keeps its initial value if reading the country code or the strings throws, and every row
     * then shows that value as its currency label.
     */
    String currency="";

    public BuyListAdapter(FragmentActivity activity, ArrayList<BuyVehicleDatum> buyVehicleDatum, BuyFragment buyFragment) {
        this.context = activity;
        this.mCarList = buyVehicleDatum;
        this.addDetail = buyFragment;

        // GH, NG and US (any case) get their own currency strings; every other code falls back to
        // the Nigeria string, e.g. "KE" shows the same label as "NG". If the code is null,
        // equalsIgnoreCase throws and the catch leaves currency unchanged.
        try {
            String currentCountry = PreferenceUtil.getCountryCode(activity);
            if (currentCountry.equalsIgnoreCase("GH")) {
                currency = context.getResources().getString(R.string.ghana_currency);
            } else if (currentCountry.equalsIgnoreCase("NG")) {
                currency = context.getResources().getString(R.string.nigeria_currency);
            }else if (currentCountry.equalsIgnoreCase("US")) {
                currency = context.getResources().getString(R.string.us_currency);
            } else {
                currency = context.getResources().getString(R.string.nigeria_currency);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_list_2, parent, false);
        return new MyviewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyviewHolder myviewHolder, int i) {
        String model_name = mCarList.get(i).getVehicleModelName();
        myviewHolder.Title.setText(mCarList.get(i).getVehicleTypeName());
        myviewHolder.Price.setText(mCarList.get(i).getVehiclePrice());
        String locality = mCarList.get(i).getLocation();
        String CityName = mCarList.get(i).getCityName();
        String StateName = mCarList.get(i).getStateName();
        // The colour is trimmed before the check, so a value of only spaces hides the colour label
        // just as an empty one does.
        String Color_Car = mCarList.get(i).getVehicleColor().trim();
        if (Color_Car.isEmpty()) {
            myviewHolder.text_color.setVisibility(View.GONE);
        } else {
            myviewHolder.text_color.setVisibility(View.VISIBLE);
            myviewHolder.text_color.setText(Color_Car);
        }


        // A non-empty locality is shown as is; otherwise the label is built from city and state,
        // e.g. Ikeja and Lagos give "Ikeja, Lagos".
        if (!locality.isEmpty()) {
            myviewHolder.Location.setText(locality);
        } else {
            myviewHolder.Location.setText(CityName + ", " + StateName);
        }
        myviewHolder.CarModel.setText(model_name);
        myviewHolder.Car_fuel.setText(mCarList.get(i).getFuelTypeName());
        // The year label is hidden when the year field is "No" in any case; otherwise two spaces
        // follow the year, e.g. "2015  ".
        if (mCarList.get(i).getModelYear().equalsIgnoreCase("No")) {
            myviewHolder.Model_year.setVisibility(View.GONE);
        } else {
            myviewHolder.Model_year.setVisibility(View.VISIBLE);
            myviewHolder.Model_year.setText(mCarList.get(i).getModelYear() + "  ");
        }

        myviewHolder.Car_description.setText(mCarList.get(i).getVehicleDescription());
        myviewHolder.Date.setText(mCarList.get(i).getCreationDate());
        // Every "/thumb" segment is removed from the URL, e.g. .../uploads/thumb/car.jpg becomes
        // .../uploads/car.jpg.
        String mCarImage = mCarList.get(i).getVehicleImage().replace("/thumb", "");
        Glide.with(context)
                .load(mCarImage)
                .into(myviewHolder.CarImage);

        // Visibility is set both ways on every bind because holders are recycled; "NO" in any case
        // shows the Unlike icon, and any other value shows the Like icon.
        if (mCarList.get(i).getVehicleLikes().equalsIgnoreCase("NO")) {
            myviewHolder.Unlike_car.setVisibility(View.VISIBLE);
            myviewHolder.Like_Car.setVisibility(View.GONE);
        } else {
            myviewHolder.Like_Car.setVisibility(View.VISIBLE);
            myviewHolder.Unlike_car.setVisibility(View.GONE);
        }
        try {
            // The label is refreshed on each bind with the value chosen once in the constructor.
            myviewHolder.tv_currency.setText(currency);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return mCarList.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView Title, Car_description, CarModel, Location, Date, Model_year, Car_fuel, Price,tv_currency;
        ImageView CarImage, Like_Car, Unlike_car;
        LinearLayout Linear_Details;
        TextView text_color;
        CardView cardView;

        public MyviewHolder(View itemView) {
            super(itemView);

            cardView=itemView.findViewById(R.id.cardView);
            tv_currency=itemView.findViewById(R.id.tv_currency);
            Linear_Details = itemView.findViewById(R.id.Linear_details);
            Title = itemView.findViewById(R.id.Text_title);
            Car_description = itemView.findViewById(R.id.Text_Car_description);
            CarModel = itemView.findViewById(R.id.Car_Model);
            Car_fuel = itemView.findViewById(R.id.Car_fuel);
            Model_year = itemView.findViewById(R.id.year);
            Location = itemView.findViewById(R.id.Text_location);
            Date = itemView.findViewById(R.id.Text_date);
            Price = itemView.findViewById(R.id.Text_Price);
            CarImage = itemView.findViewById(R.id.Image_car);
            Like_Car = itemView.findViewById(R.id.Like);
            Unlike_car = itemView.findViewById(R.id.Unlike);
            text_color = itemView.findViewById(R.id.Text_color);
            // Tapping Like swaps the icons at once without changing mCarList, so a later rebind
            // shows the state from getVehicleLikes again; the listener learns of the tap through
            // DetailsLike.
            Like_Car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Like_Car.setVisibility(View.GONE);
                    Unlike_car.setVisibility(View.VISIBLE);
                    String LikeId = mCarList.get(getLayoutPosition()).getVehicleDetailsId();
                    likeIds.put("LikeId", LikeId);
                    addDetail.DetailsLike(likeIds);
                }
            });
            // Mirrors the Like handler, swapping the icons the other way and reporting through
            // DetailsUnlike.
            Unlike_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Like_Car.setVisibility(View.VISIBLE);
                    Unlike_car.setVisibility(View.GONE);
                    String LikeId = mCarList.get(getLayoutPosition()).getVehicleDetailsId();
                    likeIds.put("LikeId", LikeId);
                    addDetail.DetailsUnlike(likeIds);
                }
            });
            // The details area and the image both open the same details screen, passing the tapped
            // vehicle's id as VehicleId.
            Linear_Details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String VId = mCarList.get(getLayoutPosition()).getVehicleDetailsId();
                    Intent intent = new Intent(context, BuyDetailsActivity.class);
                    intent.putExtra("VehicleId", VId);
                    context.startActivity(intent);
                }
            });
            CarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String VId = mCarList.get(getLayoutPosition()).getVehicleDetailsId();
                    Intent intent = new Intent(context, BuyDetailsActivity.class);
                    intent.putExtra("VehicleId", VId);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Implemented by BuyFragment; each method receives the shared map with the tapped vehicle's id
     * under LikeId.
     */
    public interface AddDetail {
        void DetailsLike(HashMap<String, String> map);

        void DetailsUnlike(HashMap<String, String> map);
    }
}
