/*
 * Creates ExoPlayer HLS playlist parsers on demand. The two-argument form passes the given
 * multivariant playlist and previous media playlist to a new HlsPlaylistParser, and the
 * no-argument form builds a parser without them.
 */
package unnamed;

import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;

public final class DefaultPlaylistParserFactory implements PlaylistParserFactory {
  @Override
  public com.google.android.exoplayer2.upstream.ParsingLoadable.Parser<ParsedPlaylist> createPlaylistParser(
      com.google.android.exoplayer2.source.hls.playlist.d multivariantPlaylist,
      com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist previousMediaPlaylist) {
    return new HlsPlaylistParser(multivariantPlaylist, previousMediaPlaylist);
  }

  @Override
  public com.google.android.exoplayer2.upstream.ParsingLoadable.Parser<ParsedPlaylist> createPlaylistParser() {
    return new HlsPlaylistParser();
  }
}
