/*
 * Static helpers that forward a chunk read or write to the given StreamReader, passing 0 as the
 * trailing argument.
 */
package unnamed;

import java.io.IOException;

public final class StreamIo {
    public static int readChunk(StreamReader reader, ReadBuffer destination, int length, boolean eof) throws IOException {
        return reader.read(destination, length, eof, 0);
    }

    public static void writeChunk(StreamReader reader, WriteBuffer source, int length) {
        reader.write(source, length, 0);
    }
}
