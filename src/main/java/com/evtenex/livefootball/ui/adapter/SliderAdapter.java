/*
 * Pages through a list of events in a ViewPager, one page per event showing its name and an image
 * loaded with Picasso. Pages are inflated when the pager asks for a position and removed when it
 * drops them, and the page view itself is the key object the pager tracks.
 */
package com.evtenex.livefootball.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.evtenex.livefootball.R;
import com.evtenex.livefootball.data.EventItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Slider de la liste des events
 */

public class SliderAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * May be null; getCount then reports zero pages.
     */
    public List<EventItem> eventItems;

    public SliderAdapter(List<EventItem> eventItems, Context context) {
        this.context = context;
        this.eventItems = eventItems;
    }

    @Override
    public int getCount() {
        if (eventItems != null) {
            return eventItems.size();
        } else
            return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the page is added to the container explicitly below.
        View view = inflater.inflate(R.layout.slided_image, null);
        ImageView img = view.findViewById(R.id.imageView);
        TextView title = view.findViewById(R.id.title);

        title.setText(eventItems.get(position).getName());

        // If the image cannot be loaded, the launcher icon is shown in its place.
        Picasso.get().load(eventItems.get(position).getImage_url())
                .error(R.mipmap.ic_launcher)
                .into(img);

        container.addView(view, 0);

        return view;
    }
}
