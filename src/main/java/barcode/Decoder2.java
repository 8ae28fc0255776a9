/*
 * Declares one decode step that builds a TileMap from its arguments and a hint map, or throws
 * DecodeException.
 */
package barcode;

import grid.TileMap;

import java.util.Map;

public interface Decoder2 {
  TileMap decode(String decoded, WidgetCollectionCell decodedBytes, int grayImage, int width, Map<DecodeHintType,?> hints) throws DecodeException;
}
