/*
 * Supplies Glide's GIF decoder with bitmaps and int or byte buffers taken from shared pools, and
 * returns them to those pools on release. When arrayPool is null, arrays are allocated fresh and
 * their releases are dropped, but bitmaps always go through bitmapPool.
 */
package unnamed;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

public final class PoolAllocator implements GifDecoder.BitmapProvider {
  public final BitmapPool bitmapPool;
  public final ArrayPool arrayPool;

  public PoolAllocator(
      BitmapPool bitmapPool,
      ArrayPool arrayPool) {
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
  }

  @Override
  public int[] obtainIntArray(int size) {
    if (arrayPool == null) {
      return new int[size];
    }
    return arrayPool.get(size, int[].class);
  }

  @Override
  public void release(byte[] bytes) {
    if (arrayPool == null) {
      // With no pool, a released buffer is simply left for garbage collection.
      return;
    }
    arrayPool.put(bytes);
  }

  @Override
  public byte[] obtainByteArray(int size) {
    if (arrayPool == null) {
      return new byte[size];
    }
    return arrayPool.get(size, byte[].class);
  }

  @Override
  public void release(int[] bytes) {
    if (arrayPool == null) {
      return;
    }
    arrayPool.put(bytes);
  }

  @Override
  public Bitmap obtain(int width, int height, Bitmap.Config config) {
    // Bitmaps have no fallback for a missing pool, so bitmapPool must be non-null even when
    // arrayPool is null.
    return bitmapPool.get(width, height, config);
  }

  @Override
  public void release(Bitmap bitmap) {
    bitmapPool.put(bitmap);
  }
}
