/*
 * Builds the home screen: a MoPub banner, a ViewPager slider of events, and a channel list that
 * follows the selected page. onCreateView binds the views, hides the content container and
 * configures the banner from the stored mopub_banner id. onViewCreated loads the ad and sends the
 * same event request as FragmentChannels, then fills the slider and shows the first event's
 * channels. A page change listener swaps the list to the selected event's channels, onDestroy
 * releases the banner, and channel rows receive MainActivity's mItemClicked.
 */
package com.evtenex.livefootball.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtenex.livefootball.AppPreference;
import com.evtenex.livefootball.R;
import com.evtenex.livefootball.crypto.Encryption;
import com.evtenex.livefootball.data.ApiResponse;
import com.evtenex.livefootball.data.ChannelItem;
import com.evtenex.livefootball.data.EventItem;
import com.evtenex.livefootball.network.ApplicationApi;
import com.evtenex.livefootball.ui.MainActivity;
import com.evtenex.livefootball.ui.adapter.SliderAdapter;
import com.evtenex.livefootball.ui.holder.ChannelHolder;
import com.evtenex.livefootball.ui.view.ViewPagerIndicator;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * HOME fragment qui contient slider et channels
 */

public class FragmentHome extends Fragment {

    public ViewPager viewPager;
    public ProgressBar progressBar;
    public ViewPagerIndicator indicator;
    public RecyclerView channelList;
    /**
     * Holds the slider and the channel list; it stays GONE until a successful response arrives.
     */
    public LinearLayoutCompat container;

    /**
     * Taken from the layout in onCreateView and destroyed in onDestroy.
     */
    public MoPubView adView;


    public FragmentHome() {
    }

    public static FragmentHome newInstance() {
        return new FragmentHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        this.container = root.findViewById(R.id.container);
        this.container.setVisibility(View.GONE);

        progressBar = root.findViewById(R.id.progress);
        viewPager = root.findViewById(R.id.viewPager);
        indicator = root.findViewById(R.id.view_pager_indicator);

        channelList = root.findViewById(R.id.channel_list);
        channelList.setHasFixedSize(true);
        channelList.setLayoutManager(new LinearLayoutManager(getContext()));

        // prepare ads
        adView = root.findViewById(R.id.mopub_view);

        // The id stored by SplashActivity; the second argument is what getString returns when no
        // id has been stored.
        String bannerMopubId = AppPreference.getInstance(getContext()).getString("mopub_banner", "YOUR_BANNER_AD_UNIT_ID");

        // Every callback is empty, so no banner event changes anything on this screen.
        adView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(@NonNull MoPubView banner) {

            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

            }

            @Override
            public void onBannerClicked(MoPubView banner) {

            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });


        // MATCH_VIEW sizes the ad to the MoPubView's own layout bounds.
        adView.setAdSize(MoPubView.MoPubAdSize.MATCH_VIEW);
        adView.setAdUnitId(bannerMopubId);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has set the ad unit id, which the view needs before it can
        // request an ad.
        adView.loadAd();

        // Same keys and decryption as FragmentChannels, so both fragments build an identical
        // request.
        String baseUrl = AppPreference.getInstance(getContext()).getString("base_url", null);
        String apiId = AppPreference.getInstance(getContext()).getString("api_id", null);
        String apiKey = AppPreference.getInstance(getContext()).getString("api_decription_key", null);
        String apiSalt = AppPreference.getInstance(getContext()).getString("api_decription_salt", null);
        String dataDecription = AppPreference.getInstance(getContext()).getString("api_description_data", null);
        String buildNo = AppPreference.getInstance(getContext()).getString("api_build_no", null);

        final String payload = Encryption.getDefault(apiKey, apiSalt, new byte[16]).decryptOrNull(dataDecription);

        Call<ApiResponse> call = ApplicationApi.getInstance(baseUrl).getData(apiId, payload, buildNo);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                // A detached fragment has a null context; the callback returns before touching any
                // view.
                if( getContext() == null){
                    return;
                }

                if (response != null && response.isSuccessful()) {

                    ApiResponse apiResponse = response.body();
                    List<EventItem> items = apiResponse.events;
                    List<EventItem> eventItems = new ArrayList<>();

                    // true keeps live events with channels, sorted from most channels to fewest,
                    // so counts 3, 7, 1 become 7, 3, 1; false keeps only events named PTV SPORTS
                    // in any letter case.
                    if (AppPreference.getInstance(getContext()).getBoolean("can_show", false)) {

                        for (EventItem eventItem: items) {

                            if (eventItem.isLive() && eventItem.getChannels() != null && eventItem.getChannels().size() > 0) {
                                eventItems.add(eventItem);
                            }
                        }

                        Collections.sort(eventItems, new Comparator<EventItem>() {
                            @Override
                            public int compare(EventItem lhs, EventItem rhs) {
                                return Integer.valueOf(rhs.getChannelSize()).compareTo(Integer.valueOf(lhs.getChannelSize()));
                            }
                        });

                    } else {

                        for (EventItem eventItem: items) {

                            if ("PTV SPORTS".equalsIgnoreCase(eventItem.getName())) {
                                eventItems.add(eventItem);
                            }

                        }
                    }


                    // One slider page per filtered event; the indicator is attached only after the
                    // pager has its adapter.
                    SliderAdapter adapter = new SliderAdapter(eventItems, getContext());

                    viewPager.setAdapter(adapter);
                    indicator.setupWithViewPager(viewPager);

                    progressBar.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);

                    // With no events the list gets no adapter; otherwise the pager opens on page
                    // 0, so that event's channels are shown without waiting for a page change.
                    if (!eventItems.isEmpty()) {
                        List<ChannelItem> channelItems = eventItems.get(0).getChannels();

                        channelList.setAdapter(getChannelAdapter(channelItems));
                    }

                    // Page Change Listener
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Each page switch sets a new adapter rather than updating the old
                            // one, so the list is rebuilt from the top.
                            List<ChannelItem> channelItems = eventItems.get(i).getChannels();
                            channelList.setAdapter(getChannelAdapter(channelItems));
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if( getContext() == null){
                    return;
                }

                // Only the progress bar is hidden on failure; the container stays GONE.
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        // adView is set in onCreateView, which has not run if the fragment is destroyed before it
        // had a view, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Rows get MainActivity's mItemClicked through a cast of getActivity, so creating a row under
     * any other host activity throws ClassCastException.
     */
    public RecyclerView.Adapter getChannelAdapter(final List<ChannelItem> channelItems) {
        return new RecyclerView.Adapter<ChannelHolder>() {
            @NonNull
            @Override
            public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ChannelHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.channel_item, parent, false), ((MainActivity)getActivity()).mItemClicked);
            }

            @Override
            public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
                // Binds the ChannelItem at this position with the fragment's current context.
                holder.bind(channelItems.get(position), getContext());
            }

            @Override
            public int getItemCount() {
                return channelItems != null ? channelItems.size() : 0;
            }
        };
    }
}
