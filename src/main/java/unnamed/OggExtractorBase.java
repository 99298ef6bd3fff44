/*
 * Reads an Ogg stream page by page as a small state machine driven by read(). It first feeds pages
 * to processHeaderPacket until the subclass reports that the headers are done. It then publishes
 * the format and picks a seek map, and after that emits each later page payload as one sample.
 * Sample times come from processedBytes, the running sum of getPacketDuration results, divided by
 * sampleRate. init must run before read, because every read path uses the outputs it sets.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;
import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public abstract class OggExtractorBase {

    public final OggPageReader pageReader;
    public SetupData setupData;
    public ExtractorOutput extractorOutput;
    public StreamReader trackOutput;
    public boolean formatOutputted;

    /**
     * Despite its name, this holds a byte offset. After the header pages it is where the first
     * payload page starts; state 1 skips that many bytes, and OggSeeker receives it as the payload
     * start.
     */
    public long firstPageGranule;
    public int sampleRate;

    // seeking fields
    public SeekMap oggSeeker;

    // 0: reading headers, 1: skipping headers, 2: reading payload, 3: end of input
    public int state;
    public boolean seekerInitialized;

    public long seekTargetGranule;

    public long processedBytes;
    public long pendingBytes;

    /**
     * Used when the input length is unknown. getStreamPosition always returns -1, so reading is
     * never redirected to another position.
     */
    public static final class UnseekableSeeker implements SeekMap {

        @Override
        public SeekPointMap getSeekMap() {
            // duration unset
            return new SeekPointMap.Unseekable(-9223372036854775807L);
        }

        @Override
        public long getStreamPosition(ExtractorInput input) {
            return -1;
        }

        @Override
        public void startSeek(long timeUs) {}
    }

    public OggExtractorBase() {
        pageReader = new OggPageReader();
        setupData = new SetupData();
    }

    public void init(ExtractorOutput output, StreamReader output2) {
        this.extractorOutput = output;
        this.trackOutput = output2;
        reset(true);
    }

    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        ensureOutputsReady();
        switch (state) {
            case 0:
                return initSeekerFromSetup(input);
            case 1:
                // The cast to int limits the header span that can be skipped to int range.
                input.skipFully((int) firstPageGranule);
                state = 2;
                return 0;
            case 2:
                Nullness.castNonNull(oggSeeker);
                return readSeekedPayload(input, positionHolder);
            case 3:
                return -1;
            default:
                throw new IllegalStateException();
        }
    }

    public abstract long getPacketDuration(WriteBuffer buffer);

    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public abstract boolean processHeaderPacket(WriteBuffer buffer, long position, SetupData setupData)
            throws ParserException;

    public void setProcessedBytes(long processedBytes) {
        this.processedBytes = processedBytes;
    }

    /**
     * The multiplication comes first so precision is kept. For example, sampleRate 48000 and
     * granule 96000 give 96000000000 / 48000 = 2000000 µs.
     */
    public long granuleToTimeUs(long granule) {
        return (1000000*granule)/ sampleRate;
    }

    /**
     * For example, sampleRate 48000 and timeUs 500000 give 24000.
     */
    public long timeUsToGranule(long timeUs) {
        return ((sampleRate * timeUs)/1000000L);
    }

    public final void seek(long timeUs, long timeGranulePosition) {
        pageReader.reset();
        // When time is zero, headers are parsed again only if no seek map was published yet;
        // otherwise state 1 just skips them. Other targets apply only once headers are done (state
        // != 0), and the target is taken from the second argument.
        if (timeUs == 0) {
            reset(!seekerInitialized);
        } else if (state != 0) {
            seekTargetGranule = timeUsToGranule(timeGranulePosition);
            Nullness.castNonNull(oggSeeker).startSeek(seekTargetGranule);
            state = 2;
        }
    }

    public void reset(boolean headerData) {
        if (headerData) {
            setupData = new SetupData();
            firstPageGranule = 0;
            state = 0;
        } else {
            state = 1;
        }
        // A target of -1 lets every packet pass the granulePos >= seekTargetGranule check.
        seekTargetGranule = -1;
        processedBytes = 0;
    }

    @EnsuresNonNullIf(expression = {"setupData.format"}, result = true)
    public final boolean readHeaderPackets(ExtractorInput input) throws IOException {
        while (pageReader.readPage(input)) {
            // This is the byte length of the page just read. If that page turns out to be the
            // first payload page, the nonzero value lets readSeekedPayload use it without reading
            // another page.
            pendingBytes = input.getPosition() - firstPageGranule;
            if (!processHeaderPacket(pageReader.getPayload(), firstPageGranule, setupData)) {
                return true;
            }
            // This advances only past header pages, because the return above skips it.
            firstPageGranule = input.getPosition();
        }
        state = 3;
        return false;
    }

    @RequiresNonNull("trackOutput")
    public final int initSeekerFromSetup(ExtractorInput input) throws IOException {
        if (!readHeaderPackets(input)) {
            return -1;
        }
        Format format = setupData.format;
        this.sampleRate = format.sampleRate;
        // formatOutputted is never cleared by reset, so the format goes to the track once per
        // instance even when headers are parsed again.
        if (!formatOutputted) {
            trackOutput.format(format);
            formatOutputted = true;
        }
        if (setupData.seekMap != null) {
            oggSeeker = setupData.seekMap;
        } else if (input.getLength() == -1L) {
            oggSeeker = new UnseekableSeeker();
        } else {
            OggPageHeader firstPayloadPageHeader = pageReader.getHeader();
            // Bit 0x04 of the Ogg header type is the end-of-stream flag.
            boolean lastPage = (firstPayloadPageHeader.headerType & 0x04) != 0x00;
            oggSeeker =
                    new OggSeeker(
                            this,
                            firstPageGranule,
                            input.getLength(),
                            firstPayloadPageHeader.headerSize + firstPayloadPageHeader.payloadSize,
                            firstPayloadPageHeader.granulePosition,
                            lastPage);
        }
        state = 2;
        pageReader.trimPage();
        return 0;
    }

    @RequiresNonNull({"trackOutput", "oggSeeker", "extractorOutput"})
    public final int readSeekedPayload(ExtractorInput input, PositionHolder positionHolder)
            throws IOException {
        // A non-negative result is a byte position the caller must move the input to, and
        // returning 1 tells it so. -1 means keep reading. Values below -1 encode a granule as
        // -(g+2); for example, -7 becomes 5.
        long position = oggSeeker.getStreamPosition(input);
        if (position >= 0) {
            positionHolder.position = position;
            return 1;
        }
        if (position < -1) {
            long granulePosition = -(position + 2);
            setProcessedBytes(granulePosition);
        }
        // The seek map is sent to the output once, on the first payload read.
        if (!seekerInitialized) {
            SeekPointMap seekMap = Checks.checkNotNull(oggSeeker.getSeekMap());
            extractorOutput.seekMap(seekMap);
            seekerInitialized = true;
        }
        // A nonzero pendingBytes means the current page is already loaded from header reading.
        if (pendingBytes > 0 || pageReader.readPage(input)) {
            pendingBytes = 0;
            WriteBuffer packet = pageReader.getPayload();
            long packetDuration = getPacketDuration(packet);
            if (packetDuration >= 0) {
                long granulePos = processedBytes + packetDuration;
                // While a seek target is set, packets ending before it are dropped. The first
                // packet reaching it is emitted and clears the target. For example, at sampleRate
                // 48000 with processedBytes 47000, duration 1024 and target 48000, 48024 >= 48000,
                // so the packet is stamped at the start time of 979166 µs.
                if (granulePos >= seekTargetGranule) {
                    long timeUs = granuleToTimeUs(processedBytes);
                    trackOutput.sampleData(packet, packet.size());
                    trackOutput.commitSample(timeUs, 1, packet.size(), 0, null);
                    seekTargetGranule = -1;
                }
            }
            processedBytes += packetDuration;
            return 0;
        } else {
            state = 3;
            return -1;
        }
    }

    @EnsuresNonNull({"trackOutput", "extractorOutput"})
    public final void ensureOutputsReady() {
        Checks.checkNotNull(trackOutput);
        Nullness.castNonNull(extractorOutput);
    }

    public static class SetupData {

        public Format format;
        public SeekMap seekMap;
    }
}
