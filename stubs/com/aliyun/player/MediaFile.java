// Stand-in for the AliPlayer SDK (com.aliyun.player): how the stand-in player and loader read a
// source. A uri with a scheme is opened as a URL, anything else as a file path; the duration is
// the one in the MP4 movie header ("moov"/"mvhd").
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MediaFile {

  private MediaFile() {}

  public static InputStream open(String uri) throws IOException {
    if (uri == null || uri.isEmpty()) throw new IOException("no uri");
    if (uri.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) return new URL(uri).openStream();
    return new FileInputStream(uri);
  }

  /** The duration in ms of a player's source. */
  static long durationMs(Object source) throws IOException {
    if (source instanceof VidSts) {
      throw new IOException("no VOD service to resolve vid " + ((VidSts) source).getVid());
    }
    if (source instanceof VidAuth) {
      throw new IOException("no VOD service to resolve vid " + ((VidAuth) source).getVid());
    }
    if (!(source instanceof UrlSource)) throw new IOException("no data source");
    String uri = ((UrlSource) source).getUri();
    try (DataInputStream in = new DataInputStream(new BufferedInputStream(open(uri)))) {
      return movieDuration(in, Long.MAX_VALUE);
    } catch (IOException e) {
      throw new IOException("cannot open " + uri + ": " + e.getMessage(), e);
    }
  }

  /** Walks the boxes within {@code length} bytes, into "moov", up to "mvhd". */
  private static long movieDuration(DataInputStream in, long length) throws IOException {
    long read = 0;
    while (read < length) {
      long size = in.readInt() & 0xffffffffL;
      int type = in.readInt();
      long header = 8;
      if (size == 1) {
        size = in.readLong();
        header = 16;
      }
      if (type == 0x6d6f6f76) { // moov
        return movieDuration(in, size == 0 ? Long.MAX_VALUE : size - header);
      }
      if (type == 0x6d766864) { // mvhd
        int version = in.readUnsignedByte();
        in.skipBytes(3);
        in.skipBytes(version == 1 ? 16 : 8);
        long timescale = in.readInt() & 0xffffffffL;
        long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
        if (timescale == 0) throw new IOException("movie header without a timescale");
        return duration * 1000 / timescale;
      }
      if (size == 0) break;
      skipFully(in, size - header);
      read += size;
    }
    throw new IOException("no movie header");
  }

  private static void skipFully(InputStream in, long n) throws IOException {
    while (n > 0) {
      long skipped = in.skip(n);
      if (skipped <= 0) {
        if (in.read() < 0) throw new IOException("unexpected end of stream");
        skipped = 1;
      }
      n -= skipped;
    }
  }

  /**
   * Copies what the uri holds into the local cache, under the name the URL hash callback gives
   * (else the MD5 of the uri).
   */
  public static void preload(String uri) throws IOException {
    if (!AliPlayerGlobalSettings.sLocalCacheEnabled || AliPlayerGlobalSettings.sLocalCacheDir == null) {
      throw new IOException("local cache is not enabled");
    }
    try (InputStream in = open(uri)) {
      AliPlayerGlobalSettings.OnGetUrlHashCallback hash = AliPlayerGlobalSettings.sUrlHashCallback;
      String name = hash == null ? null : hash.getUrlHashCallback(uri);
      if (name == null) name = md5(uri);
      File dir = new File(AliPlayerGlobalSettings.sLocalCacheDir);
      dir.mkdirs();
      try (OutputStream out = new FileOutputStream(new File(dir, name))) {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
          out.write(buffer, 0, n);
        }
      }
    }
  }

  private static String md5(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
      return String.format("%032x", new BigInteger(1, digest));
    } catch (NoSuchAlgorithmException | IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
