/*
 * Lists auto-part shops for a product, showing logo, company name and address. Each row has three
 * actions. Chat passes the shop's name, seller id and chat id to the host through ShopDetails.
 * Call opens the phone dialer with the owner's number. Tapping the card opens the shop's details
 * screen with its id, seller id and name. Each handler reads the shop at the row's current layout
 * position when tapped.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.Autoparts.Auto_parts_vendor_Activity;
import com.meltarel.app.Activity.Autoparts.VendorDetailsActivity;
import com.meltarel.app.R;
import com.meltarel.app.Response.AutoPartShopDatum;
import com.meltarel.app.utility.Constants;

import java.util.ArrayList;

public class Vendor_Adapter extends RecyclerView.Adapter<Vendor_Adapter.MyViewHolder> {
    private Context mcontext;
    private ArrayList<AutoPartShopDatum> mShopList;

    /**
     * The host screen that receives chat requests; it is set from the third constructor argument.
     */
    ShopDetails shopDetails;
    /**
     * Each new holder overwrites these adapter-wide fields. The listeners are attached right after
     * the lookup, so each row's own chat and call views still get their own handler.
     */
    LinearLayout chat,call;

    public Vendor_Adapter(Auto_parts_vendor_Activity auto_parts_vendor_activity, ArrayList<AutoPartShopDatum> shop_list, Auto_parts_vendor_Activity autoPartsVendorActivity) {
        this.mcontext = auto_parts_vendor_activity;
        this.mShopList = shop_list;
        this.shopDetails=autoPartsVendorActivity;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vender_list_layout,parent,false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // With the list empty, RecyclerView asks for no rows, so a bind only happens when this
        // check passes. A row then always receives a Glide request, and the shop-logo placeholder
        // shows until the image loads.
        if (mShopList.size()>0) {
            String products_image = mShopList.get(position).getShopLogo();
            Glide.with(mcontext).load(products_image).placeholder(R.drawable.shop_logo).into(holder.Logo);
        }

        holder.Shop_name.setText(mShopList.get(position).getCompanyName());
        holder.Address.setText(mShopList.get(position).getAddress());
    }
    @Override
    public int getItemCount() {
        return mShopList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView Logo;
        TextView Shop_name, Address;

        public MyViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            Logo = itemView.findViewById(R.id.Shop_logo);
            Shop_name = itemView.findViewById(R.id.Shop_name);
            Address = itemView.findViewById(R.id.Shop_address);
            chat=itemView.findViewById(R.id.Linear_chat);
            call=itemView.findViewById(R.id.Linear_call);
            chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String shop_name=mShopList.get(getLayoutPosition()).getCompanyName();
                    String shop_sellerid=mShopList.get(getLayoutPosition()).getSellerId();
                    // The chat id is sent separately from the seller id, so the host gets both ids
                    // for the same shop.
                    String shopUserId=mShopList.get(getLayoutPosition()).getChatId();
                    shopDetails.addData(shop_name,shop_sellerid,shopUserId);



                }
            });
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String mobile=mShopList.get(getLayoutPosition()).getShopOwnerNumber();
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mobile));
                    mcontext.startActivity(intent);
                }
            });

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String Shop_id = mShopList.get(getLayoutPosition()).getId();
                    String SellerId = mShopList.get(getLayoutPosition()).getSellerId();
                    String Shop_name = mShopList.get(getLayoutPosition()).getCompanyName();
                    Log.e("ShopName",":"+Shop_name);
                    Intent intent = new Intent(mcontext, VendorDetailsActivity.class);
                    // The PRODUCT_ID key carries the shop's id here, while the seller id and the
                    // name go under their own keys.
                    intent.putExtra(Constants.PreferenceConstants.PRODUCT_ID, Shop_id);
                    intent.putExtra(Constants.PreferenceConstants.SELLER_ID, SellerId);
                    intent.putExtra("Shop_name", Shop_name);
                    mcontext.startActivity(intent);
                }
            });

        }

    }

    public interface ShopDetails {
        void addData(String shop_name, String shop_sellerid, String shopUserId);
    }

}
