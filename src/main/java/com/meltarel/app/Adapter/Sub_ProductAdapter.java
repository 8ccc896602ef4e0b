/*
 * Shows the auto-part products of one list screen as cards with image, name, category and brand.
 * onBindViewHolder fills each recycled row from mProductList and loads the product image through
 * Glide. Tapping anywhere on a row opens the vendor screen with that product's id.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.Autoparts.AutoProductListActivity;
import com.meltarel.app.Activity.Autoparts.Auto_parts_vendor_Activity;
import com.meltarel.app.R;
import com.meltarel.app.Response.AutoPartProdDatum;
import com.meltarel.app.utility.Constants;

import java.util.ArrayList;

public class Sub_ProductAdapter extends RecyclerView.Adapter<Sub_ProductAdapter.MyViewHolder> {
    private Context mcontext;
    /**
     * Held by reference, not copied, so the size and items seen here follow the list the activity
     * passed in.
     */
    private ArrayList<AutoPartProdDatum> mProductList;
    public Sub_ProductAdapter(AutoProductListActivity autoProductListActivity, ArrayList<AutoPartProdDatum> product_list) {
        this.mcontext =autoProductListActivity ;
        this.mProductList = product_list;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_product_layout,parent,false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String products_image = mProductList.get(position).getProdImage();
        // Glide is only called for a non-empty URL; a null or empty one goes straight to the
        // fallback drawable, so every bind sets the image.
        if (products_image !=null && !products_image.isEmpty()){
            Glide.with(mcontext).load(products_image).placeholder(R.drawable.no_image_found).into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.no_image_found); // not a recycled row's image
        }
        holder.ProductName.setText(mProductList.get(position).getProductName());
        holder.Product_price.setText(mProductList.get(position).getCategoryName());
        holder.Product_brand.setText(mProductList.get(position).getBrand());

    }
    @Override
    public int getItemCount() {
        // RecyclerView calls getItemCount often, so this log line prints on every layout pass.
        Log.e("Adapter_size",":"+mProductList.size());
        return mProductList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imageView;
        TextView ProductName,Product_price,Product_brand;

        public MyViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            imageView = itemView.findViewById(R.id.Product_logo);
            ProductName = itemView.findViewById(R.id.Product_name);
            Product_brand = itemView.findViewById(R.id.Shop_Brand);
            Product_price = itemView.findViewById(R.id.Product_price);
            // The listener is on the whole row view, not only the card. getLayoutPosition picks
            // the row's current item at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String productId = mProductList.get(getLayoutPosition()).getProductId();
                    Intent intent = new Intent(mcontext, Auto_parts_vendor_Activity.class);
                    // The receiving screen reads the product id under the PRODUCT_ID key.
                    intent.putExtra(Constants.PreferenceConstants.PRODUCT_ID,productId);
                    mcontext.startActivity(intent);

                }
            });
        }
    }
}
