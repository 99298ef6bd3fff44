/*
 * Shows a list of category strings as a single-selection list. onCreateViewHolder inflates each
 * row with an inflater it creates once. onBindViewHolder writes the text and marks the row
 * selected when its position equals selectedPosition. A row click reports the string to the
 * listener and then toggles the selection. setItems only swaps the list reference and does not
 * call any notify method.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sky.skyplus.R;

import java.util.List;

/**
 * This class is used to show categories list
 */

public class MobileSearchCategoriesAdapter extends RecyclerView.Adapter<MobileSearchCategoriesAdapter.CategoryViewHolder> {
    public final OnCategoryClickListener listener;
    public LayoutInflater inflater;
    public List<String> items;
    /**
     * -1 means no row is selected; any other value is the adapter position of the highlighted row.
     */
    public int selectedPosition = -1;

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_search_category)
        public TextView tvCategory;

        public CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCategoryClickListener {
        void onCategorySelected(String str);
    }

    public MobileSearchCategoriesAdapter(OnCategoryClickListener onCategoryClickListener) {
        this.listener = onCategoryClickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<String> list = this.items;
        // Before setItems is called, or after it is given null, the adapter reports no rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setItems(List<String> list) {
        this.items = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, final int i) {
        // This relies on items being non-null, which holds whenever getItemCount returned more
        // than zero.
        categoryViewHolder.tvCategory.setText(this.items.get(i));
        // Both branches are needed because rows are recycled: a view that was selected for an
        // earlier position must be reset here.
        if (this.selectedPosition == i) {
            categoryViewHolder.itemView.setSelected(true);
        } else {
            categoryViewHolder.itemView.setSelected(false);
        }
        categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told about the clicked string before the selection changes, so
                // it hears about the click even when the click deselects.
                MobileSearchCategoriesAdapter.this.listener.onCategorySelected(MobileSearchCategoriesAdapter.this.items.get(i));
                // Clicking the selected category again clears the selection
                if (MobileSearchCategoriesAdapter.this.selectedPosition == i) {
                    MobileSearchCategoriesAdapter.this.selectedPosition = -1;
                    // A full refresh rebinds every row, so the old selected row loses its
                    // highlight; e.g. with selectedPosition 2, clicking row 5 sets it to 5 and
                    // rows 2 and 5 both redraw.
                    MobileSearchCategoriesAdapter.this.notifyDataSetChanged();
                    return;
                }
                MobileSearchCategoriesAdapter.this.selectedPosition = i;
                MobileSearchCategoriesAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater comes from the first parent's context and is reused for every later row.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new CategoryViewHolder(this.inflater.inflate(R.layout.mobile_item_search_category, viewGroup, false));
    }
}
