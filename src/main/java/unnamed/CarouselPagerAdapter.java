/*
 * Builds every page in code, with no layout file: a full-size cropped image and a bottom-aligned
 * title in a FrameLayout, which is both the view and the key the pager tracks. The asset list is
 * kept as given, and getCount reads its size each time, so a change to that list needs
 * notifyDataSetChanged. Changing orientation rebuilds all pages.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sky.skyplus.data.model.Ooyala.asset.Asset;

import java.util.List;

/**
 * Pages of a screen's carousel: one image per asset, landscape or portrait after the screen's
 * orientation, with the asset's title over its foot. Taps on a page reach the listener, or else
 * the pager's own click listener.
 */
public class CarouselPagerAdapter extends PagerAdapter {

    public final List<Asset> assets;
    public final View.OnClickListener listener;
    public boolean landscape;

    public CarouselPagerAdapter(List<Asset> assets, View.OnClickListener listener) {
        this.assets = assets;
        this.listener = listener;
    }

    public void setLandscape(boolean landscape) {
        // Notifies only on an actual change, so setting the same value does not reload every
        // image.
        if (this.landscape != landscape) {
            this.landscape = landscape;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return assets.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as gone on notifyDataSetChanged, so the pager recreates them all and
        // the images reload in the new orientation.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(container.getContext());
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (landscape) {
            ImageLoader.loadAssetLandscape(assets.get(position), image);
        } else {
            ImageLoader.loadAssetPortraitCover(assets.get(position), image);
        }
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(container.getContext());
        title.setText(assets.get(position).getDisplayName());
        title.setTextColor(Color.WHITE);
        // Size in sp (setTextSize's default unit); the shadow radius and the padding below are raw
        // pixels, not scaled for density.
        title.setTextSize(20);
        title.setShadowLayer(4, 0, 0, Color.BLACK);
        title.setPadding(32, 0, 32, 72);
        page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // With no listener, the page passes its tap on to the pager, so a click listener set on
        // the pager still fires.
        page.setOnClickListener(listener != null ? listener : view -> container.performClick());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the FrameLayout that instantiateItem added, so removing it undoes that
        // page.
        container.removeView((View) object);
    }
}
