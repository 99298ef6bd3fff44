/*
 * Contract for media extractors: init with an ExtractorOutput, sniff and read an ExtractorInput,
 * seek to a position and time, then release.
 */
package unnamed;

import java.io.IOException;

public interface Extractor {
    void init(ExtractorOutput output);

    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    void release();

    void seek(long position, long timeUs);

    boolean sniff(ExtractorInput input) throws IOException;
}
