/*
 * A base for events and channels that holds a name and an image url; it is Serializable, and both
 * subclasses inherit that.
 */
package com.evtenex.livefootball.data;

import java.io.Serializable;

public class Item implements Serializable {

    // variables
    public String name;
    public String image_url;

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }
}
