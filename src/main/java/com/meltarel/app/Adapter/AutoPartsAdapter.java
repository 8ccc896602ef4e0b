/*
 * Binds one row layout to one of four lists: product categories, recently viewed products, vehicle
 * models or sub-categories. Which list is used depends on the constructor that built the adapter.
 * Each constructor sets one list, and two of them also set the mode string mType. Binding, item
 * counting and click wiring each check mType first and otherwise fall back to whichever of the
 * sub-category or category lists is set. Category and sub-category taps report the chosen name and
 * id to the SelectedItemDetails listener, while recently viewed and model taps start another
 * screen directly.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.Autoparts.AutoProductListActivity;
import com.meltarel.app.Activity.Autoparts.Auto_parts_ModelActivity;
import com.meltarel.app.Activity.Autoparts.Auto_subcategoryActivity;
import com.meltarel.app.Activity.Autoparts.VendorDetailsActivity;
import com.meltarel.app.Fragment.AutoPartsFragment;
import com.meltarel.app.R;
import com.meltarel.app.Response.CategoryDatum;
import com.meltarel.app.Response.RecentlyViewd;
import com.meltarel.app.Response.SubCategoryDatum;
import com.meltarel.app.Response.VehicleModelDatum;
import com.meltarel.app.utility.Constants;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AutoPartsAdapter extends RecyclerView.Adapter<AutoPartsAdapter.MyViewHolder> {

    private Context mcontext;
    private ArrayList<CategoryDatum> mCateData;
    private ArrayList<VehicleModelDatum> mModels;
    private ArrayList<SubCategoryDatum> mSub_cat;
    /**
     * The listener receives this same map instance on every tap; each tap overwrites the two keys
     * its mode uses, so a listener that keeps a reference sees later selections replace earlier
     * ones.
     */
    HashMap<String, String> Selected_details = new HashMap<>();
    ArrayList<RecentlyViewd> mRecentlyData;
    /**
     * Receives category and sub-category selections; the model constructor leaves it unset because
     * model taps navigate without calling it.
     */
    AutoPartsAdapter.SelectedItemDetails selectedItemDetails;
    /**
     * A non-null mType selects recently viewed mode ("Recently", any case) or model mode;
     * Selected_brand and From_page are set only by the model constructor.
     */
    String Selected_brand, mType, From_page;
    int mFromPage;

    /**
     * Category mode: mType and mSub_cat stay null, so binding, counting and clicks all fall
     * through to mCateData.
     */
    public AutoPartsAdapter(Context mcontext, ArrayList<CategoryDatum> mCateData, int FromPage, AutoPartsFragment autoPartsFragment) {
        this.mcontext = mcontext;
        this.mCateData = mCateData;
        this.mFromPage = FromPage;
        this.selectedItemDetails = autoPartsFragment;
    }

    /**
     * Recently viewed mode applies when Checkrecently equals "Recently" ignoring case; the size is
     * logged right away, so mRecentlyData must be non-null here.
     */
    public AutoPartsAdapter(Context mcontext, ArrayList<RecentlyViewd> mRecentlyData, String Checkrecently, AutoPartsFragment autoPartsFragment) {
        this.mcontext = mcontext;
        this.mRecentlyData = mRecentlyData;
        this.mType = Checkrecently;
        this.selectedItemDetails = autoPartsFragment;
        Log.e("recentlyData", ":" + mRecentlyData.size());
    }

    /**
     * Model mode: any mType other than "Recently" makes rows read mModels, and taps forward
     * Vehicle_brand to the product list.
     */
    public AutoPartsAdapter(Auto_parts_ModelActivity modelActivity, ArrayList<VehicleModelDatum> models, String type, String Vehicle_brand, String from_page) {
        this.Selected_brand = Vehicle_brand;
        this.mcontext = modelActivity;
        this.mModels = models;
        this.mType = type;
        this.From_page = from_page;
    }

    /**
     * Sub-category mode: the same activity serves as context and as selection listener; mType
     * stays null, so the sub-category list is the one counted and clicked.
     */
    public AutoPartsAdapter(Auto_subcategoryActivity autoSubcategoryActivity, ArrayList<SubCategoryDatum> datumArrayList, Auto_subcategoryActivity auto_subcategoryActivity) {
        this.mcontext = autoSubcategoryActivity;
        this.mSub_cat = datumArrayList;
        this.selectedItemDetails = auto_subcategoryActivity;

    }

    @NonNull
    @Override
    public AutoPartsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every mode; only the name text and the image view are filled.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.auto_parts_layout, parent, false);
        return new AutoPartsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AutoPartsAdapter.MyViewHolder holder, int position) {
        if (mType != null) {
            if (mType.equalsIgnoreCase("Recently")) {
                holder.AutoParts_name.setText(mRecentlyData.get(position).getProductName());
                String imageRetrieved = mRecentlyData.get(position).getProdImage();
                // Glide shows no_image_found while the product image URL is loading.
                Glide.with(mcontext)
                        .load(imageRetrieved)
                        .placeholder(R.drawable.no_image_found)
                        .into(holder.car_image);

            } else {
                // Model rows get only a name; no image is requested for them.
                holder.AutoParts_name.setText(mModels.get(position).getVehicleModelName());
            }
        } else {
            if (mCateData != null) {
                holder.AutoParts_name.setText(mCateData.get(position).getCategoryName());
                String imageRetrieved = mCateData.get(position).getCategoryImage();
                Log.e("CatImage", ":" + imageRetrieved);
                Glide.with(mcontext)
                        .load(imageRetrieved)
                        .placeholder(R.drawable.no_image_found)
                        .into(holder.car_image);
            }
        }
        // This check runs regardless of the branches above; in sub-category mode mType and
        // mCateData are both null, so only this block fills the row.
        if (mSub_cat != null) {
            holder.AutoParts_name.setText(mSub_cat.get(position).getSubCategoryName());
            String Image = mSub_cat.get(position).getSubCategoryImage();
            Glide.with(mcontext)
                    .load(Image)
                    .placeholder(R.drawable.no_image_found)
                    .into(holder.car_image);
        }

        Log.e("Mtype", ":" + mType);

    }

    @Override
    public int getItemCount() {
        // The count is taken from the active list alone, e.g. a recently viewed adapter over three
        // products reports 3 whatever the other fields hold.
        int Size = 0;
        if (mType != null) {
            if (mType.equalsIgnoreCase("Recently")) {
                Size = mRecentlyData.size();
            } else {
                Size = mModels.size();
            }
        } else {
            if (mSub_cat != null) {
                Size = mSub_cat.size();
            } else {
                Size = mCateData.size();
            }
        }
        return Size;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView AutoParts_name;
        ImageView car_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            AutoParts_name = itemView.findViewById(R.id.Auto_part_name);
            car_image = itemView.findViewById(R.id.Image_car);
            // The click behaviour is fixed when the holder is created, from fields that only the
            // constructors assign, so every holder of one adapter gets the same kind of listener.
            if (mType != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mType.equalsIgnoreCase("Recently")) {

                            // getLayoutPosition is read at tap time, so the product opened matches
                            // the row currently on screen even after the holder was rebound.
                            String Title = mRecentlyData.get(getLayoutPosition()).getProductName();
                            String UserId = mRecentlyData.get(getLayoutPosition()).getSellerId();
                            String PId = mRecentlyData.get(getLayoutPosition()).getId();
                            // The vendor screen gets the seller id and product id under the
                            // preference constants, plus the product name as a plain extra.
                            Intent intent = new Intent(mcontext, VendorDetailsActivity.class);
                            intent.putExtra(Constants.PreferenceConstants.SELLER_ID, UserId);
                            intent.putExtra(Constants.PreferenceConstants.PRODUCT_ID, PId);
                            intent.putExtra("Product_Name", Title);
                            mcontext.startActivity(intent);
                        } else {
                            // The model id travels under the key Vehicle_Model, the same key the
                            // brand adapter uses for a vehicle type id.
                            String SubId = mModels.get(getLayoutPosition()).getVehicleModelId();
                            Intent intent = new Intent(mcontext, AutoProductListActivity.class);
                            intent.putExtra("Vehicle_Model", SubId);
                            intent.putExtra("Vehicle_brand", Selected_brand);
                            // The category's parts for the model, whatever sub-category was browsed before.
                            PreferenceUtil.setSubCategoryId(mcontext, "");
                            PreferenceUtil.setSubCategoryName(mcontext, "");
                            mcontext.startActivity(intent);
                        }
                    }
                });
            } else if (mSub_cat != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mSub_cat != null) {
                            String SubName = mSub_cat.get(getLayoutPosition()).getSubCategoryName();
                            String SubCatID = mSub_cat.get(getLayoutPosition()).getSubCategoryId();
                            // Only the sub-category keys are written here, so the listener reads
                            // SubCat_name and SubCat_Id for the tapped row.
                            Selected_details.put("SubCat_name", SubName);
                            Selected_details.put("SubCat_Id", SubCatID);
                            selectedItemDetails.selectedData(Selected_details);
                        }
                    }
                });
            } else {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCateData != null) {
                            String Name = mCateData.get(getLayoutPosition()).getCategoryName();
                            String Id = mCateData.get(getLayoutPosition()).getCategoryId();
                            // Only the category keys are written here, so the listener reads
                            // Cat_name and Cat_Id for the tapped row.
                            Selected_details.put("Cat_name", Name);
                            Selected_details.put("Cat_Id", Id);
                            selectedItemDetails.selectedData(Selected_details);
                        }
                    }
                });
            }
        }
    }


    /**
     * Implemented by the fragment or activity that shows category or sub-category rows; it
     * receives either the Cat_ keys or the SubCat_ keys.
     */
    public interface SelectedItemDetails {
        void selectedData(HashMap<String, String> Selected_details);
    }
}
