/*
 * Shows either plain text suggestions or stored recent searches in one list, switched by the
 * showRecent flag. getItemCount and onBindViewHolder both read the flag to pick the list, and
 * tapping a row passes that row's text to the SuggestionListener. The setters only swap a list or
 * the flag and notify nothing, so callers must tell RecyclerView about changes themselves.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Database.RecentSearch;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionsAdapter
        extends RecyclerView.Adapter<SearchSuggestionsAdapter.SuggestionViewHolder>{

    /**
     * Boxed, and unboxed by each !showRecent check, so assigning null directly would throw; the
     * constructor starts it at FALSE.
     */
    public Boolean showRecent;
    public List<String> suggestions;
    public List<RecentSearch> recentSearches;
    public final SuggestionListener listener;
    public LayoutInflater inflater;

    public interface SuggestionListener {
        void onSuggestionSelected(String suggestion);
    }

    public SearchSuggestionsAdapter(SuggestionListener listener) {
        this.suggestions = new ArrayList<>();
        this.recentSearches = new ArrayList<>();
        this.showRecent = Boolean.FALSE;
        this.listener = listener;
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later holder.
        if(inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        View view = inflater.inflate(R.layout.mobile_vieholder_item_suggestion, parent, false);
        return new SuggestionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if(!showRecent){
            // A null list counts as empty here, which keeps onBindViewHolder from being called for
            // it.
            return suggestions != null ? suggestions.size() : 0;
        }else{
            return recentSearches != null ? recentSearches.size() : 0;
        }

    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        if(!showRecent){
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            holder.ivSuggestion.setVisibility(View.INVISIBLE);
            holder.tvSuggestion.setText(suggestions.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read again when the tap happens, using the position captured at
                    // bind time, so a list swapped in since then is the one indexed.
                    listener.onSuggestionSelected(suggestions.get(position));
                }
            });
        }else{
            // The RecentSearch is fetched at bind time and captured, so the click reports the same
            // term this row shows.
            RecentSearch search = recentSearches.get(position);
            holder.ivSuggestion.setVisibility(View.VISIBLE);
            holder.tvSuggestion.setText(search.getSearch_term());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSuggestionSelected(search.getSearch_term());
                }
            });
        }

    }

    public void setSuggestions(List<String> suggestions) {
        // Keeps the caller's list reference without copying, so later changes to that list appear
        // here.
        this.suggestions = suggestions;
    }

    public void setRecentSearches(List<RecentSearch> recentSearches) {
        this.recentSearches = recentSearches;
    }

    public void setShowRecent(boolean show){
        this.showRecent = show;
    }

    public static class SuggestionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_suggestion)
        public TextView tvSuggestion;

        @BindView(R.id.iv_suggestion)
        public ImageView ivSuggestion;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
