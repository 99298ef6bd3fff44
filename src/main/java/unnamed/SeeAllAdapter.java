package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The grid of a "see all" screen: a card per item of the list, in the row's orientation.
 */
public class SeeAllAdapter extends HomeRowAdapter {

    public SeeAllAdapter(BaseView listener) {
        super(listener, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The items, a list.
     */
    public void setItems(Object items) {
        setItemList((List<?>) items);
    }

    public void updateItems(List<?> items) {
        setItemList(items);
    }

    /**
     * Landscape or portrait cards; null leaves it to the device.
     */
    public void setLandscape(Boolean landscape) {
        setImageType(landscape == null ? ImageOrientation.unknown : landscape ? ImageOrientation.landscape : ImageOrientation.portrait);
    }

    public void setTitleVisibility(int visibility) {
        setShowTitles(visibility == View.VISIBLE);
    }
}
