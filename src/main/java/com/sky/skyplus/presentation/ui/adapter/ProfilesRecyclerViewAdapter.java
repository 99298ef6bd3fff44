/*
 * Lists an account's user profiles in one of two modes. In selection mode, tapping an avatar picks
 * a profile; in edition mode, edit and delete buttons appear. The mode setters redraw all rows,
 * and onBindViewHolder decides for each row which buttons show. It uses the current profile from
 * GigyaProfileManager to hide delete on the active profile in edition mode. A null list entry is
 * drawn as the new-profile tile. Actions go through the SeasonCallback listener, mostly as adapter
 * positions.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserProfile;

import java.util.List;

import unnamed.GigyaProfileManager;
import unnamed.ImageLoader;
import unnamed.SeasonCallback;

/**
 * This class is used to printing users profiles available for each account
 */

public class ProfilesRecyclerViewAdapter extends RecyclerView.Adapter<ProfilesRecyclerViewAdapter.ViewHolder> {
    public Context context;
    public SeasonCallback listener;
    /**
     * Starts in selection mode; only setEditionMode and setSelectionMode change it.
     */
    public ProfileMode mode = ProfileMode.selection;
    /**
     * May hold null entries, each drawn as a new-profile tile.
     */
    public List<UserProfile> profiles;

    public enum ProfileMode {
        selection,
        edition
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ib_delete_profile)
        public ImageButton ibDeleteProfile;
        @BindView(R.id.ib_edit_profile)
        public ImageButton ibEditProfile;
        @BindView(R.id.username)
        public TextView nameTextView;
        @BindView(R.id.img_new)
        public ImageView newImageView;
        @BindView(R.id.img_user)
        public ImageView profileImageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ProfilesRecyclerViewAdapter(Context context, List<UserProfile> list) {
        this.context = context;
        this.profiles = list;
    }

    public ProfileMode getMode() {
        return this.mode;
    }

    /**
     * notifyDataSetChanged is needed because button visibility and click handlers depend on the
     * mode and are only set during binding.
     */
    public void setEditionMode() {
        this.mode = ProfileMode.edition;
        notifyDataSetChanged();
    }

    public void setSelectionMode() {
        this.mode = ProfileMode.selection;
        notifyDataSetChanged();
    }

    public void setProfiles(List<UserProfile> list) {
        // Replaces the list reference without notifying.
        this.profiles = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<UserProfile> list = this.profiles;
        return list != null ? list.size() : 0;
    }

    public void setListener(SeasonCallback seasonCallback) {
        this.listener = seasonCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.viewholder_item_profile, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        Integer num;
        // The current profile is fetched before the null check, but only the edition-mode delete
        // rule uses it.
        final UserProfile userProfile = this.profiles.get(i);
        UserProfile currentProfile = GigyaProfileManager.getCurrentProfile();
        if (userProfile != null) {
            // The root profile and the active profile can't be deleted
            if (userProfile.isRoot()) {
                viewHolder.ibDeleteProfile.setVisibility(View.INVISIBLE);
            } else if (getMode() == ProfileMode.edition && currentProfile != null && currentProfile.getId().equals(userProfile.getId())) {
                viewHolder.ibDeleteProfile.setVisibility(View.INVISIBLE);
            } else {
                ImageButton imageButton = viewHolder.ibDeleteProfile;
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so delete shows only in edition mode;
                // INVISIBLE still keeps the button's space in the layout.
                int i2 = 4;
                if (getMode() == ProfileMode.edition) {
                    i2 = 0;
                }
                imageButton.setVisibility(i2);
            }
            ImageButton imageButton2 = viewHolder.ibEditProfile;
            // The same rule applies to edit: visible in edition mode, invisible otherwise,
            // including for the root profile.
            int i3 = 4;
            if (getMode() == ProfileMode.edition) {
                i3 = 0;
            }
            imageButton2.setVisibility(i3);
            // Undoes the new-profile tile's visibility in case this view was recycled from one.
            viewHolder.profileImageView.setVisibility(View.VISIBLE);
            viewHolder.newImageView.setVisibility(View.GONE);
            Integer avatar = userProfile.getAvatar();
            ImageView imageView = viewHolder.profileImageView;
            // A profile without an avatar falls back to a fixed default value; whichever value is
            // chosen goes to loadAvatar as a string.
            if (avatar == null) {
                num = Integer.valueOf(2131230842);
            } else {
                num = avatar;
            }
            ImageLoader.loadAvatar(String.valueOf(num), imageView);
            viewHolder.nameTextView.setText(userProfile.getName());
            // In edition mode the avatar is not clickable, so picking a profile works only in
            // selection mode.
            if (this.mode == ProfileMode.edition) {
                viewHolder.profileImageView.setOnClickListener(null);
            } else {
                viewHolder.profileImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ProfilesRecyclerViewAdapter.this.listener != null) {
                            // Reports i, the position captured when the row was bound.
                            ProfilesRecyclerViewAdapter.this.listener.onPageChanged(i);
                        }
                    }
                });
            }
            viewHolder.ibEditProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edit taps report the position through onEpisodeSelected.
                    ProfilesRecyclerViewAdapter.this.listener.onEpisodeSelected(i);
                }
            });
            viewHolder.ibDeleteProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete taps report the position through onSeasonSelected.
                    ProfilesRecyclerViewAdapter.this.listener.onSeasonSelected(i);
                }
            });
            return;
        }
        // A null entry stands for the "new profile" item
        viewHolder.ibDeleteProfile.setVisibility(View.INVISIBLE);
        viewHolder.ibEditProfile.setVisibility(View.INVISIBLE);
        // The avatar view is hidden and the new-profile image is shown in its place.
        viewHolder.profileImageView.setVisibility(View.GONE);
        viewHolder.newImageView.setVisibility(View.VISIBLE);
        viewHolder.profileImageView.setImageResource(R.drawable.item_user_image_background);
        viewHolder.nameTextView.setText("Nuevo perfil");
        // Only the new-profile image gets a click handler here, and onRetry is called without a
        // position.
        viewHolder.newImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ProfilesRecyclerViewAdapter.this.listener != null) {
                    ProfilesRecyclerViewAdapter.this.listener.onRetry();
                }
            }
        });
    }
}
