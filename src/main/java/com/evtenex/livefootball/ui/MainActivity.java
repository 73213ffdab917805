/*
 * Hosts the app's three top-level pages in a ViewPager whose swiping is turned off, so pages
 * change only through the tab titles. The pager adapter creates each page fragment when it is
 * first needed. The public mItemClicked callback lets the channel lists inside those fragments
 * open a stream URL in whatever app handles ACTION_VIEW.
 */
package com.evtenex.livefootball.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtenex.livefootball.R;
import com.evtenex.livefootball.data.ChannelItem;
import com.evtenex.livefootball.data.EventItem;
import com.evtenex.livefootball.ui.event.ItemClicked;
import com.evtenex.livefootball.ui.fragment.FragmentChannels;
import com.evtenex.livefootball.ui.fragment.FragmentHome;
import com.evtenex.livefootball.ui.fragment.FragmentLive;
import com.evtenex.livefootball.ui.view.CustomViewPager;

/**
 * Home, Live and Events pages, switched by the tab strip's titles.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Handed to the channel rows of Home and Live: plays the tapped channel.
     */
    public ItemClicked mItemClicked = item ->
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((ChannelItem) item).getUrl())));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        CustomViewPager viewPager = findViewById(R.id.view_pager);
        // Swiping is off so that the home slider inside gets the swipes.
        viewPager.setPagingEnabled(false);

        // This array both counts the pages and supplies their titles, so a new page needs a title
        // here and a case in getItem.
        final int[] titles = {R.string.home, R.string.live, R.string.events};
        // FragmentPagerAdapter tags each fragment it creates as android:switcher:<pager
        // id>:<position>, and the tests find pages by that tag. Pages that are off screen are kept
        // below the resumed state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return FragmentHome.newInstance();
                    case 1:
                        return FragmentLive.newInstance();
                    // Every position past 1, which here means only 2, gets the events list:
                    // FragmentChannels showing EventItem rows with no list handed in.
                    default:
                        return FragmentChannels.newInstance(EventItem.class.getName(), null);
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
    }
}
