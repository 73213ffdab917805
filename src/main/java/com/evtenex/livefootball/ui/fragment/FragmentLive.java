/*
 * Shows a list of streaming channels fetched from a remote API once the fragment's view exists.
 * onCreateView builds the list hidden behind a spinner. onViewCreated reads connection settings
 * from AppPreference, turns the stored request data into text with Encryption and queues an
 * asynchronous call through ApplicationApi. The callback picks events according to the "can_show"
 * preference, flattens their channels into one list and swaps the spinner for a RecyclerView
 * backed by the adapter from getChannelAdapter. Row taps go to the host activity's listener, so
 * the fragment must be hosted by MainActivity.
 */
package com.evtenex.livefootball.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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
import com.evtenex.livefootball.ui.MainActivity;
import com.evtenex.livefootball.ui.holder.ChannelHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLive extends Fragment {

    /**
     * Null until the first successful response, then replaced by a new adapter on each one.
     */
    public RecyclerView.Adapter adapter;
    public RecyclerView channelList;
    public ProgressBar progressBar;

    public static FragmentLive newInstance() {
        return new FragmentLive();
    }

    /**
     * Wraps the given list directly rather than a copy of it; a null list yields zero rows.
     */
    public RecyclerView.Adapter getChannelAdapter(final List<ChannelItem> channels) {
        return new RecyclerView.Adapter<ChannelHolder>() {
            @Override
            public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Casts the host to MainActivity, so attaching this fragment to any other activity
                // throws ClassCastException when the first row is created.
                return new ChannelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_item, parent, false),((MainActivity)getActivity()).mItemClicked);
            }

            @Override
            public void onBindViewHolder(ChannelHolder holder, int position) {
                holder.bind(channels.get(position),getContext());
            }

            @Override
            public int getItemCount() {
                return channels != null ? channels.size() : 0;
            }


        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_list, container, false);
        progressBar = view.findViewById(R.id.progress);
        channelList = view.findViewById(R.id.channel_list);
        // Tells RecyclerView that changes to row content never resize the list itself, so it can
        // skip re-measuring its own bounds.
        channelList.setHasFixedSize(true);
        channelList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list stays hidden and the spinner stays visible until the response callback swaps
        // them.
        channelList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each setting falls back to null when it was never stored, and is passed on without a
        // check.
        String base_url = AppPreference.getInstance(getContext()).getString("base_url",null);
        String api_id = AppPreference.getInstance(getContext()).getString("api_id",null);
        String api_decription_key= AppPreference.getInstance(getContext()).getString("api_decription_key",null);
        String api_decription_salt=AppPreference.getInstance(getContext()).getString("api_decription_salt",null);
        String api_description_data=AppPreference.getInstance(getContext()).getString("api_description_data",null);
        String api_build_no=AppPreference.getInstance(getContext()).getString("api_build_no",null);

        // The key, the salt and a new 16-byte array set up the Encryption instance that turns the
        // stored request data into the text sent with the API call.
        Encryption encryption = Encryption.getDefault(api_decription_key, api_decription_salt, new byte[16]);

        String text = encryption.decryptOrNull(api_description_data);
        // The call runs asynchronously, so both callbacks arrive after this method returns,
        // possibly after the fragment has left its activity.
        ApplicationApi.getInstance(base_url).getData(api_id,text,api_build_no).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // A null context means the fragment is no longer attached, so the response is
                // dropped instead of reaching preferences and views.
                if(getContext() == null){
                    return;
                }

                // A non-2xx response changes nothing, so the spinner keeps showing and the list
                // stays hidden.
                if(response != null && response.isSuccessful()){
                    List<EventItem> eventItems = response.body().events;

                    final List<EventItem> canShow = new ArrayList<>();

                    // With "can_show" set, keeps the live events that carry at least one channel.
                    // Otherwise it keeps only events named "PTV SPORTS", ignoring case, whatever
                    // their live state or channel count.
                    if(AppPreference.getInstance(getContext()).getBoolean("can_show",false)) {
                        for(EventItem item:eventItems ){
                            if(item.isLive()) {
                                if (item.getChannels() != null && item.getChannels().size() > 0) {
                                    canShow.add(item);
                                }
                            }
                        }



                        // Orders the events by channel count, largest first: events with 3, 1 and
                        // 5 channels end up as 5, 3, 1. Collections.sort is stable, so events with
                        // equal counts keep the server's order.
                        Collections.sort(canShow, new Comparator<EventItem>() {
                            @Override
                            public int compare(EventItem o1, EventItem o2) {
                                Integer total1 = Integer.valueOf(o1.getChannelSize());
                                Integer total2 = Integer.valueOf(o2.getChannelSize());
                                // Descending order by channel count
                                return total2.compareTo(total1);
                            }
                        });
                    } else {
                        for(EventItem item:eventItems ){
                            if("PTV SPORTS".equalsIgnoreCase(item.getName())) {
                                canShow.add(item);
                            }
                        }
                    }

                    // Channels are flattened in event order, so a channel listed under two events
                    // appears twice. An event without a channel list adds none.
                    List<ChannelItem> channelItems = new ArrayList<>();
                    for(EventItem item:canShow){
                        if (item.getChannels() != null) {
                            channelItems.addAll(item.getChannels());
                        }
                    }
                    // Builds a new adapter each time instead of updating the old one.
                    adapter = getChannelAdapter(channelItems);
                    channelList.setAdapter(adapter);
                    channelList.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                if(getContext() == null){
                    return;
                }
                // Hides only the spinner; the list stays hidden, so a failed request leaves the
                // screen empty.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
