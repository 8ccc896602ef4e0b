/*
 * Lists vehicle brands by name for the buy flow and opens the car list for a tapped brand. Each
 * row shows the vehicle type name from mbrandList. The whole card is the tap target, and the
 * tapped item's vehicle type id goes to CarListActivity as BrandId.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Activity.Buy_Module.BrandActivity;
import com.meltarel.app.Activity.Buy_Module.CarListActivity;
import com.meltarel.app.R;
import com.meltarel.app.Response.VehicleTypeDatum;

import java.util.ArrayList;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.MyViewHolder> {

    private Context context;
    ArrayList<VehicleTypeDatum>  mbrandList;

    /**
     * Only a BrandActivity can be passed as the context that later starts the car list screen.
     */
    public BrandAdapter(BrandActivity brandActivity, ArrayList<VehicleTypeDatum> mBrandList) {
        this.context = brandActivity;
        this.mbrandList = mBrandList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Only the name is bound here; the card's listener is attached once, when the holder is
        // created.
        myViewHolder.text_brand.setText(mbrandList.get(position).getVehicleTypeName());

    }

    @Override
    public int getItemCount() {
        return mbrandList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text_brand;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.Card_brand);
            text_brand = itemView.findViewById(R.id.Brand_name);
            // The listener sits on the card, so a tap anywhere on the card, the name included,
            // opens the car list.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition picks the item at tap time, so the brand sent matches the
                    // row currently on screen.
                    String SubId = mbrandList.get(getLayoutPosition()).getVehicleTypeId();
                    Intent intent = new Intent(context, CarListActivity.class);
                    intent.putExtra("BrandId", SubId);
                    context.startActivity(intent);
                }
            });
        }
    }
}
