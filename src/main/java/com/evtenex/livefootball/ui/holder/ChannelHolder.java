/*
 * Holds one channel row and fills it from an Item. The name goes into a text view and Picasso
 * loads the image URL into the picture view. A tap on the row container is passed to the
 * ItemClicked listener given at construction.
 */
package com.evtenex.livefootball.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenex.livefootball.R;
import com.evtenex.livefootball.data.Item;
import com.evtenex.livefootball.ui.event.ItemClicked;
import com.squareup.picasso.Picasso;

public class ChannelHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView itemTitle;
    public LinearLayout container;
    public ItemClicked itemClicked;

    public ChannelHolder(View v,ItemClicked itemClicked) {
        super(v);

        this.itemTitle = itemView.findViewById(R.id.channel_name);
        this.imageView = itemView.findViewById(R.id.picture);
        this.container = itemView.findViewById(R.id.container);
        this.itemClicked = itemClicked;
    }

    /**
     * Runs again each time the holder is recycled. Setting a new click listener replaces the old
     * one, so a tap always reports the item currently shown.
     */
    public void bind(final Item item, Context context) {
        itemTitle.setText(item.getName());
        Picasso.get().load(item.getImage_url()).into(imageView);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the row ignores taps.
                if(itemClicked != null) {
                    itemClicked.onItemClicked(item);
                }
            }
        });
    }
}
