/*
 * Extends Item with a channel's url, priority, type and two more image urls. getImage_url
 * overrides the parent so callers get the first non-empty image url among three fields.
 */
package com.evtenex.livefootball.data;

import com.evtenex.livefootball.util.StringUtil;

public class ChannelItem extends Item {

    // variables
    public String url;
    public int priority;
    public String channel_type;
    public String channel_image_url;
    public String web_image_url;

    public ChannelItem() {
    }

    // getter & setter
    public String getUrl() {
        return url;
    }

    public int getPriority() {
        return priority;
    }

    public String getChannel_type() {
        return channel_type;
    }

    @Override
    public String getImage_url() {
        // Checks image_url first, then web_image_url, then channel_image_url, using
        // StringUtil.isEmpty as the test. For example, with image_url empty and web_image_url set,
        // web_image_url is returned even if channel_image_url is also set.
        if (!StringUtil.isEmpty(image_url)) return image_url;
        if (!StringUtil.isEmpty(web_image_url)) return web_image_url;
        if (!StringUtil.isEmpty(channel_image_url)) return channel_image_url;
        // All three empty gives null rather than an empty string, so callers must handle null.
        return null;
    }

    public String getChannel_image_url() {
        return channel_image_url;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getWeb_image_url() {
        return web_image_url;
    }

    // object
    @Override
    public String toString() {
        // Prints the raw image_url field, not the fallback chosen by getImage_url.
        return "ChannelItem{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", priority=" + priority +
                ", channel_type='" + channel_type + '\'' +
                ", image_url='" + image_url + '\'' +
                ", channel_image_url='" + channel_image_url + '\'' +
                ", web_image_url='" + web_image_url + '\'' +
                '}';
    }


}
