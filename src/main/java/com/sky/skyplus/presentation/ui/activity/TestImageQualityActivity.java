package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.sky.skyplus.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Extends FragmentActivity rather than BaseActivity, so none of the N3, Q3, R3 or X3 hooks apply
 * to it.
 */
public class TestImageQualityActivity extends FragmentActivity{

    public static String encodedLargeImageUrl;
    public static String encodedPosterImageUrl;

    static {
        // initialise the native methods of this class
        Keys.onInitialize(TestImageQualityActivity.class);
        // Both URLs are percent-encoded once, at class load, for use as a query value. If the
        // encoder throws, the field stays null, though UTF-8 is always supported.
        try {
            encodedLargeImageUrl = URLEncoder.encode("https://files-pm.prod.pm.brightcove.com/mop/FhN2MyOlEAUn2NZ0OM94L7XNcL0f/images/60721170/L_G_SKYL0000000000046687.jpg", "UTF-8");
            encodedPosterImageUrl = URLEncoder.encode("https://files-pm.prod.pm.brightcove.com/mop/FhN2MyOlEAUn2NZ0OM94L7XNcL0f/images/60721171/P_G_SKYL0000000000046687.jpg", "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

    }

    @BindView(R.id.hero_poster)
    public ImageView ivPoster;
    @BindView(R.id.easeIn)
    public ImageView ivCardHorizontal;
    @BindView(R.id.card_vertical)
    public ImageView ivCardVertical;
    @BindView(R.id.card_vertical_big)
    public ImageView ivCardVerticalBig;
    @BindView(R.id.iv_asset_poster)
    public ImageView ivPosterChannels;
    @BindView(R.id.img_network_dvr)
    public ImageView ivPosterChannelsBig;


    @Override
    public native void onCreate(Bundle savedInstanceState);

    public final native void y3();


    @Override
    public native void onResume();

}
