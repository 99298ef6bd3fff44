package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a list that shows one item; bind keeps the item it shows.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public T item;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item) {
        this.item = item;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
