/*
 * Looks up the category text view in a row's view and assigns it to the holder, then clears it on
 * unbind so the holder no longer refers to the view.
 */
package com.sky.skyplus.presentation.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sky.skyplus.R;

import butterknife.internal.Utils;

public class MobileSearchCategoriesAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
    public MobileSearchCategoriesAdapter.CategoryViewHolder target;

    /**
     * Utils throws if tv_search_category is missing or is not a TextView, so the row layout must
     * contain it.
     */
    public MobileSearchCategoriesAdapter$CategoryViewHolder_ViewBinding(MobileSearchCategoriesAdapter.CategoryViewHolder categoryViewHolder, View view) {
        this.target = categoryViewHolder;
        categoryViewHolder.tvCategory = Utils.findRequiredViewAsType(view, R.id.tv_search_category, "field 'tvCategory'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MobileSearchCategoriesAdapter.CategoryViewHolder categoryViewHolder = this.target;
        if (categoryViewHolder != null) {
            this.target = null;
            categoryViewHolder.tvCategory = null;
            return;
        }
        // A second unbind finds target already null and throws instead of doing nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
