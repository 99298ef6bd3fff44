package com.sky.skyplus.presentation.ui.adapter;

import android.view.ViewGroup;

import java.util.List;

import unnamed.BaseView;
import unnamed.HomeRowAdapter;

/**
 * The grid of search results: a card with its title for each item of any catalogue; a tap goes to
 * the screen through its BaseView callbacks.
 */
public class SearchGridAdapter extends HomeRowAdapter {

    public SearchGridAdapter(BaseView listener) {
        super(listener, ViewGroup.LayoutParams.WRAP_CONTENT);
        setShowTitles(true);
    }

    public void setData(List<?> data) {
        setItemList(data);
    }
}
