/*
 * Shows one titled row per collection pair, each row holding its own horizontal list of avatar
 * strings. The outer adapter takes the title from the pair's first value and hands the second
 * value to the row holder. The holder keeps one AvatarRecyclerViewAdapter and reuses it across
 * rebinds. A click listener set on the outer adapter is held weakly and passed down to each row's
 * inner adapter at bind time.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AvatarCollectionsRecyclerViewAdapter extends RecyclerView.Adapter<AvatarCollectionsRecyclerViewAdapter.AvatarCollectionViewHolder> {

    /**
     * Each pair is one row: first is the title, second the avatar strings. setCollections replaces
     * the list wholesale, and getItemCount treats null as empty.
     */
    public List<Pair<String, List<String>>> collections = new ArrayList<>();
    public LayoutInflater inflater;
    public WeakReference<AvatarRecyclerViewAdapter.AvatarClickListener> listener;

    @Override
    public AvatarCollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and then reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.viewholder_item_avatar_collection, parent, false);
        return new AvatarCollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AvatarCollectionViewHolder holder, int position) {
        holder.tvTitle.setText(collections.get(position).first);
        holder.bindAvatars(collections.get(position).second);

        // listener stays null until setListener runs; if its referent has been collected, null is
        // passed down to the row.
        if (listener != null) {
            holder.bindListener(listener.get());
        }
    }

    @Override
    public int getItemCount() {
        return collections == null ? 0 : collections.size();
    }

    /**
     * No change notification is sent here, so the new rows show only after the caller notifies the
     * adapter.
     */
    public void setCollections(List<Pair<String, List<String>>> collections) {
        this.collections = collections;
    }

    public void setListener(AvatarRecyclerViewAdapter.AvatarClickListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public static class AvatarCollectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) public TextView tvTitle;
        @BindView(R.id.rv_avatar_collection) public RecyclerView rvAvatarCollection;

        public AvatarRecyclerViewAdapter avatarAdapter;

        public AvatarCollectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(BTGApp.getContext(), RecyclerView.HORIZONTAL, false);
            rvAvatarCollection.setLayoutManager(layoutManager);
        }

        public void bindAvatars(List<String> avatars) {
            if (avatarAdapter == null) {
                avatarAdapter = new AvatarRecyclerViewAdapter();
            }
            rvAvatarCollection.setAdapter(avatarAdapter);
            avatarAdapter.setAvatars(avatars);
            avatarAdapter.notifyDataSetChanged();
        }

        /**
         * avatarAdapter exists only after bindAvatars, which onBindViewHolder always calls before
         * this.
         */
        public void bindListener(AvatarRecyclerViewAdapter.AvatarClickListener listener) {
            avatarAdapter.setListener(listener);
        }
    }
}
