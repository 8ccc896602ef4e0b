/*
 * Binds a list of vehicle search results into car cards and opens a detail screen when a card is
 * tapped. The constructor picks a currency label once from the stored country code, and every
 * bound row reuses that label. onBindViewHolder fills text, image and like state from one
 * AdvancedVehicleDatum. It sets each view on both branches, so a recycled card does not keep
 * values from an earlier row. Tapping a card sends the vehicle's details id to BuyDetailsActivity.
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
import com.meltarel.app.Activity.Buy_Module.Advance_CarList;
import com.meltarel.app.Activity.Buy_Module.BuyDetailsActivity;
import com.meltarel.app.R;
import com.meltarel.app.Response.AdvancedVehicleDatum;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;

public class AdvanceFilterAdapter extends  RecyclerView.Adapter<AdvanceFilterAdapter.MyViewHolder>  {
   private ArrayList<AdvancedVehicleDatum> mVehicleList;
    private Context mcontext;
   String location,address;
    String currency="";
    public AdvanceFilterAdapter(Advance_CarList advanceCarList, ArrayList<AdvancedVehicleDatum> filteredArrayList) {
        this.mcontext=advanceCarList;
        this.mVehicleList= filteredArrayList;
        Log.e("Adapter",":"+mVehicleList.size());

        // GH, NG and US each map to their own currency string, compared ignoring case, and any
        // other code falls back to the Nigerian string. If anything here throws, the exception is
        // printed and currency stays the empty string.
        try {
            String countryCode= PreferenceUtil.getCountryCode(mcontext);

            if(countryCode.equalsIgnoreCase("GH")){
                currency=mcontext.getResources().getString(R.string.ghana_currency);

            }else if(countryCode.equalsIgnoreCase("NG")){
                currency=mcontext.getResources().getString(R.string.nigeria_currency);

            }else if(countryCode.equalsIgnoreCase("US")){
                currency=mcontext.getResources().getString(R.string.us_currency);

            }else {
                currency=mcontext.getResources().getString(R.string.nigeria_currency);

            }

        }catch (Exception e ){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row's layout params apply while
        // RecyclerView does the attaching itself.
        View view= LayoutInflater.from(mcontext).inflate(R.layout.buy_list_2,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {


        String VehicleModel= mVehicleList.get(i).getVehicleModelName();
        String VehicleType= mVehicleList.get(i).getVehicleTypeName();
        myViewHolder.Title.setText(VehicleType);
        myViewHolder.Price.setText(mVehicleList.get(i).getVehiclePrice());
        String Color= mVehicleList.get(i).getVehicleColor();
        // An empty color hides the field. Otherwise the field is made visible again, since a
        // recycled card may have been hidden.
        if(Color.isEmpty()){
            myViewHolder.color.setVisibility(View.GONE);

        }else {
            myViewHolder.color.setVisibility(View.VISIBLE);
            myViewHolder.color.setText(Color);
        }
        // The location is shown first, with the user's address as the fallback. When both are
        // empty, the explicit empty text clears what a recycled card showed.
        location=  mVehicleList.get(i).getLocation();
        if(!location.isEmpty()){
            myViewHolder.Location.setText(location);  // set address
        }
        else {
            address=  mVehicleList.get(i).getUserAddress();
            if(!address.isEmpty()){
                myViewHolder.Location.setText(address);
            } else {
                myViewHolder.Location.setText("");
            }
        }

        myViewHolder.CarModel.setText(VehicleModel);
        myViewHolder.Car_fuel.setText(mVehicleList.get(i).getFuelTypeName());
        myViewHolder.Reg_year.setText(mVehicleList.get(i).getRegistrationYear());
        myViewHolder.Car_description.setText(mVehicleList.get(i).getVehicleDescription());

        // Date
        String creationDate=  mVehicleList.get(i).getCreationDate();
        // Only the text before the first space is kept, so a date-and-time value shows just its
        // date part. A value with no space is shown whole.
        String[] parts = creationDate.split(" ");
        myViewHolder.Date.setText(parts[0]);

        String VehImage= mVehicleList.get(i).getVehicleImage();
        // Glide loads the image asynchronously and replaces whatever the recycled ImageView
        // showed.
        Glide.with(mcontext).load(VehImage).into( myViewHolder.CarImage);


        // vehicle like
        String like= mVehicleList.get(i).getVehicleLikes();
        // Only "NO", in any letter case, shows the unliked icon. Every other value, including an
        // empty one, shows the liked icon. One icon is always hidden so the two never show
        // together.
        if(like.equalsIgnoreCase("NO")){
            myViewHolder.Unlike_car.setVisibility(View.VISIBLE);
            myViewHolder.Like_Car.setVisibility(View.GONE);
        }else {
            myViewHolder.Like_Car.setVisibility(View.VISIBLE);
            myViewHolder.Unlike_car.setVisibility(View.GONE);
        }

        try {
            // The currency label comes from the constructor, so it is the same for every row.
            myViewHolder.tv_currency.setText(currency);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mVehicleList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView Title,Date,Price, Car_description,CarModel,Reg_year,Location,Car_fuel,tv_currency,color;
        ImageView CarImage,Like_Car,Unlike_car;
        LinearLayout Linear_details;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView=itemView.findViewById(R.id.Card_view);
            tv_currency=itemView.findViewById(R.id.tv_currency);
            Linear_details=itemView.findViewById(R.id.Linear_details);
            Title=itemView.findViewById(R.id.Text_title);
            Car_description=itemView.findViewById(R.id.Text_Car_description);
            CarModel=itemView.findViewById(R.id.Car_Model);
            Car_fuel=itemView.findViewById(R.id.Car_fuel);
            Reg_year=itemView.findViewById(R.id.year);
            Location=itemView.findViewById(R.id.Text_location);
            Date=itemView.findViewById(R.id.Text_date);
            Price=itemView.findViewById(R.id.Text_Price);
            CarImage=itemView.findViewById(R.id.Image_car);
            Like_Car=itemView.findViewById(R.id.Like);
            Unlike_car=itemView.findViewById(R.id.Unlike);
            color=itemView.findViewById(R.id.Text_color);


            // The position is read at tap time, so the id matches the row the card currently
            // shows. The intent carries the id under VehicleId and the extra Type with the value
            // "Adapter".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
              final String VehicleId= mVehicleList.get(getLayoutPosition()).getVehicleDetailsId();
            Intent intent=new Intent(mcontext,BuyDetailsActivity.class);
                    intent.putExtra("Type","Adapter");
                    intent.putExtra("VehicleId",VehicleId);
                    mcontext.startActivity(intent);
                }
            });



        }
    }
}
