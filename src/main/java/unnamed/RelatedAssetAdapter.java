package unnamed;

import java.util.Arrays;

/**
 * The related row of the mobile detail screen: a RelatedContentAdapter filled from an array, with
 * the view type its screen asks for.
 */
public class RelatedAssetAdapter extends RelatedContentAdapter {

    public int viewType;

    public RelatedAssetAdapter(BaseView listener, int itemWidth) {
        super(listener, itemWidth);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setItems(Object[] items) {
        setItems(items != null ? Arrays.asList(items) : null);
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }
}
