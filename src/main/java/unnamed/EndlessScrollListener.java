package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page of a list when the user scrolls near its end. Pages are counted from 1,
 * the one the list starts with.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * How many items may remain below the last visible one before the next page is asked for.
     */
    public int visibleThreshold = 5;
    public int currentPage = 1;
    public int previousTotalItemCount = 0;
    public boolean loading = true;
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= totalItemCount) {
            loading = true;
            onLoadMore(currentPage++, totalItemCount, view);
        }
    }

    /**
     * The list shows the given page and wants the one after it.
     */
    public abstract void onLoadMore(int page, int totalItemCount, RecyclerView view);
}
