/*
 * Shows one channel card. initViews reads a scale, an alpha and a channel Asset from the fragment
 * arguments, applies the scale and alpha to the carousel, and loads the asset's first image, or a
 * placeholder, into the logo. Logo taps go to an optional CanalPresenter.CanalView listener.
 */
package com.sky.skyplus.presentation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.Image;
import com.sky.skyplus.presentation.ui.widgets.CarouselLinearLayout;

import unnamed.BaseFragment;
import unnamed.CanalPresenter;
import unnamed.ImageLoader;

public class ItemCanalFragment extends BaseFragment {
    @BindView(R.id.container) public LinearLayout mContainer;
    @BindView(R.id.image_logo) public ImageView mImageLogo;
    @BindView(R.id.carousel) public CarouselLinearLayout mCarousel;

    /**
     * Set from outside; while it is null, logo taps do nothing.
     */
    public CanalPresenter.CanalView listener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_canal;
    }

    @Override
    public void initViews() {

        // Arguments must be set before the views are built. A missing key reads as 0f, which would
        // scale the carousel to zero and make it fully transparent.
        float scale = getArguments().getFloat("SCALE");
        float alpha = getArguments().getFloat("ALPHA");
        mCarousel.setScaleBoth(scale);
        mCarousel.setAlpha(alpha);

        Asset canal = (Asset) getArguments().getSerializable("CANAL");
        // Only the first image is used. A null asset, a null image list or an empty one all fall
        // back to the placeholder drawable, at the same dimen_200 by dimen_150 size.
        if(canal != null &&canal.getImages() != null && canal.getImages().size()>0) {
            ImageLoader.getGlide().load(((Image) canal.getImages().get(0)).getUrl())
                    .apply(new RequestOptions()
                    .override(getResources().getDimensionPixelSize(R.dimen.dimen_200), getResources().getDimensionPixelSize(R.dimen.dimen_150)))
                    .placeholder(R.drawable.btg_placeholder_l_560)
                    .centerCrop()
                    .into(mImageLogo);
        } else {
            ImageLoader.getGlide().load(R.drawable.btg_placeholder_l_560)
                    .apply(new RequestOptions()
                    .override(getResources().getDimensionPixelSize(R.dimen.dimen_200), getResources().getDimensionPixelSize(R.dimen.dimen_150)))
                    .centerCrop()
                    .into(mImageLogo);
        }

        mImageLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.openCanal();
                }

            }
        });
    }
}
