/*
 * Carries the decoded text, its raw bytes, the located points and the format, plus a metadata map
 * that stays null until the first merge or put.
 */
package barcode;

import java.util.EnumMap;
import java.util.Map;

public final class Result {
  public final String text;
  public final byte[] data;
  public Point2[] points;
  public final WidgetCollectionCell format;
  public Map<ResultMetadataType,Object> metadata;
  /**
   * Ignores a null map; when no map exists yet it adopts the given map itself, so later puts write
   * into that caller's map, otherwise it copies entries in and overwrites same keys.
   */
  public final void mergeMetadata(Map<ResultMetadataType,Object> other) {
    if (other == null) return;
    if (metadata == null) {
      metadata = other;
    } else {
      metadata.putAll(other);
    }
  }
  public final void putMetadata(ResultMetadataType type, Object value) {
    if (metadata == null) {
      metadata = new EnumMap<>(ResultMetadataType.class);
    }
    metadata.put(type, value);
  }
  @Override
  public final String toString() {
    return text;
  }
  public Result(String text, byte[] data, Point2[] points, WidgetCollectionCell format) {
    this(text, data, points, format, 0);
  }
  // The last argument is not stored.
  public Result(String text, byte[] data, Point2[] points, WidgetCollectionCell format, int timestamp) {
    this.text = text;
    this.data = data;
    this.points = points;
    this.format = format;
    this.metadata = null;
  }
}
