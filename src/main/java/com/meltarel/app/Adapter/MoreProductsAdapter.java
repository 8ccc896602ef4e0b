/*
 * Shows a vendor's other auto-part products as cards in a RecyclerView and reports a tapped card
 * back to the hosting screen. The constructor works out one currency label from the stored country
 * code, and every bound row reuses that label beside the price. Each row fills its image, name,
 * part number, brand and price from the list entry at its position, and shows "NA" when the part
 * number or brand is empty. A tap on a card looks up the item at the holder's current layout
 * position and passes its product id and seller id to the MoreProductdetails callback, which here
 * is the same activity that supplies the context.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.Autoparts.VendorDetailsActivity;
import com.meltarel.app.R;
import com.meltarel.app.Response.AutoPartOtherProduct;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;

public class MoreProductsAdapter extends RecyclerView.Adapter<MoreProductsAdapter.MyViewHolder>
{
    private Context mcontext;
    private ArrayList<AutoPartOtherProduct> mProductList;
    /**
     * One currency label shared by all rows; it is set once in the constructor and stays empty if
     * that lookup throws.
     */
    String currency = "";

    /**
     * Callback through which a card tap hands the chosen product id and seller id to the owner.
     */
    public interface  MoreProductdetails
    {
        public void addData(String product_id,String sellerId);
    }

    MoreProductdetails moreProductdetails ;

    /**
     * The first and third arguments are both VendorDetailsActivity, so that activity acts as both
     * the context and the click receiver.
     */
    public MoreProductsAdapter(VendorDetailsActivity vendorDetailsActivity, ArrayList<AutoPartOtherProduct> moreProductList, VendorDetailsActivity moreProductdetails)
    {
        this.mcontext=vendorDetailsActivity;
        this.mProductList=moreProductList;
        this.moreProductdetails= moreProductdetails;

        try {
            String countryCode= PreferenceUtil.getCountryCode(vendorDetailsActivity);
            // GH, NG and US each pick their own currency string, compared case-insensitively, and
            // any other code falls back to the Nigerian one; if the stored code is null,
            // equalsIgnoreCase throws and the catch leaves currency empty.
            if (countryCode.equalsIgnoreCase("GH"))
            {
                currency= mcontext.getResources().getString(R.string.ghana_currency);
            }
            else if (countryCode.equalsIgnoreCase("NG"))
            {
                currency= mcontext.getResources().getString(R.string.nigeria_currency);
            }
            else if (countryCode.equalsIgnoreCase("US"))
            {
                currency= mcontext.getResources().getString(R.string.us_currency);
            }
            else
            {
                currency= mcontext.getResources().getString(R.string.nigeria_currency);
            }
         }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.more_product_layout,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i)
    {

        String url=mProductList.get(i).getProdImage();
        // The placeholder drawable shows until the product image finishes loading.
        Glide.with(mcontext).load(url).placeholder(R.drawable.no_image_found).into(myViewHolder.imageView);

        myViewHolder.ProductName.setText(mProductList.get(i).getProductName());

        String mrpPrice=String.valueOf(mProductList.get(i).getMrpPrice());
        String brand=mProductList.get(i).getBrand();
        String partNumber=mProductList.get(i).getPartNumber();

        // Empty part number or brand is shown as "NA" rather than as a blank field.
        if (!partNumber.isEmpty())
        {
            myViewHolder.Part_No.setText(partNumber);
        }
        else
        {
            myViewHolder.Part_No.setText("NA");
        }

        if (!brand.isEmpty())
        {
            myViewHolder.Brand.setText(brand);
        }
        else
        {
            myViewHolder.Brand.setText("NA");
        }

        if (!mrpPrice.isEmpty())
        {
            myViewHolder.Price.setText(mrpPrice);
        }
        else
        {
            myViewHolder.Price.setText("Call for price");
        }

        try {
            // Every row shows the same currency label, computed once in the constructor.
            myViewHolder.tv_currency.setText(currency);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount()
    {
        return mProductList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView Part_No,ProductName,Brand,Price,tv_currency;
        CardView cardview;

        public MyViewHolder(@NonNull final View itemView)
        {
            super(itemView);

            imageView=itemView.findViewById(R.id.ImageView);

            tv_currency =itemView.findViewById(R.id.tv_currency);
            ProductName=itemView.findViewById(R.id.Product_name);
            Part_No=itemView.findViewById(R.id.Part_No);
            Brand=itemView.findViewById(R.id.Brand_name);
            Price=itemView.findViewById(R.id.Price);

            cardview= itemView.findViewById(R.id.CardView);

            cardview.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The layout position is read at click time, so the ids belong to the item
                    // this recycled holder shows now, not to the row it was first bound to.
                    String ProductId=mProductList.get(getLayoutPosition()).getId();
                    String SellerId=mProductList.get(getLayoutPosition()).getSellerId();

                    Log.e("ProductId",":"+ProductId+"\n"+"SellerId"+SellerId);
                    // Sends both ids to the owner through the callback; the adapter itself starts
                    // no screen.
                    moreProductdetails.addData(ProductId,SellerId);
                }
            });

        }
    }
}
