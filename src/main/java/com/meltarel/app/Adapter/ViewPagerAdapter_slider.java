/*
 * Feeds a ViewPager with one page per listing image, loading each image with Glide into the
 * slider_image layout. The pager creates and discards pages on demand and keys each page by its
 * own view. Every photo has the same click handler, which starts Image_Activity.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.Buy_Module.Image_Activity;
import com.meltarel.app.R;
import com.meltarel.app.Response.VehicleImage;

import java.util.ArrayList;

/**
 * A listing's photos on its details screen. A tap on a photo opens the full-screen gallery, which reads
 * the listing from the stored vehicle detail id.
 */
public class ViewPagerAdapter_slider extends PagerAdapter {
    private Context mcontext;
    private ArrayList<VehicleImage> carimage;

    public ViewPagerAdapter_slider(Context context, ArrayList<VehicleImage> image) {
        this.mcontext = context;
        this.carimage = image;
    }

    @Override
    public int getCount() {
        return carimage.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(mcontext).inflate(R.layout.slider_image, container, false);
        ImageView imageView = page.findViewById(R.id.Image_slider);
        // Every "/thumb" segment is removed from the stored URL before loading; for example,
        // "x/thumb/a.jpg" becomes "x/a.jpg".
        Glide.with(mcontext).load(carimage.get(position).getVehicleImage().replace("/thumb", "")).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras, so which photo was tapped has no effect on the
                // gallery that opens.
                mcontext.startActivity(new Intent(mcontext, Image_Activity.class));
            }
        });
        // The page must be in the container before it is returned, because the pager looks pages
        // up by the returned view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
