package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.sky.skyplus.data.model.Ooyala.asset.Asset;

import java.util.List;

/**
 * Pages of a screen's carousel: one image per asset, landscape or portrait after the screen's
 * orientation. Taps on a page reach the listener, when there is one.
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
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (landscape) {
            ImageLoader.loadAssetLandscape(assets.get(position), page);
        } else {
            ImageLoader.loadAssetPortraitCover(assets.get(position), page);
        }
        page.setOnClickListener(listener);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
