package unnamed;

import android.graphics.Bitmap;

/**
 * Without an array pool, arrays are freshly allocated and released arrays are simply dropped.
 * Bitmaps have no such fallback: the bitmap pool is used unchecked.
 */
public final class PoolAllocator implements FrameDecoder.BufferProvider {
  public final BitmapReusePool bitmapPool;
  public final ByteArrayPool arrayPool;

  public PoolAllocator(
      BitmapReusePool bitmapPool,
      ByteArrayPool arrayPool) {
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
  }

  @Override
  public int[] allocateIntArray(int size) {
    if (arrayPool == null) {
      return new int[size];
    }
    return arrayPool.get(size, int[].class);
  }

  @Override
  public void releaseByteArray(byte[] bytes) {
    if (arrayPool == null) {
      return;
    }
    arrayPool.put(bytes);
  }

  @Override
  public byte[] allocateByteArray(int size) {
    if (arrayPool == null) {
      return new byte[size];
    }
    return arrayPool.get(size, byte[].class);
  }

  @Override
  public void releaseIntArray(int[] bytes) {
    if (arrayPool == null) {
      return;
    }
    arrayPool.put(bytes);
  }

  @Override
  public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
    return bitmapPool.get(width, height, config);
  }

  @Override
  public void releaseBitmap(Bitmap bitmap) {
    bitmapPool.put(bitmap);
  }
}
