/*
 * Adapts an encoder, one data value and its options to the disk cache's writer callback, so the
 * cache supplies the target file.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public class EncodingCacheWriter<DataType> implements DiskCache.Writer{
    public final Encoder<DataType> encoder;
    public final DataType data;
    public final Options options;

    public EncodingCacheWriter(Encoder<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(File file) {
        // The encoder's boolean result is passed back unchanged as the write's success flag.
        return encoder.encode(data, file, options);
    }
}
