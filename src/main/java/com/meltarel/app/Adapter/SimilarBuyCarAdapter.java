/*
 * Lists vehicles similar to the one on the buy-details screen, each with model name, price, a
 * currency label and an image. The currency label is picked once in the constructor from the
 * stored country code and is shown on every row. Tapping a row's image sends that vehicle's detail
 * id back to the host through the Similerdetails callback.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.Buy_Module.BuyDetailsActivity;
import com.meltarel.app.R;
import com.meltarel.app.Response.SimilarVehicleDatum;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SimilarBuyCarAdapter extends RecyclerView.Adapter<SimilarBuyCarAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference and read at bind and click time, so it must stay in step with what the
     * RecyclerView was last told.
     */
    ArrayList<SimilarVehicleDatum> mSimilarList;
    /**
     * One map is reused for every tap: the "DetailId" key is overwritten each time and the same
     * map instance goes to the callback.
     */
    HashMap<String,String> details_map=new HashMap<>();
    Similerdetails similerdetails;
    /**
     * Stays "" if the country lookup throws, for example when the stored code is null and
     * equalsIgnoreCase is called on it.
     */
    String currency="";
    /**
     * The first activity serves as the Context and the third as the Similerdetails callback.
     */
    public SimilarBuyCarAdapter(BuyDetailsActivity buyDetailsActivity, ArrayList<SimilarVehicleDatum> results, BuyDetailsActivity detailsActivity) {
        this.context = buyDetailsActivity;
        this.mSimilarList = results;
        this.similerdetails=detailsActivity;
        try {
            String countryCode = PreferenceUtil.getCountryCode(buyDetailsActivity);
            // GH, NG and US each get their own currency string; any other code falls back to the
            // Nigerian one.
            if (countryCode.equalsIgnoreCase("GH")) {
                currency = context.getResources().getString(R.string.ghana_currency);
            } else if (countryCode.equalsIgnoreCase("NG")) {
                currency = context.getResources().getString(R.string.nigeria_currency);
            }else if (countryCode.equalsIgnoreCase("US")) {
                currency = context.getResources().getString(R.string.us_currency);
            }
            else {
                currency = context.getResources().getString(R.string.nigeria_currency);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.buy_similar,viewGroup,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.textView.setText(mSimilarList.get(i).getVehicleModelName());
        myViewHolder.text_price.setText(mSimilarList.get(i).getVehiclePrice());

        String imgUrl = mSimilarList.get(i).getVehicleImage();
        // Removes every "/thumb" in the URL, so ".../thumb/car.jpg" loads ".../car.jpg".
        imgUrl = imgUrl.replace("/thumb", "");
        Glide.with(context).load(imgUrl).into(myViewHolder.Car_image);
        try {

                myViewHolder.tv_currency.setText(currency);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mSimilarList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView,text_price,tv_currency;
        ImageView Car_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.Text_title);
            tv_currency=itemView.findViewById(R.id.tv_currency);
            Car_image=itemView.findViewById(R.id.Image_car);
            text_price=itemView.findViewById(R.id.Text_Brnad_name);
            Car_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String details_id=mSimilarList.get(getLayoutPosition()).getVehicleDetailsId();
                    details_map.put("DetailId",details_id);
                    similerdetails.addDetails(details_map);
                }
            });
        }
    }
    /**
     * Implemented by the host screen, which receives a map holding the tapped vehicle's
     * "DetailId".
     */
    public interface Similerdetails {
        void addDetails(HashMap<String,String> details_id);
    }
}
