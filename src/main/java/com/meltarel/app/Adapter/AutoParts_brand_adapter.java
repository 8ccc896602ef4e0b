/*
 * Shows vehicle brands as image tiles and opens the model list for the tapped brand. Each row
 * binds only the brand image from mBrandList through Glide, with car_loading shown while it loads.
 * Tapping the image passes that brand's vehicle type id to Auto_parts_ModelActivity under the key
 * Vehicle_Model.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.Autoparts.Auto_parts_ModelActivity;
import com.meltarel.app.R;
import com.meltarel.app.Response.VehicleTypeDatum;

import java.util.ArrayList;

public class AutoParts_brand_adapter extends RecyclerView.Adapter<AutoParts_brand_adapter.MyViewHolder> {

    private ArrayList<VehicleTypeDatum> mBrandList;
    private Context mcontext;

    public AutoParts_brand_adapter(Context mcontext, ArrayList<VehicleTypeDatum> mBrandList) {
        this.mBrandList = mBrandList;
        this.mcontext = mcontext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.auto_brands_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The image URL comes straight from the item; position indexes mBrandList, whose size is
        // the item count.
        String imageRetrieved = mBrandList.get(position).getImage();
        Glide.with(mcontext)
                .load(imageRetrieved)
                .placeholder(R.drawable.car_loading)
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return mBrandList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.Image_car);
            // Only the image is clickable; the listener is attached once per holder and reads the
            // current layout position at tap time.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String SubId = mBrandList.get(getLayoutPosition()).getVehicleTypeId();
                    Intent intent = new Intent(mcontext, Auto_parts_ModelActivity.class);
                    // The value is a vehicle type id even though the extra key is Vehicle_Model.
                    intent.putExtra("Vehicle_Model", SubId);
                    mcontext.startActivity(intent);
                }
            });
        }
    }
}
