/*
 * Pager adapter that recycles page views by type. destroyItem removes a view and files it in the
 * recycle bin, and instantiateItem offers a scrapped view of the same type to createView as
 * convertView. The view itself serves as the page object, which isViewFromObject checks by
 * identity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderPagerAdapter extends PagerAdapterBase {
    public final ViewRecycleBin helper;

    public ViewHolderPagerAdapter() {
        this(new ViewRecycleBin());
    }

    public ViewHolderPagerAdapter(ViewRecycleBin viewHolderHelper) {
        helper = viewHolderHelper;
        // getViewCount runs during construction, before any subclass fields are set, so overrides
        // must not depend on them.
        helper.setViewTypeCount(getViewCount());
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onRelease() {
        helper.clear();
        super.onRelease();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemType(position);
        // Views of type -1 are never recycled.
        View view = createView(position,
                viewType != -1 ? helper.getScrapView(position, viewType) : null,
                container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The type is recomputed from position, so getItemType must return the same type it gave
        // when the view was created; otherwise the view is filed under the wrong type.
        int viewType = getItemType(position);
        if (viewType != -1) {
            helper.addScrapView(view, position, viewType);
        }
    }

    public int getViewCount() {
        return 1;
    }

    public int getItemType(int position) {
        return 0;
    }

    public abstract View createView(int position, View convertView, ViewGroup parent);
}
