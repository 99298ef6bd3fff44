/*
 * Row holder for a see-more tile that, when tapped, stores the collection's items and opens
 * MobileSeeAllActivity. The owner supplies items, orientation and title through the setters, and
 * the click listener installed by bind reads these fields at tap time rather than at bind time.
 * The items go as JSON through LocalStorage under the SEEALL_VALUES key, while orientation and
 * title go as Intent extras.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.MobileSeeAllActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseViewHolder;
import unnamed.ImageOrientation;
import unnamed.LocalStorage;

public class SeeMoreViewHolder extends BaseViewHolder<Object> {

    public SeeMoreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.see_more_iv)
    public ImageView seeMoreImage;
    @BindView(R.id.see_more_title)
    public TextView seeMoreTitle;
    @BindView(R.id.see_more_container)
    public FrameLayout seeMoreContainer;

    /**
     * Owned by the holder: setItems copies into this list instead of keeping the caller's.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public ImageOrientation orientation = ImageOrientation.unknown;
    public String collectionTitle = "";

    @Override
    public void bind(Object dataObject) {
        super.bind(dataObject);
        // Fixed label, set regardless of dataObject.
        seeMoreTitle.setText( "Ver más");

        seeMoreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String json = AppUtils.toJson(items);
                // Written under a fixed key before startActivity, so each tap replaces the list
                // stored by the previous one.
                LocalStorage.put("SEEALL_VALUES", json, true);

                Intent Activity = new Intent(getContext(), MobileSeeAllActivity.class);
                // The extra is set only for a known orientation: landscape gives true, any other
                // known value false, and unknown leaves it absent.
                if (orientation != ImageOrientation.unknown) {
                    Activity.putExtra("EXTRA_ISLANDSCAPE_COLLECTION", orientation == ImageOrientation.landscape);
                }

                // An empty title omits the extra; a null title passes this check and is put as
                // null.
                if (!"".equals(collectionTitle)) {
                    Activity.putExtra("EXTRA_COLLECTION_TITLE", collectionTitle);
                }

                getContext().startActivity(Activity);
            }
        });
    }


    public void setItems(List<Object> items) {
        this.items.clear();
        // addAll with a null list would throw after the clear, leaving this list empty.
        this.items.addAll(items);
    }

    public void setOrientation(ImageOrientation orientation) {
        this.orientation = orientation;
    }

    public void setCollectionTitle(String collectionTitle){
        this.collectionTitle = collectionTitle;
    }
}
