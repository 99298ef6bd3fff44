/*
 * Holder for a collection header image. bind shows the header's drawable and makes it clickable,
 * passing the header object to the weakly held view's onItemSelected. Any other object, or a
 * header without a positive resource id, gets a placeholder image and no click handler.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.ott.OttCollectionHeader;

import java.lang.ref.WeakReference;

import unnamed.BaseView;
import unnamed.BaseViewHolder;

/**
 * This class is used to show ott header views
 */

public class OttHeaderViewHolder extends BaseViewHolder<Object> {
    @BindView(R.id.img_asset)
    public ImageView imageView;
    /**
     * Weak, so the holder does not keep the view alive; clicks do nothing once it is collected.
     */
    public WeakReference<BaseView> listenerRef;

    public OttHeaderViewHolder(View view, BaseView baseView) {
        super(view);
        ButterKnife.bind(this, view);
        this.listenerRef = new WeakReference<>(baseView);
    }

    @Override // unnamed.BaseViewHolder
    public void bind(final Object obj) {
        super.bind(obj);
        if (obj instanceof OttCollectionHeader) {
            OttCollectionHeader ottCollectionHeader = (OttCollectionHeader) obj;
            // A resource id of zero or less means no image, so such headers fall through to the
            // placeholder lines below.
            if (ottCollectionHeader.getResourceId() > 0) {
                this.imageView.setImageResource(ottCollectionHeader.getResourceId());
                this.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked again at click time because the weak reference may have been
                        // cleared since binding.
                        if (OttHeaderViewHolder.this.listenerRef != null && OttHeaderViewHolder.this.listenerRef.get() != null && (obj instanceof OttCollectionHeader)) {
                            ((BaseView) OttHeaderViewHolder.this.listenerRef.get()).onItemSelected(obj);
                        }
                    }
                });
                return;
            }
        }
        // Clearing the click listener stops a recycled view from still firing for the header it
        // showed before.
        this.imageView.setImageResource(R.drawable.btg_placeholder_l);
        this.imageView.setOnClickListener(null);
    }
}
