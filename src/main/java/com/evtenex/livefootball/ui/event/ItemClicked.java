/*
 * Callback that receives the Item a user tapped in a list.
 */
package com.evtenex.livefootball.ui.event;

import com.evtenex.livefootball.data.Item;

public interface ItemClicked {
    void onItemClicked(Item item);
}
