/*
 * Turns a list of genres into a horizontal scrolling row. Each bind builds a GenreAdapter from the
 * list and a horizontal LinearLayoutManager, then attaches both to the nested RecyclerView.
 */
package com.sky.skyplus.presentation.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;

import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.GenreAdapter;

public class TVGenreRowViewHolder extends BaseViewHolder {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public TVGenreRowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        super.bind(item);
        List list = (List) item;
        // A new adapter and layout manager are created on every bind, replacing whatever a
        // previous item had set on this reused row.
        GenreAdapter adapter = new GenreAdapter(list, this.recyclerView.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(layoutManager);
        // This tells the RecyclerView that its own size does not change when the adapter contents
        // change.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(adapter);
    }
}
