/*
 * Supplies a ViewPager with one page per drawable resource id. Each page inflates slider_image,
 * shows the id at its position and is added to the container; the pager removes it again through
 * destroyItem.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.meltarel.app.R;

import java.util.ArrayList;

/**
 * The buy screen's banner slider: one page per drawable.
 */
public class BuyViewPagerAdapter extends PagerAdapter {
    /**
     * Used only to get the inflater for each new page.
     */
    private Context mcontext;
    private ArrayList<Integer> images;

    public BuyViewPagerAdapter(Context context, ArrayList<Integer> images) {
        this.mcontext = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's key is the view that instantiateItem returned, so a view matches only its own
        // key.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(mcontext).inflate(R.layout.slider_image, container, false);
        ((ImageView) page.findViewById(R.id.Image_slider)).setImageResource(images.get(position));
        // The page must be in the container before it is returned, or the pager would keep a key
        // that has no view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
