/*
 * A list row holding one button that, when tapped, calls onRefresh on the adapter's
 * OnTeamsActionListener. The listener is held weakly, so the row does not keep it alive.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;

import java.lang.ref.WeakReference;

import unnamed.BaseViewHolder;

public class AddTeamsViewHolder extends BaseViewHolder<Object> {

    @BindView(R.id.btn_add_favorite_teams)
    public ImageButton mAddFavoriteTeams;

    public WeakReference<ListRowAssetRecyclerViewAdapter.OnTeamsActionListener> adapterListener;
    @Override
    public void bind(Object data) {
        super.bind(data);
        // The listener is set on each bind, replacing the previous one, since recycled holders are
        // bound again.
        mAddFavoriteTeams.setOnClickListener(v -> onAddTeamsClicked(v));
    }

    public AddTeamsViewHolder(View itemView, ListRowAssetRecyclerViewAdapter.OnTeamsActionListener listener) {
        super(itemView);
        adapterListener = new WeakReference<>(listener);
        ButterKnife.bind(this, itemView);
    }
    private void onAddTeamsClicked(View view) {
        // Does nothing once the listener has been garbage-collected.
        if (adapterListener != null && adapterListener.get() != null) {
            adapterListener.get().onRefresh();
        }
    }

}
