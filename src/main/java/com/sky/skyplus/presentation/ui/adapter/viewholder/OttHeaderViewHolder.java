/*
 * Shows a header image in a list and forwards taps on it to an ItemClickListener held through a
 * weak reference, so the holder does not keep the listener reachable. For a HeaderItem with a
 * positive image resource id, bind sets that image and a click handler. For any other item, it
 * resets the row to a placeholder with no click handler.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;

import java.lang.ref.WeakReference;

import unnamed.BaseViewHolder;
import unnamed.HeaderItem;
import unnamed.ItemClickListener;

public class OttHeaderViewHolder extends BaseViewHolder {
    @BindView(R.id.img_asset)
    ImageView imageView;
    public WeakReference listener;

    public OttHeaderViewHolder(View itemView, ItemClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = new WeakReference(clickListener);
    }

    public static WeakReference getListener(OttHeaderViewHolder holder) {
        return holder.listener;
    }

    @Override
    public void bind(Object item) {
        super.bind(item);
        if (item instanceof HeaderItem) {
            HeaderItem header = (HeaderItem) item;
            if (header.getImageResId() > 0) {
                this.imageView.setImageResource(header.getImageResId());
                this.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the reference and what it points to are checked, so a tap after the
                        // listener has been collected does nothing.
                        if (OttHeaderViewHolder.getListener(OttHeaderViewHolder.this) != null && OttHeaderViewHolder.getListener(OttHeaderViewHolder.this).get() != null && (item instanceof HeaderItem)) {
                            ((ItemClickListener) OttHeaderViewHolder.getListener(OttHeaderViewHolder.this).get()).onItemClick(item);
                        }
                    }
                });
                return;
            }
        }
        // Reached for a non-HeaderItem or a resource id of zero or less. Clearing the listener
        // keeps a reused row from firing a previous item's click.
        this.imageView.setImageResource(R.drawable.btg_placeholder_l);
        this.imageView.setOnClickListener(null);
    }
}
