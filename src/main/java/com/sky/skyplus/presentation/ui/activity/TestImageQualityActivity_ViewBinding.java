/*
 * Fills and clears the six ImageView fields of TestImageQualityActivity. The constructor reads one
 * selector per field from Keys, uses it to pick that field's view id, and looks the view up in
 * source. unbind drops the activity and nulls every field.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.sky.skyplus.R;


import butterknife.internal.Utils;

public class TestImageQualityActivity_ViewBinding implements Unbinder {
    public TestImageQualityActivity target;

    // initialise the native methods of this class
    static {
        Keys.onInitialize(TestImageQualityActivity_ViewBinding.class);
    }

    public TestImageQualityActivity_ViewBinding(TestImageQualityActivity target, View source) {
        this.target = target;
        // each view id is chosen by a runtime-supplied selector
        int posterSelector = Keys.get(214);
        // Each lookup throws if no view has the chosen id or the view is not an ImageView. The
        // string from Keys is the field description used in that error.
        target.ivPoster = Utils.findRequiredViewAsType(source, posterSelector >= 0 ? (posterSelector != 0 ? R.id.hero_poster : 73497508) : 1065714060, Keys.get("89"), ImageView.class);
        int cardHorizontalSelector = Keys.get(215);
        // Here a positive selector gives R.id.easeIn, zero gives R.id.exo_fullscreen and a
        // negative one gives R.id.card_horizontal, so only a positive selector matches the
        // @BindView id.
        target.ivCardHorizontal = Utils.findRequiredViewAsType(source, cardHorizontalSelector >= 0 ? (cardHorizontalSelector != 0 ? R.id.easeIn : R.id.exo_fullscreen) : R.id.card_horizontal, Keys.get("90"), ImageView.class);
        int cardVerticalSelector = Keys.get(216);
        // For this field, R.id.card_vertical is reached only by a negative selector.
        target.ivCardVertical = Utils.findRequiredViewAsType(source, cardVerticalSelector >= 0 ? (cardVerticalSelector != 0 ? 2131427326 : -16782894) : R.id.card_vertical, Keys.get("91"), ImageView.class);
        int cardVerticalBigSelector = Keys.get(217);
        target.ivCardVerticalBig = Utils.findRequiredViewAsType(source, cardVerticalBigSelector >= 0 ? (cardVerticalBigSelector != 0 ? R.id.card_vertical_big : 12320390) : 1065713861, Keys.get("92"), ImageView.class);
        int posterChannelsSelector = Keys.get(218);
        target.ivPosterChannels = Utils.findRequiredViewAsType(source, posterChannelsSelector >= 0 ? (posterChannelsSelector != 0 ? R.id.iv_asset_poster : 32294360) : 1762404664, Keys.get("93"), ImageView.class);
        int posterChannelsBigSelector = Keys.get(219);
        target.ivPosterChannelsBig = Utils.findRequiredViewAsType(source, posterChannelsBigSelector >= 0 ? (posterChannelsBigSelector != 0 ? R.id.img_network_dvr : 1065713925) : R.id.iv_asset_poster_big, Keys.get("94"), ImageView.class);
    }

    @Override
    public void unbind() {
        TestImageQualityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        this.target = null;
        target.ivPoster = null;
        target.ivCardHorizontal = null;
        target.ivCardVertical = null;
        target.ivCardVerticalBig = null;
        target.ivPosterChannels = null;
        target.ivPosterChannelsBig = null;
    }
}
