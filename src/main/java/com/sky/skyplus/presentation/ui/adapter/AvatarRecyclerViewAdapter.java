/*
 * Lists avatar strings as images, loading each one through ImageLoader. Taps are reported to a
 * weakly held AvatarClickListener as the avatar's integer id. AvatarCollectionsRecyclerViewAdapter
 * supplies both the list and the listener for each of its rows.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

public class AvatarRecyclerViewAdapter extends RecyclerView.Adapter<AvatarRecyclerViewAdapter.AvatarViewHolder> {

    public LayoutInflater inflater;
    /**
     * Held weakly so the adapter does not keep the listener alive. Taps are dropped if it was
     * never set or has been collected.
     */
    public WeakReference<AvatarClickListener> listener;

    public List<String> avatars = new ArrayList<>();

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.viewholder_item_avatar, parent, false);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        ImageLoader.loadAvatar(avatars.get(position), holder.ivAvatar);
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.get() != null) {
                    // The avatar string must parse as an integer, e.g. "12" gives id 12; otherwise
                    // Integer.valueOf throws NumberFormatException. position is the value captured
                    // at bind time.
                    listener.get().onAvatarClick(Integer.valueOf(avatars.get(position)));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return avatars == null ? 0 : avatars.size();
    }

    public void setListener(AvatarClickListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Replaces the list without notifying; the caller must call notifyDataSetChanged, as
     * bindAvatars does.
     */
    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

    public static class AvatarViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar) public ImageView ivAvatar;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface AvatarClickListener {
        void onAvatarClick(Integer id);
    }
}
