/*
 * Shows one card per Genre: each row gets a TVGenreViewHolder inflated from the genre item layout
 * and bound to the genre at its position. The list is kept by reference, so changes to it show
 * after the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Ooyala.asset.Genre;
import com.sky.skyplus.presentation.ui.adapter.viewholder.TVGenreViewHolder;

import java.util.List;

/**
 * A row of genre cards; a card opens the main screen on that genre.
 */
public class GenreAdapter extends RecyclerView.Adapter<TVGenreViewHolder> {

    public final List<Genre> genres;
    public final LayoutInflater inflater;

    public GenreAdapter(List<Genre> genres, Context context) {
        this.genres = genres;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public TVGenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TVGenreViewHolder(inflater.inflate(R.layout.viewholder_item_genre, parent, false));
    }

    @Override
    public void onBindViewHolder(TVGenreViewHolder holder, int position) {
        holder.bind(genres.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be built before the genres arrive,
        // and onBindViewHolder is then never called.
        return genres == null ? 0 : genres.size();
    }
}
