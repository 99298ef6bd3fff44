package unnamed;

import android.view.ViewGroup;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.adapter.MobileDetailSeasonViewHolder;

public class DetailSeasonAdapter extends ItemAdapter<Object> {
    public SeasonPresenter.SeasonListener listener;

    public DetailSeasonAdapter(SeasonPresenter.SeasonListener seasonListener) {
        this.listener = seasonListener;
    }

    @Override
    public ItemViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MobileDetailSeasonViewHolder(inflate(parent, R.layout.mobile_viewholder_item_episode), this.listener);
    }
}
