/*
 * Adapter for the video list. Each view holder inflates viewholder_item_xdr and receives the same
 * FavoritesView listener and the same list object given to the constructor, whatever the view
 * type.
 */
package unnamed;

import android.view.ViewGroup;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Brightcove.XdrBrightcoveItemResponse;
import com.sky.skyplus.presentation.ui.adapter.viewholder.XDRViewHolder;

import java.util.List;

public class XdrAdapter extends ItemAdapter<Object> {
    public FavoritesPresenter.FavoritesView listener;
    public List<XdrBrightcoveItemResponse> items;

    public XdrAdapter(FavoritesPresenter.FavoritesView favoritesView, List<XdrBrightcoveItemResponse> list) {
        this.listener = favoritesView;
        this.items = list;
    }

    @Override
    public ItemViewHolder<Object> onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new XDRViewHolder(inflate(viewGroup, R.layout.viewholder_item_xdr), this.listener, this.items);
    }
}
