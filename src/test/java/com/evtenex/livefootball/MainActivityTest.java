/*
 * Drives the main screen with the served configuration and events. Each test may first edit the
 * configuration text or the events response, then starts the splash as though the disclaimer were
 * already accepted, and checks what the Live, Home or Events page shows. The tests cover the
 * request the app sends, filtering by canShow, a dropped connection, an error status, the home
 * slider with its indicator and channel taps, and a channel list handed in directly.
 */
package com.evtenex.livefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evtenex.livefootball.data.ChannelItem;
import com.evtenex.livefootball.ui.MainActivity;
import com.evtenex.livefootball.ui.SplashActivity;
import com.evtenex.livefootball.ui.fragment.FragmentChannels;
import com.evtenex.livefootball.ui.fragment.FragmentHome;
import com.evtenex.livefootball.ui.fragment.FragmentLive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

public class MainActivityTest extends AppTest {

    /** The splash stores the served configuration and opens the main screen, as on a later start. */
    private MainActivity start() throws InterruptedException {
        // With this flag false the splash opens MainActivity, which is then built from the intent
        // the splash started.
        AppPreference.getInstance(RuntimeEnvironment.getApplication()).putBoolean(AppPreference.DONT_SHOW, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void liveSendsTheDecryptedPayloadAndListsLiveChannelsMostFirst() throws Exception {
        // ViewPager also creates the page next to the current one, so Live at position 1 exists
        // right after setup.
        FragmentLive live = page(start(), 1);
        idleUntil(() -> live.channelList.getChildCount() > 0);

        assertEquals(List.of("Liga TV", "Liga TV 2", "Football World", "Sports One", "Sports Two", "PTV Sports HD"),
                rows(live.channelList));
        // takeRequest returns requests in arrival order: first the configuration node, then the
        // events call, whose data parameter is the text that EncryptionTest also decrypts.
        assertEquals("/configurations.json", server.takeRequest().getPath());
        assertEquals("/events?api_id=livefootball&data=events-of-the-day&build_no=175", server.takeRequest().getPath());
    }

    @Test
    public void withoutCanShowOnlyPtvSportsIsKept() throws Exception {
        configuration = configuration.replace("\"canShow\": true", "\"canShow\": false");
        FragmentLive live = page(start(), 1);
        idleUntil(() -> live.channelList.getChildCount() > 0);

        // With canShow off, the same events leave only the one channel named here.
        assertEquals(List.of("PTV Sports HD"), rows(live.channelList));
    }

    @Test
    public void withoutCanShowAPtvSportsEventWithoutChannelsListsNone() throws Exception {
        configuration = configuration.replace("\"canShow\": true", "\"canShow\": false");
        // This event matches that channel by name but carries no channel array.
        events = new MockResponse().setBody("{\"events\": [{\"name\": \"ptv sports\", \"live\": true}]}");
        FragmentLive live = page(start(), 1);
        // The wait is on visibility, not on rows, because the list is shown empty.
        idleUntil(() -> live.channelList.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, live.channelList.getVisibility());
        assertEquals(0, live.channelList.getChildCount());
    }

    @Test
    public void aFailedCallHidesTheProgressAndLeavesTheListHidden() throws Exception {
        // The connection drops before any reply, so the call ends in a failure instead of a
        // response.
        events = new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        FragmentLive live = page(start(), 1);
        idleUntil(() -> live.progressBar.getVisibility() == View.GONE);

        assertEquals(View.GONE, live.progressBar.getVisibility());
        // The failure hides the progress but does not show the list.
        assertEquals(View.GONE, live.channelList.getVisibility());
    }

    @Test
    public void anUnsuccessfulStatusKeepsTheProgress() throws Exception {
        events = new MockResponse().setResponseCode(500);
        FragmentLive live = page(start(), 1);
        // Waiting for at least three requests makes sure the events calls were answered; the sleep
        // and idle then let their late callbacks run.
        idleUntil(() -> server.getRequestCount() >= 3);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, live.progressBar.getVisibility());
        assertEquals(View.GONE, live.channelList.getVisibility());
    }

    @Test
    public void homeSlidesThroughTheKeptEventsAndPlaysATappedChannel() throws Exception {
        MainActivity main = start();
        FragmentHome home = page(main, 0);
        idleUntil(() -> home.channelList.getChildCount() > 0);

        // Three events are kept for the slider, but the pager holds views only for the slides it
        // has built, so just two titles are checked.
        assertEquals(3, home.viewPager.getAdapter().getCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.viewPager.getChildCount(); i++) {
            titles.add(((TextView) home.viewPager.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        assertTrue(titles.containsAll(List.of("Madrid vs Barcelona", "City vs United")));
        assertEquals(3, home.indicator.getChildCount());
        assertTrue(home.indicator.getChildAt(0).isSelected());
        // The channel list follows the selected slide: the first event's channels here, and the
        // second event's after moving to slide 1.
        assertEquals(List.of("Liga TV", "Liga TV 2", "Football World"), rows(home.channelList));

        home.viewPager.setCurrentItem(1);
        // setCurrentItem is animated here, so the list changes only after the looper runs.
        idleUntil(() -> rows(home.channelList).equals(List.of("Sports One", "Sports Two")));
        assertEquals(List.of("Sports One", "Sports Two"), rows(home.channelList));
        assertTrue(home.indicator.getChildAt(1).isSelected());

        // Tapping the second row goes through MainActivity's mItemClicked, which starts
        // ACTION_VIEW with that channel's URL.
        home.channelList.getChildAt(1).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://127.0.0.1:8765/streams/sports-two.m3u8", play.getDataString());
    }

    @Test
    public void theEventsPageListsTheKeptEvents() throws Exception {
        // Page 2 is not next to the first page, so the pager creates it only once it is selected.
        MainActivity main = start();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        idleUntil(() -> page(main, 2) != null && ((FragmentChannels) page(main, 2)).channelList.getChildCount() > 0);

        FragmentChannels events = page(main, 2);
        assertEquals(List.of("Madrid vs Barcelona", "City vs United", "PTV SPORTS"), rows(events.channelList));
    }

    @Test
    public void aGivenChannelListIsShown() throws Exception {
        MainActivity main = start();
        ChannelItem channel = new ChannelItem();
        channel.name = "Given Channel";
        FragmentChannels fragment = FragmentChannels.newInstance(ChannelItem.class.getName(), new ArrayList<>(List.of(channel)));
        // commitNow attaches the fragment at once, so its views exist before the wait starts.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> fragment.channelList.getChildCount() > 0);

        assertEquals(List.of("Given Channel"), rows(fragment.channelList));
        // A list passed in the arguments is shown without loading, and the progress is already
        // hidden.
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
    }
}
