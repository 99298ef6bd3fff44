/*
 * Adapts a BitmapDownsampler to the DataDecoder contract for ByteBuffer input; both handles and
 * decode pass straight to the downsampler, and handles ignores the options argument.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferBitmapDecoder implements DataDecoder<ByteBuffer, Bitmap> {
	public final BitmapDownsampler downsampler;

	public ByteBufferBitmapDecoder(BitmapDownsampler downsampler) {
		this.downsampler = downsampler;
	}

	@Override
	public boolean handles(ByteBuffer source, Options2 options) {
		return downsampler.handles(source);
	}

	@Override
	public DecodedResource<Bitmap> decode(ByteBuffer source, int width, int height, Options2 options) throws IOException {
		return downsampler.decode(source, width, height, options);
	}
}
