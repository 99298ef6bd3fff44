/*
 * Contract for loading data of type T at a Glide priority, reporting through DataCallback, with
 * cancel and cleanup hooks.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public interface DataFetcher<T> {
    Class<T> getDataClass();
    void cleanup();

    void cancel();

    void loadData(Priority priority, DataCallback<? super T> callback);

    DataSource getDataSource();

    public interface DataCallback<T> {

        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }

}
