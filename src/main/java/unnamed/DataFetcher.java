package unnamed;

/**
 * Loads one value of type T and reports it through a callback.
 */
public interface DataFetcher<T> {
    Class<T> getDataClass();
    void cleanup();

    void cancel();

    void loadData(LoadPriority priority, DataCallback<? super T> callback);

    DataSourceType getDataSource();

    public interface DataCallback<T> {

        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }

}
