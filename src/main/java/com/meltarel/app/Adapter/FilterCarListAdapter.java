/*
 * Shows filtered vehicle listings as RecyclerView cards and opens a details screen when a card's
 * details area is tapped. The constructor resolves one currency label from the stored country
 * code, and every bound row shows that same label beside its price. Binding copies the listing's
 * text fields into the row, loads the vehicle image with Glide and picks between the like and
 * unlike icons. The click handler looks the vehicle up by the holder's current position and passes
 * its details id to BuyDetailsActivity under the "VehicleId" extra.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.Buy_Module.BuyDetailsActivity;
import com.meltarel.app.Activity.Buy_Module.CarListActivity;
import com.meltarel.app.R;
import com.meltarel.app.Response.FilterVehicleDatum;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;

public class FilterCarListAdapter extends RecyclerView.Adapter<FilterCarListAdapter.MyViewHolder> {

    private Context mcontext;
    /**
     * Replaced in the constructor by the caller's own list object, not a copy, so rows and clicks
     * read whatever that list holds at the time.
     */
    private ArrayList<FilterVehicleDatum> FilterList = new ArrayList<>();

    /**
     * Stays empty if currency resolution in the constructor throws, in which case rows show a
     * blank currency label.
     */
    String currency = "";

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView Title;
        ImageView CarImage,Like_Car,Unlike_car;
        TextView Price;
        TextView Car_description;
        TextView Location;
        TextView Date;
        LinearLayout Linear_details;
        TextView CarModel,tv_currency;
        TextView Model_year,Car_fuel;
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.cardView);
            tv_currency = view.findViewById(R.id.tv_currency);
            Linear_details = view.findViewById(R.id.Linear_details);
            Title = view.findViewById(R.id.Text_title);
            Car_description = view.findViewById(R.id.Text_Car_description);
            CarModel = view.findViewById(R.id.Car_Model);
            Car_fuel = view.findViewById(R.id.Car_fuel);
            Model_year = view.findViewById(R.id.year);
            Location = view.findViewById(R.id.Text_location);
            Date = view.findViewById(R.id.Text_date);
            Price = view.findViewById(R.id.Text_Price);
            CarImage = view.findViewById(R.id.Image_car);
            Like_Car = view.findViewById(R.id.Like);
            Unlike_car = view.findViewById(R.id.Unlike);

            // Only the details area opens the listing; taps elsewhere on the card are not handled
            // here.
            Linear_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition maps the tapped holder back to its current row in
                    // FilterList, so a recycled holder opens the vehicle it now shows.
                    String VehicleId = FilterList.get(getLayoutPosition()).getVehicleDetailsId();
                    Intent intent = new Intent(mcontext, BuyDetailsActivity.class);
                    intent.putExtra("VehicleId", VehicleId);
                    mcontext.startActivity(intent);
                }
            });
        }
    }

    public FilterCarListAdapter(CarListActivity carListActivity, ArrayList<FilterVehicleDatum> filter_data) {
        this.mcontext = carListActivity;
        this.FilterList = filter_data;

        try {
            String code = PreferenceUtil.getCountryCode(carListActivity);
            // The match ignores case, so a stored "gh" also selects the Ghana label; any code
            // other than GH, NG or US falls through to the Nigeria label.
            if (code.equalsIgnoreCase("GH")) {
                currency = mcontext.getResources().getString(R.string.ghana_currency);
            } else if (code.equalsIgnoreCase("NG")) {
                currency = mcontext.getResources().getString(R.string.nigeria_currency);
            } else if (code.equalsIgnoreCase("US")) {
                currency = mcontext.getResources().getString(R.string.us_currency);
            } else {
                currency = mcontext.getResources().getString(R.string.nigeria_currency);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.buy_list_2, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {

        String car_model = FilterList.get(i).getVehicleModelName();
        String vehicle_title = FilterList.get(i).getVehicleTypeName();
        String city = FilterList.get(i).getCityName();
        String state = FilterList.get(i).getStateName();

        myViewHolder.Title.setText(vehicle_title);
        // The price text is shown as received; the currency symbol sits in its own view, set at
        // the end of binding.
        myViewHolder.Price.setText(FilterList.get(i).getVehiclePrice());
        // City and state are joined with a comma, so a city "Lagos" and state "Lagos" show as
        // "Lagos, Lagos".
        myViewHolder.Location.setText(city+", "+state);
        myViewHolder.CarModel.setText(car_model);
        myViewHolder.Car_fuel.setText(FilterList.get(i).getFuelTypeName());

        String model_year=FilterList.get(i).getModelYear();
        // A model year of "No", in any case, hides the year view instead of showing it.
        if (model_year.equalsIgnoreCase("No")){
            myViewHolder.Model_year.setVisibility(View.GONE);
        }else {
            // recycled holders may have been hidden by a previous item
            myViewHolder.Model_year.setVisibility(View.VISIBLE);
            // Two trailing spaces are appended, so "2015" is shown as "2015  ".
            myViewHolder.Model_year.setText(FilterList.get(i).getModelYear()+"  ");
        }

        Log.e("Model_detail",":"+FilterList.get(i).getModelYear());

        myViewHolder.Car_description.setText(FilterList.get(i).getVehicleDescription());

        String creation_date = FilterList.get(i).getCreationDate();
        myViewHolder.Date.setText(creation_date);
        String car_image = FilterList.get(i).getVehicleImage();
        Glide.with(mcontext).load(car_image).into(myViewHolder.CarImage);
        String likes = FilterList.get(i).getVehicleLikes();
        // Both icons get an explicit visibility on every bind, so a recycled holder never keeps
        // the previous item's like state; "NO" in any case shows the unlike icon, and any other
        // value shows the like icon.
        if (likes.equalsIgnoreCase("NO")) {
            myViewHolder.Unlike_car.setVisibility(View.VISIBLE);
            myViewHolder.Like_Car.setVisibility(View.GONE);
        } else {
            myViewHolder.Like_Car.setVisibility(View.VISIBLE);
            myViewHolder.Unlike_car.setVisibility(View.GONE);
        }

        try {
            myViewHolder.tv_currency.setText(currency);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return FilterList.size();
    }
}
