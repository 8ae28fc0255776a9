/*
 * Opens a file for random-access reading, joining numbered split archives, and tracks input
 * streams that close() shuts and forgets. For a name ending in .zip.001, sibling parts with the
 * same base name are listed, sorted and checked to run 1, 2, 3 in order. A ParagraphCache spanning
 * them is then returned; any other file opens as a plain RandomAccessFile.
 */
package app.jalbera;

import cache.ParagraphCache;

import app.protocol.model.DocumentState;

import filters.SplitPartFilter;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;

import text.MessageFormatter;

public final class JalbeRaFile implements Closeable {
  public File file;

  public DocumentState splitSource;

  public ArrayList openStreams;

  public final RandomAccessFile openRandomAccessFile() throws IOException {
    File file = this.file;
    if (file.getName().endsWith(".zip.001")) {
      String name = file.getName();
      int lastDot = name.lastIndexOf(".");
      int index = 0;
      // Only the last extension is cut, so for archive.zip.001 the base name given to
      // SplitPartFilter is archive.zip.
      String baseName = lastDot != -1 ? name.substring(0, lastDot) : name;
      File[] parts = file.getParentFile().listFiles(new SplitPartFilter(baseName));
      // A null listing, as for an unreadable directory, counts as zero parts; sorting by path puts
      // .001 before .002, so the check below sees parts in order.
      if (parts == null) {
        parts = new File[0];
      } else {
        Arrays.sort(parts);
      }
      ParagraphCache splitFile = new ParagraphCache(file, "r");
      splitFile.singleByte = new byte[1];
      splitFile.currentPart = 0;
      splitFile.close();
      int count = parts.length;
      int expectedNumber = 1;
      // every part's extension must be the next number in sequence
      while (index < count) {
        String partName = parts[index].getName();
        String extension;
        // A part without a dot gets an empty extension, which fails parseInt and is reported as a
        // format error; .001 followed by .003 fails reporting that number 2 does not exist.
        if (!partName.contains(".")) {
          extension = "";
        } else {
          extension = partName.substring(partName.lastIndexOf(".") + 1);
        }
        try {
          if (expectedNumber != Integer.parseInt(extension)) {
            throw new IOException("Split file number " + expectedNumber + " does not exist");
          }
          expectedNumber++;
          index++;
        } catch (NumberFormatException e) {
          throw new IOException(MessageFormatter.concat("Split file extension not in expected format. Found: ", extension,
              " expected of format: .001, .002, etc"));
        }
      }
      splitFile.activeFile = new RandomAccessFile(file, "r");
      splitFile.parts = parts;
      splitFile.partLength = file.length();
      splitFile.mode = "r";
      splitFile.openPart(parts.length - 1);
      return splitFile;
    }
    return new RandomAccessFile(file, "r");
  }

  @Override
  public final void close() throws IOException {
    ArrayList streams = this.openStreams;
    // Streams are closed in insertion order; if one close throws, the later ones stay open and the
    // list is not cleared.
    for (InputStream stream : (ArrayList<InputStream>) streams) {
      stream.close();
    }
    streams.clear();
  }

  @Override
  public final String toString() {
    return file.toString();
  }

}
