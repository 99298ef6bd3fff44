/*
 * Loads two fixed remote images into six ImageViews, each at a size ImageLoader defines for a card
 * or poster format. The URLs are encoded once at class load and views are bound in onCreate. On
 * each resume, resized builds every request URL, which goes to ImageLoader with a placeholder.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.ImageLoader;

public class TestImageQualityActivity extends FragmentActivity{

    /**
     * These are kept URL-encoded because resized inserts them as one path segment of another URL,
     * where raw slashes and colons would change its structure.
     */
    public static String encodedLargeImageUrl;
    public static String encodedPosterImageUrl;

    static {
        // initialise the native methods of this class
        Keys.onInitialize(TestImageQualityActivity.class);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_image_quality);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
    }

    /**
     * Loads the two images through the image resizer at the sizes the app asks for: the landscape
     * one as hero, card and channel posters, the portrait one as the two vertical cards.
     */
    public final void loadImages() {
        // Landscape targets use the landscape image and placeholder, while the two vertical cards
        // use the portrait image with the portrait placeholder drawable.
        ImageLoader.loadUrlSimple(resized(encodedLargeImageUrl, ImageLoader.landscapeLargeSize), ivPoster, ImageLoader.landscapePlaceholder);
        ImageLoader.loadUrlSimple(resized(encodedLargeImageUrl, ImageLoader.landscapeSize), ivCardHorizontal, ImageLoader.landscapePlaceholder);
        ImageLoader.loadUrlSimple(resized(encodedPosterImageUrl, ImageLoader.portraitSize), ivCardVertical, R.drawable.btg_placeholder_p);
        ImageLoader.loadUrlSimple(resized(encodedPosterImageUrl, ImageLoader.portraitLargeSize), ivCardVerticalBig, R.drawable.btg_placeholder_p);
        ImageLoader.loadUrlSimple(resized(encodedLargeImageUrl, ImageLoader.landscapeSize), ivPosterChannels, ImageLoader.landscapePlaceholder);
        ImageLoader.loadUrlSimple(resized(encodedLargeImageUrl, ImageLoader.landscapeLargeSize), ivPosterChannelsBig, ImageLoader.landscapePlaceholder);
    }

    /**
     * Appends the encoded source URL to the fixed prefix and uses the same size for resize and
     * crop, so with size S the query is ?resize=S&crop=S&fillArea=true.
     */
    private static String resized(String encodedUrl, String size) {
        return "https://images.brightcovecdn.com/image/v1/ACCOUNT_ID/POLICY_ID/url/" + encodedUrl
                + "?resize=" + size + "&crop=" + size + "&fillArea=true";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so all six images are requested again each time the screen returns
        // to the foreground.
        loadImages();
    }

}
