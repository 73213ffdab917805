/*
 * Extends Item with a live flag, a priority, two more image urls and a list of ChannelItem.
 * getImage_url falls back across image urls in the same way ChannelItem does. getChannelSize
 * counts channels with a null guard. equals and hashCode use only priority, so events with the
 * same priority are treated as equal.
 */
package com.evtenex.livefootball.data;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.evtenex.livefootball.util.StringUtil;

import java.util.List;
import java.util.Objects;

public class EventItem extends Item {

    // variables
    public boolean live;
    public int priority;
    public String event_image_url;
    public String web_image_url;
    /**
     * May be null; getChannelSize treats null as zero channels.
     */
    public List<ChannelItem> channels;

    // constructor
    public EventItem() {
    }

    // setter & getter
    public boolean isLive() {
        return live;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getEvent_image_url() {
        return event_image_url;
    }

    @Override
    public String getImage_url() {
        // Checks image_url, then web_image_url, then event_image_url, and returns null when all
        // three are empty.
        if (!StringUtil.isEmpty(image_url)) return image_url;
        if (!StringUtil.isEmpty(web_image_url)) return web_image_url;
        if (!StringUtil.isEmpty(event_image_url)) return event_image_url;
        return null;
    }

    public String getWeb_image_url() {
        return web_image_url;
    }

    public List<ChannelItem> getChannels() {
        return channels;
    }

    public int getChannelSize() {
        // A null list gives 0 instead of a NullPointerException.
        if (channels == null) return 0;
        return channels.size();
    }

    // object
    @Override
    public String toString() {
        // Wraps the int priority in quotes and prints channels through each ChannelItem's
        // toString.
        return "EventItem{" +
                "name='" + name + '\'' +
                ", live=" + live +
                ", priority='" + priority + '\'' +
                ", image_url='" + image_url + '\'' +
                ", event_image_url='" + event_image_url + '\'' +
                ", web_image_url='" + web_image_url + '\'' +
                ", channels=" + channels +
                '}';
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs an exact class match, so an instance of a subclass never equals a plain EventItem.
        if (o == null || EventItem.class != o.getClass()) return false;
        EventItem that = (EventItem) o;
        // Only priority is compared: two events with priority 3 are equal even when their names,
        // live flags and channels differ. A HashSet therefore keeps just one of them.
        return
                Objects.equals(priority, that.priority);
    }

    /**
     * Uses the priority alone, as equals does, so equal events share a hash code. The KITKAT
     * requirement comes from java.util.Objects.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        return Objects.hash(priority);
    }
}
