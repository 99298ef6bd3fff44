/*
 * Runs a list of image header parsers in order over one image source, a stream, a ByteBuffer or a
 * file descriptor, and returns the first orientation other than -1 or the first type other than
 * UNKNOWN. Each source-specific method wraps its source in an OrientationParser or ImageTypeParser
 * callback that returns the source to its start after every attempt, so each parser reads from the
 * beginning. applyOrientationParsers and applyImageTypeParsers do the looping. A null stream or
 * buffer returns the not-found value without calling any parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageTypeUtils {
    public static int getOrientationFromStream(List<ImageHeaderParser> parsers, final InputStream is, final ArrayPool byteArrayPool) throws IOException {
        InputStream markedStream = is;
        if (is == null) {
            return -1;
        }
        // A stream without mark support is wrapped in a RecyclableBufferedInputStream, whose
        // buffers come from the pool, so it can be reset between parsers.
        if (!is.markSupported()) {
            markedStream = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Marks with a read limit of 5 * 1024 * 1024 bytes; under the InputStream contract, reset
        // may fail if a parser reads past that many bytes.
        markedStream.mark(5242880);
        final InputStream finalStream = markedStream;
        return applyOrientationParsers(parsers, new OrientationParser() {
            @Override
            public int parseOrientation(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(finalStream, byteArrayPool);
                } finally {
                    // Reset runs in finally, so the stream is back at the mark even when a parser
                    // throws, though the exception still ends the loop.
                    finalStream.reset();
                }
            }
        });
    }

    /**
     * Returns the first result other than -1, so parser order sets priority. An empty list gives
     * -1, and a parser's IOException propagates without trying the rest.
     */
    public static int applyOrientationParsers(List<ImageHeaderParser> parsers, OrientationParser parser) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int result = parser.parseOrientation(parsers.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    public interface OrientationParser {
        int parseOrientation(ImageHeaderParser parser) throws IOException;
    }

    public interface ImageTypeParser {
        ImageHeaderParser.ImageType parseImageType(ImageHeaderParser parser) throws IOException;
    }

    public static ImageHeaderParser.ImageType getImageTypeFromStream(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        InputStream markedStream = is;
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            markedStream = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        markedStream.mark(5242880);
        final InputStream finalStream = markedStream;
        return applyImageTypeParsers(parsers, new ImageTypeParser() {
            @Override
            public ImageHeaderParser.ImageType parseImageType(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(finalStream);
                } finally {
                    finalStream.reset();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return applyImageTypeParsers(parsers, new ImageTypeParser() {
            @Override
            public ImageHeaderParser.ImageType parseImageType(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(buffer);
                } finally {
                    // The buffer is rewound after every parser attempt, including one that throws.
                    buffer.position(0);
                }
            }
        });
    }

    /**
     * Same loop as for orientation, with UNKNOWN as the not-found value; an empty list gives
     * UNKNOWN.
     */
    public static ImageHeaderParser.ImageType applyImageTypeParsers(List<ImageHeaderParser> parsers, ImageTypeParser parser) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = parser.parseImageType(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int getOrientationFromDescriptor(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return applyOrientationParsers(parsers, new OrientationParser() {
            @Override
            public int parseOrientation(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(is, byteArrayPool);
                } finally {
                    if (is != null) {
                        // Returns the stream's buffer to the array pool.
                        is.release();
                    }
                    // Rewinds again after the attempt so the descriptor is left at its start for
                    // the next parser or the caller.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static int getOrientationFromBuffer(List<ImageHeaderParser> parsers, final ByteBuffer buffer, final ArrayPool byteArrayPool) throws IOException {
        if (buffer == null) {
            return -1;
        }
        return applyOrientationParsers(parsers, new OrientationParser() {
            @Override
            public int parseOrientation(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(buffer, byteArrayPool);
                } finally {
                    // Position is reset even if the parser throws, matching the type-detection
                    // path above.
                    buffer.position(0);
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType getImageTypeFromDescriptor(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return applyImageTypeParsers(parsers, new ImageTypeParser() {
            @Override
            public ImageHeaderParser.ImageType parseImageType(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }
}
