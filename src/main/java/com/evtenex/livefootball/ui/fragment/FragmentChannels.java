/*
 * Shows a vertical list in one of two modes chosen by the itemType argument: a list of channels
 * passed in, or a list of events fetched from the API. newInstance packs both arguments into the
 * Bundle and onCreate unpacks them. onCreateView shows the progress bar with the list hidden, and
 * onViewCreated then either binds the channel list at once or sends the request and swaps in an
 * event list when a successful response arrives. Both adapters use ChannelHolder, and the request
 * parameters come from values SplashActivity stores in AppPreference.
 */
package com.evtenex.livefootball.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenex.livefootball.AppPreference;
import com.evtenex.livefootball.R;
import com.evtenex.livefootball.crypto.Encryption;
import com.evtenex.livefootball.data.ApiResponse;
import com.evtenex.livefootball.data.ChannelItem;
import com.evtenex.livefootball.data.EventItem;
import com.evtenex.livefootball.network.ApplicationApi;
import com.evtenex.livefootball.ui.holder.ChannelHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment contenant la liste des channels ou des events
 */

public class FragmentChannels extends Fragment {

    public RecyclerView channelList;
    public ProgressBar progressBar;

    public RecyclerView.Adapter adapter;
    public List<ChannelItem> channels;


    /**
     * Holds a class name: ChannelItem's name selects channel mode, and any other value, null
     * included, selects event mode.
     */
    public String itemType;

    public FragmentChannels() {
    }

    /**
     * Class names serve as Bundle keys. channels must be Serializable at runtime, or the cast
     * throws ClassCastException.
     */
    public static FragmentChannels newInstance(String itemType, List<ChannelItem> channels) {
        FragmentChannels fragment = new FragmentChannels();
        Bundle bundle = new Bundle();
        bundle.putString(EventItem.class.getName(), itemType);
        bundle.putSerializable(ChannelItem.class.getName(), (Serializable) channels);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is used without a null check, so the fragment has to be created through
        // newInstance.
        itemType = getArguments().getString(EventItem.class.getName());
        // Unchecked cast; in event mode this list is not used.
        channels = (List<ChannelItem>)getArguments().getSerializable(ChannelItem.class.getName());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_channel_list, container, false);

        progressBar = root.findViewById(R.id.progress);
        channelList = root.findViewById(R.id.channel_list);
        // Tells RecyclerView that adapter changes do not change the list's own size.
        channelList.setHasFixedSize(true);
        channelList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list stays hidden and the progress bar visible until data is bound in onViewCreated
        // or in the request callback.
        channelList.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // A null itemType makes equals return false and takes the event branch.
        if (ChannelItem.class.getName().equals(itemType)) {

            adapter = getChannelAdapter(channels);
            channelList.setAdapter(adapter);
            channelList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

        } else {
                    // These keys are written by SplashActivity; each read returns null if no value
                    // was ever stored.
                    String baseUrl = AppPreference.getInstance(getContext()).getString("base_url", null);
                    String apiId = AppPreference.getInstance(getContext()).getString("api_id", null);
                    String apiKey = AppPreference.getInstance(getContext()).getString("api_decription_key", null);
                    String apiSalt = AppPreference.getInstance(getContext()).getString("api_decription_salt", null);
                    String dataDecription = AppPreference.getInstance(getContext()).getString("api_description_data", null);
                    String buildNo = AppPreference.getInstance(getContext()).getString("api_build_no", null);

                    // The request payload is the result of decrypting api_description_data with
                    // the stored key and salt.
                    final String payload = Encryption.getDefault(apiKey, apiSalt, new byte[16]).decryptOrNull(dataDecription);

                    // enqueue runs the request in the background and delivers the callbacks later,
                    // on the main thread under Retrofit on Android.
                    Call<ApiResponse> call = ApplicationApi.getInstance(baseUrl).getData(apiId, payload, buildNo);

                    call.enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            // The fragment may be detached by the time the response arrives;
                            // getContext is then null and the views must not be touched.
                            if( getContext() == null){
                                return;
                            }

                            // Only a successful status binds data; any other status changes
                            // nothing on screen.
                            if (response != null && response.isSuccessful()) {

                                ApiResponse apiResponse = response.body();
                                List<EventItem> items = apiResponse.events;
                                List<EventItem> eventItems = new ArrayList<>();

                                // can_show picks the filter: true keeps live events that have at
                                // least one channel, while false keeps only events whose name
                                // equals PTV SPORTS in any letter case.
                                if (AppPreference.getInstance(getContext()).getBoolean("can_show", false)) {

                                    for (EventItem eventItem: items) {

                                        if (eventItem.isLive() && eventItem.getChannels() != null && eventItem.getChannels().size() > 0) {
                                            eventItems.add(eventItem);
                                        }
                                    }

                                    // Comparing rhs to lhs reverses the natural order, so events
                                    // with 5, 2 and 8 channels end up as 8, 5, 2.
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

                                // Built from the filtered list, so a response with no matching
                                // events shows an empty list in place of the progress bar.
                                adapter = getEventAdapter(eventItems);
                                channelList.setAdapter(adapter);

                                channelList.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            if( getContext() == null){
                                return;
                            }

                            // On a network failure only the progress bar is hidden; the list stays
                            // GONE.
                            progressBar.setVisibility(View.GONE);
                        }
                    });

        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Rows use the channel_item layout; null is passed as the holder's second argument, where
     * FragmentHome passes MainActivity's mItemClicked.
     */
    public RecyclerView.Adapter getChannelAdapter(final List<ChannelItem> channelItems) {
        return new RecyclerView.Adapter<ChannelHolder>() {
            @NonNull
            @Override
            public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ChannelHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.channel_item, parent, false), null);
            }

            @Override
            public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
                // getContext is read at bind time, so each row is bound with the context the
                // fragment holds when it scrolls into view.
                holder.bind(channelItems.get(position), getContext());
            }

            @Override
            public int getItemCount() {
                return channelItems != null ? channelItems.size() : 0;
            }
        };
    }

    /**
     * Same holder type as the channel adapter but with the event_item layout; bind is called here
     * with an EventItem rather than a ChannelItem.
     */
    public RecyclerView.Adapter getEventAdapter(final List<EventItem> events) {
        return new RecyclerView.Adapter<ChannelHolder>() {
            @NonNull
            @Override
            public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ChannelHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.event_item, parent, false), null);
            }

            @Override
            public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
                holder.bind(events.get(position), getContext());
            }

            @Override
            public int getItemCount() {
                // The null check covers a null list passed by a caller; the list built in
                // onViewCreated is never null.
                return events != null ? events.size() : 0;
            }
        };
    }
}
