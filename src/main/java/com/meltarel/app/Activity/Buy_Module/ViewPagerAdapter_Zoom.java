/*
 * Supplies one page per vehicle image to a ViewPager. Each page inflates the zoom layout and loads
 * the full-size image with Glide. The page view is itself the key returned to the pager, which
 * isViewFromObject and destroyItem rely on.
 */
package com.meltarel.app.Activity.Buy_Module;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.meltarel.app.R;
import com.meltarel.app.Response.VehicleImage;

import java.util.ArrayList;

public class ViewPagerAdapter_Zoom extends PagerAdapter {
    private Context mcontext;
    private LayoutInflater inflater;
    ArrayList<VehicleImage> carimage;

    public ViewPagerAdapter_Zoom(Image_Activity image_activity, ArrayList<VehicleImage> image){
        this.mcontext = image_activity;
        this.carimage = image;
        // With a null activity the inflater stays null, and instantiateItem cannot inflate pages.
        if (image_activity != null) {
            inflater = LayoutInflater.from(image_activity);
        }
    }

    @Override
    public int getCount() {
        // Page count equals the size of the list held by reference from the constructor.
        return carimage.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View imageLayout = inflater.inflate(R.layout.zoom_layout, container, false);

        ImageView imageView = imageLayout.findViewById(R.id.Image_zoom);
        // Full-size image: drop the thumbnail path segment
        String imageUrl = carimage.get(position).getVehicleImage().replace("/thumb", "");
        Log.e("Url",":"+imageUrl);
        Glide.with(mcontext).load(imageUrl).into(imageView);

        try {
            container.addView(imageLayout);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as its key.
        container.removeView((View) object);
    }
}
