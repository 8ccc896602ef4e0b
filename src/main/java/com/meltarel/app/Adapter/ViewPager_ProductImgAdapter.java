/*
 * Feeds product images to a ViewPager on the vendor details screen, one page per Image entry.
 * instantiateItem inflates a slider page, loads the image URL with Glide and adds the page to the
 * container itself. The page view also serves as the key object: isViewFromObject matches on it,
 * and destroyItem removes it from the container.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.Autoparts.VendorDetailsActivity;
import com.meltarel.app.R;
import com.meltarel.app.Response.Image;

import java.util.ArrayList;

public class ViewPager_ProductImgAdapter extends PagerAdapter {
    private ArrayList<Image> Product_img;
    private LayoutInflater inflater;
    private Context context;

    public ViewPager_ProductImgAdapter(VendorDetailsActivity vendorDetailsActivity, ArrayList<Image> product_images) {
        this.context =vendorDetailsActivity ;
        this.Product_img = product_images;
        Log.e("Car_images",":"+Product_img.size());
        if (context != null) {
            // The inflater is only created when a context is given; instantiateItem relies on it.
            inflater = LayoutInflater.from(context);
        }
    }
    @Override
    public int getCount() {
        return Product_img.size();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated with attachToRoot false and added explicitly below, because a
        // PagerAdapter must attach its own pages.
        View viewLayout = inflater.inflate(R.layout.slider_layout, container, false);
        ImageView imageView = viewLayout.findViewById(R.id.ivslider);
        String products_image = Product_img.get(position).getProdImage();
        Glide.with(context).load(products_image).into(imageView);
        try {
            container.addView(viewLayout);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return viewLayout;
    }
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
