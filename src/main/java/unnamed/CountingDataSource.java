package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A {@link com.google.android.exoplayer2.upstream.DataSource} that forwards on all calls to {@link #upstream}, but also
 * counts the bytes read and remembers the URI and response headers of the last opened data.
 */
public final class CountingDataSource implements com.google.android.exoplayer2.upstream.DataSource {
    public final com.google.android.exoplayer2.upstream.DataSource upstream;
    public Uri openedUri;
    public Map<String, List<String>> openedResponseHeaders;
    /**
     * The count keeps adding up across opens. Only resetBytesTransferred sets it back to zero.
     */
    public long bytesTransferred;


    public CountingDataSource(com.google.android.exoplayer2.upstream.DataSource upstream){
        this.upstream = Preconditions2.checkNotNull(upstream);
        this.openedUri = Uri.EMPTY;
        this.openedResponseHeaders = Collections.emptyMap();
    }


    @Override
    public void addTransferListener(TransferListener transferListener) {
        // A null listener is rejected here rather than being passed upstream.
        Preconditions2.checkNotNull(transferListener);
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(com.google.android.exoplayer2.upstream.DataSpec dataSpec) throws IOException {
        // The requested URI is recorded first, so if upstream.open throws, getOpenedUri still
        // reports it and the headers stay empty.
        this.openedUri = dataSpec.uri;
        this.openedResponseHeaders = Collections.emptyMap();
        long length = upstream.open(dataSpec);
        // After a successful open, the URI reported by upstream replaces the requested one. A null
        // URI is rejected by checkNotNull.
        this.openedUri = Preconditions2.checkNotNull(getUri());
        this.openedResponseHeaders = getResponseHeaders();
        return length;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) throws IOException {
        int read = upstream.read(bytes, offset, length);
        // C.LENGTH_UNSET is -1, the same value as the end-of-input result. Adding it would take
        // one byte off the count.
        if(read != C.LENGTH_UNSET){
            bytesTransferred += read;
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        // openedUri and openedResponseHeaders are kept after close, so they can still be read.
        upstream.close();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    /**
     * Returns the current total number of bytes that were read from this data source.
     */
    public long getBytesTransferred() {
        return bytesTransferred;
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    /**
     * Returns the URI of the most recent {@link #open} call.
     */
    public Uri getOpenedUri() {
        return openedUri;
    }

    /**
     * Returns the response headers of the most recent {@link #open} call, or the empty map if no
     * {@link #open} has been successfully completed.
     */
    public Map<String, List<String>> getOpenedResponseHeaders() {
        return openedResponseHeaders;
    }


    /**
     * Resets the {@link #getBytesTransferred} as 0.
     */
    public void resetBytesTransferred() {
        bytesTransferred = 0;
    }
}
