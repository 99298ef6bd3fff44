/*
 * Glide decoder that turns an InputStream into a Bitmap. It reads the whole stream into a
 * ByteBuffer and wraps that buffer as an ImageDecoder source. It then leaves sizing and decoding
 * to Glide's ImageDecoder-based bitmap decoder.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;
import com.bumptech.glide.util.ByteBufferUtil;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final BitmapImageDecoderResourceDecoder bitmapDecoder = new BitmapImageDecoderResourceDecoder();

    @Override // ResourceDecoder
    public boolean handles(InputStream source, Options options) {
        // Accepts every stream, so Glide tries this decoder wherever it is registered for
        // InputStream to Bitmap.
        return true;
    }

    @Override // ResourceDecoder
    public Resource<Bitmap> decode(InputStream source, int width, int height, Options options) throws IOException {
        return this.bitmapDecoder.decode(ImageDecoder.createSource(ByteBufferUtil.fromStream(source)), width, height, options);
    }
}
