/*
 * Parses FLAC framing from a StreamInput: the stream marker, the metadata blocks and the first
 * frame's sync code. Peek checks reset the peek position and leave the read position alone, while
 * readStreamMarker, readMetadataBlock and the block readers consume bytes. readMetadataBlock is
 * called in a loop with one MetadataHolder until it returns true. A stream info block must come
 * first, because later blocks replace streamMetadata with copies built from it.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class FlacUtil {

  public static boolean peekStreamMarker(StreamInput input) throws IOException {
    WriteBuffer header = new WriteBuffer(4);
    input.peekFully(header.getData(), 0, 4);
    /* "fLaC" */
    return header.readUnsignedInt() == 0x664C6143;
  }

  public static int getFrameStartMarker(StreamInput extractorInput) throws IOException {
    extractorInput.resetPeekPosition();
    WriteBuffer scratch = new WriteBuffer(2);
    extractorInput.peekFully(scratch.getData(), 0, 2);
    int frameStart = scratch.readUnsignedShort();
    // The 2 peeked bytes form a 16-bit value; shifting out its low 2 bits leaves the 14-bit code
    // that must match, while the full value, low bits included, is returned.
    if(frameStart >> 2 != 16382) {
      extractorInput.resetPeekPosition();
      throw ParserException.a("First frame does not start with sync code.", null);
    }
    extractorInput.resetPeekPosition();
    return frameStart;
  }

  public static Metadata readMetadata(StreamInput input, boolean parsePictureBlock) throws IOException {
    // A null predicate is passed only when picture blocks are wanted; otherwise
    // NO_FRAMES_PREDICATE goes to the peeker.
    Id3FrameDecoder.FramePredicate filter = parsePictureBlock ? null : Id3FrameDecoder.NO_FRAMES_PREDICATE;
    Metadata entries = new Id3Peeker().peekId3Data(input, filter);

    return (entries == null || entries.length() == 0) ? null : entries;
  }

  public static Metadata peekMetadata(StreamInput input, boolean parsePictureBlock) throws IOException {
    input.resetPeekPosition();
    long pendingFrameStartPosition = input.getPeekPosition();
    Metadata entries = readMetadata(input, parsePictureBlock);
    // Skips exactly the bytes the peek covered, so the read position ends just past the metadata
    // that was found.
    input.skipFully((int) (input.getPeekPosition() - pendingFrameStartPosition));
    return entries;
  }

  public static final class MetadataHolder {
    public FlacStreamInfo streamMetadata;

    public MetadataHolder(FlacStreamInfo streamMetadata) {
      this.streamMetadata = streamMetadata;
    }
  }

  public static boolean readMetadataBlock(StreamInput input, MetadataHolder metadataHolder)
          throws IOException {
    input.resetPeekPosition();
    InputGate scratch = new InputGate(new byte[4]);
    input.peekFully(scratch.data, 0, 4);
    boolean lastFlag = scratch.readBit();
    int type = scratch.readBits(7);
    // The 24-bit length excludes the 4-byte header, which was only peeked, so 4 is added and each
    // branch reads or skips header and body together; a length field of 34 gives 38.
    int length = scratch.readBits(24) + 4;
    if (type == 0) {
      /* Stream info block. */
      metadataHolder.streamMetadata = readStreamInfo(input);
    } else {
      FlacStreamInfo streamMetadata = metadataHolder.streamMetadata;
      // Any block other than stream info needs stream info already in the holder, else
      // IllegalArgumentException.
      if(streamMetadata == null) {
        throw new IllegalArgumentException();
      }
      if(type == 3) { // STREAM_SEEK_TABLE
        metadataHolder.streamMetadata = streamMetadata.withSeekTable(readSeekTable(input, length));
      } else if (type == 4) { // VORBIS_COMMENT
        metadataHolder.streamMetadata = streamMetadata.withVorbisComments(readVorbisComment(input, length));
      } else if (type == 6) { // PICTURE_BLOCK
        WriteBuffer picture = new WriteBuffer(length);
        input.readFully(picture.getData(), 0, length);
        picture.skipBytes(4);
        metadataHolder.streamMetadata = streamMetadata.withPictureFrames(SealedList.of(PictureFrame.a(picture)));
      } else {
        input.skipFully(length);
      }
    }
    return lastFlag;
  }

  public static FlacStreamInfo.SeekTable readSeekTable(StreamInput input, int length)
          throws IOException {
    WriteBuffer scratch = new WriteBuffer(length);
    input.readFully(scratch.getData(), 0, length);
    return parseSeekTable(scratch);
  }

  public static FlacStreamInfo.SeekTable parseSeekTable(WriteBuffer scratch) {
    scratch.skipBytes(1); // Skip "last metadata block" flag and block type.
    int length = scratch.readUnsignedInt24();
    long seekTableEndPosition = (long) scratch.getPosition() + length;
    // Each seek point takes 18 bytes: 8 for the time, 8 for the offset and 2 skipped. A length of
    // 54 gives 3 points, and a remainder such as the 4 bytes left from 40 is passed over by the
    // final skip.
    int seekPointCount = length / 18;
    long[] pointTimesUs = new long[seekPointCount];
    long[] pointOffsets = new long[seekPointCount];
    for (int i = 0; i < seekPointCount; i++) {
      long timeUs = scratch.readLong();
      // A time of -1 ends the table early, trimming both arrays to the points read so far.
      if (timeUs == -1) {
        pointTimesUs = Arrays.copyOf(pointTimesUs, i);
        pointOffsets = Arrays.copyOf(pointOffsets, i);
        break;
      }
      pointTimesUs[i] = timeUs;
      pointOffsets[i] = scratch.readLong();
      scratch.skipBytes(2); // Skip number of samples.
    }
    scratch.skipBytes((int) (seekTableEndPosition - scratch.getPosition()));
    return new FlacStreamInfo.SeekTable(pointTimesUs, pointOffsets);
  }

  public static FlacStreamInfo readStreamInfo(StreamInput input) throws IOException {
    byte[] streamInfo = new byte[38];
    input.readFully(streamInfo, 0, streamInfo.length);
    return new FlacStreamInfo(streamInfo, 4);
  }

  public static void readStreamMarker(StreamInput input) throws IOException {
    WriteBuffer header = new WriteBuffer(4);
    input.readFully(header.getData(), 0, 4);
    if (header.readUnsignedInt() != 0x664C6143) {
      throw ParserException.a("Failed to read FLAC stream marker.", null);
    }
  }

  public static List<String> readVorbisComment(StreamInput input, int length)
          throws IOException {
    WriteBuffer scratch = new WriteBuffer(length);
    input.readFully(scratch.getData(), 0, length);
    // The 4 skipped bytes are the header counted in length.
    scratch.skipBytes(4); // Skip the metadata block header.
    return Arrays.asList(VorbisParser.readCommentHeader(scratch, false, false).comments);
  }
}
