/*
 * Shows auto-part product search results as cards and narrows them by product name. The
 * constructor snapshots the incoming list into fullList, and each query rebuilds the shown list
 * from that snapshot, so a shorter query can bring back rows a longer one removed. getFilter hands
 * out productFilter, whose publishResults refills mSearchData and redraws. Tapping a card reads
 * the product at that card's current position and opens the vendor screen for it.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.Autoparts.Auto_parts_vendor_Activity;
import com.meltarel.app.Activity.Autoparts.SearchActivity;
import com.meltarel.app.R;
import com.meltarel.app.Response.AutoPartSearchProdDatum;
import com.meltarel.app.utility.Constants;

import java.util.ArrayList;

/**
 * Lists product search results and filters them by product name; the full result set is kept in
 * fullList so any query can be applied from scratch.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> implements Filterable {
    /**
     * The activity passed to the constructor; it is used both to load images and to start the
     * vendor screen.
     */
    private Context mcontext;
    /**
     * This is the caller's own list object, not a copy, so publishResults clearing and refilling
     * it also changes the list the activity passed in.
     */
    private ArrayList<AutoPartSearchProdDatum> mSearchData;
    /**
     * Snapshot taken once in the constructor; every filter pass reads from it, so later changes to
     * the caller's list do not reach it.
     */
    private ArrayList<AutoPartSearchProdDatum> fullList;


    public SearchAdapter(SearchActivity searchActivity, ArrayList<AutoPartSearchProdDatum> result) {
        this.mcontext = searchActivity;
        this.mSearchData = result;
        fullList = new ArrayList<>(mSearchData);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_product_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String products_image = mSearchData.get(position).getProdImage();
        Glide.with(mcontext).load(products_image).into(holder.imageView);
        holder.ProductName.setText(mSearchData.get(position).getProductName());
        holder.Product_price.setText(mSearchData.get(position).getCategoryName());
        holder.Product_brand.setText(mSearchData.get(position).getBrand());

    }
    @Override
    public int getItemCount() {
        return mSearchData.size();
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
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition reads the row as it is laid out now, so after a filter the
                    // tap maps to the filtered row, not the row it was first bound to.
                    String productId = mSearchData.get(getLayoutPosition()).getProductId();
                    Intent intent = new Intent(mcontext, Auto_parts_vendor_Activity.class);
                    intent.putExtra(Constants.PreferenceConstants.PRODUCT_ID,productId);
                    mcontext.startActivity(intent);

                }
            });
        }
    }
    @Override
    public Filter getFilter() {
        return productFilter;
    }
    /**
     * Android runs performFiltering off the main thread and publishResults on it, so only
     * publishResults touches the adapter's list.
     */
    private Filter productFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<AutoPartSearchProdDatum> filteredList = new ArrayList<>();
            if(constraint == null || constraint.length() == 0){
                filteredList.addAll(fullList);
            }
            else {
                // Lowercasing happens before trimming, so " Brake " becomes "brake" and matches
                // "Brake Pad". A constraint of only spaces is not empty, trims to "", and since
                // every name contains "" all rows are kept.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (AutoPartSearchProdDatum item : fullList){
                    if (item.getProductName().toLowerCase().contains(filterPattern)){
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // Clearing and refilling the same list object keeps the reference the caller holds,
            // and notifyDataSetChanged then redraws every row.
            mSearchData.clear();
            mSearchData.addAll((ArrayList) filterResults.values);
            notifyDataSetChanged();
        }
    };
}
