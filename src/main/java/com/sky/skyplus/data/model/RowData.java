package com.sky.skyplus.data.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.lz;

/**
 * Plain holder for one row: a title, its items and a card type.
 */
public class RowData {

    public String title;
    public Object moreData;
    public final List<Object> items = new ArrayList<>();
    public lz cardType;

    /**
     * Items are copied into this row's own list; a null list throws.
     */
    public RowData(String title, List<Object> items, lz TYPE_PROGRAM) {
        this.title = title;
        // The items list is final, so the row never holds the caller's list.
        this.items.addAll(items);
        this.cardType = TYPE_PROGRAM;
    }

}
