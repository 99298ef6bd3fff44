package unnamed;

import java.io.File;

/**
 * Writes the held data to the cache file through the encoder. The encoder's result is returned as
 * write's result.
 */
public class EncodingCacheWriter<DataType> implements DiskCache.CacheWriter{
    public final Encoder<DataType> encoder;
    public final DataType data;
    public final Options2 options;

    public EncodingCacheWriter(Encoder<DataType> encoder, DataType data, Options2 options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(File file) {
        return encoder.encode(data, file, options);
    }
}
