/*
 * Gives each child of a RecyclerView the grid animation parameters that a
 * GridLayoutAnimationController reads, so a grid layout animation can run over the items. When an
 * adapter is set and the layout manager is a GridLayoutManager, each child's row and column come
 * from its index and the span count. Any other setup falls back to the default parameters.
 */
package com.sky.skyplus.presentation.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {

            GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;

            // Parameters are created once per LayoutParams and reused on later layout passes.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            animationParams.count = count;
            animationParams.index = index;

            final int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            animationParams.columnsCount = columns;
            // This is ceiling division: 10 items in 3 columns gives (10 + 2) / 3 = 4 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;

            // Positions are counted from the first item. With 10 items and 3 columns, index 0
            // is row 0, column 0, and index 4 is row 1, column 1.
            animationParams.column = index % columns;
            animationParams.row = index / columns;

        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }

}
