package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip helper methods.
 */
public class GzipUtils {

    private static final int COMPRESSION_BUFFER_SIZE = 8192;

    public static void compressToFile(InputStream inputStream, File outputFile) throws IOException {
        // Null input returns without creating the output file.
        if (inputStream == null) {
            return;
        }

        FileOutputStream outputStream = null;
        GZIPOutputStream gzipOutputStream = null;

        try {
            outputStream = new FileOutputStream(outputFile);
            gzipOutputStream = new GZIPOutputStream(outputStream);

            int size;
            byte[] buffer = new byte[COMPRESSION_BUFFER_SIZE];
            // read returns -1 at end of stream, and the loop also stops on a zero-length read.
            while ((size = inputStream.read(buffer)) > 0) {
                gzipOutputStream.write(buffer, 0, size);
            }

            // finish writes the gzip trailer before the stream is closed.
            gzipOutputStream.finish();

        } finally {
            // Closing the gzip stream also closes the file stream it wraps. The input stream is
            // left to the caller.
            StreamUtils.closeQuietly(gzipOutputStream);
        }
    }

    public static void compressAll(File dir, List<NamedStreamSource> streams) {
        // An IOException on one source is swallowed so the remaining sources still get compressed.
        // Each input is closed whatever happens.
        for (NamedStreamSource source : streams) {
            InputStream inputStream = null;

            try {
                inputStream = source.openStream();
                if (inputStream != null) {
                    File file = new File(dir, source.getFileName());
                    compressToFile(inputStream, file);
                }
            } catch (IOException e) {
            } finally {
                StreamUtils.closeQuietly(inputStream);
            }
        }
    }
}
