/*
 * Decodes a MaxiCode symbol from a binarized image. The bounding box of every dark pixel is
 * sampled as 33 rows of 30 modules, with odd rows offset by half a module. The samples are then
 * scattered into 144 six-bit codewords through BitMatrixParser.BITNR. After correctErrors runs on
 * the first 20 codewords, the mode in codeword 0 picks the block sizes for the rest and how
 * DecodedBitStreamParser builds the text.
 */
package app.barcode;

import barcode.BarcodeFormat;
import barcode.BinaryBitmap;
import barcode.ChecksumException;
import barcode.DecodeHintType;
import barcode.FormatException;
import barcode.NotFoundException;
import barcode.Result;
import barcode.ResultMetadataType;
import barcode.ResultPoint;

import codec.BitMatrixParser;
import codec.DecodedBitStreamParser;
import codec.Decoder;

import common.BitMatrix;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public final class MaxiCodeReader implements barcode.Reader
{
	/**
	 * Shared empty array, so results report no corner points.
	 */
	public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
	public final Decoder decoder;

	@Override
	public final void reset()
	{
	}

	public MaxiCodeReader()
	{
		this.decoder = new Decoder();
	}

	@Override
	public final Result decode(final BinaryBitmap image, final Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException
	{
		final BitMatrix matrix = image.getBlackMatrix();
		// bounding box of all set modules
		int minX = matrix.width;
		final int matrixHeight = matrix.height;
		int maxX = -1;
		int minY = matrixHeight;
		int maxY = -1;
		for (int y = 0; y < matrixHeight; ++y)
		{
			for (int x32 = 0; x32 < matrix.rowSize; ++x32)
			{
				final int word = matrix.bits[matrix.rowSize * y + x32];
				if (word != 0)
				{
					if (y < minY)
					{
						minY = y;
					}
					if (y > maxY)
					{
						maxY = y;
					}
					// A word spans columns start to start + 31, so each bit search runs only if
					// that range could still move minX or maxX.
					final int start = x32 << 5;
					if (start < minX)
					{
						int bit;
						// Lowest set bit: shifting left by 31 - bit keeps bits 0 to bit, so word
						// 0b1000 stops at bit 3. The word is nonzero, so the loop always ends.
						for (bit = 0; word << 31 - bit == 0; ++bit)
						{
						}
						final int x = bit + start;
						if (x < minX)
						{
							minX = x;
						}
					}
					if (start + 31 > maxX)
					{
						int bit;
						// Highest set bit: for 0b1000, word >>> bit is zero for bits 31 down to 4
						// and nonzero at 3.
						for (bit = 31; word >>> bit == 0; --bit)
						{
						}
						final int x = start + bit;
						if (x > maxX)
						{
							maxX = x;
						}
					}
				}
			}
		}
		final int[] bounds;
		if (maxX >= minX && maxY >= minY)
		{
			bounds = new int[] { minX, minY, maxX - minX + 1, maxY - minY + 1 };
		}
		else
		{
			bounds = null;
		}
		if (bounds == null)
		{
			throw NotFoundException.INSTANCE;
		}
		final int left = bounds[0];
		final int top = bounds[1];
		final int width = bounds[2];
		final int height = bounds[3];
		// sample the 33 x 30 module grid, odd rows shifted by half a module
		final int[] sampled = new int[33];
		for (int i = 0; i < 33; ++i)
		{
			// Samples each row at its centre: height 330 and top 0 give y 5 for row 0 and y 15 for
			// row 1. Any dark pixel outside the symbol widens the box and shifts every sample.
			for (int y = (height / 2 + i * height) / 33 + top, j = 0; j < 30; ++j)
			{
				// Width 300 gives x 5 for column 0 of an even row and x 10 for an odd row.
				if (matrix.get(left + (j * width + width / 2 + (i & 0x1) * width / 2) / 30, y))
				{
					final int index = j / 32 + i;
					sampled[index] |= 1 << (j & 0x1F);
				}
			}
		}
		final byte[] codewords = new byte[144];
		for (int k = 0; k < 33; ++k)
		{
			final int[] bitNumbers = BitMatrixParser.BITNR[k];
			for (int l = 0; l < 30; ++l)
			{
				final int bit = bitNumbers[l];
				if (bit >= 0 && (sampled[l / 32 + k] >>> (l & 0x1F) & 0x1) != 0x0)
				{
					final int index = bit / 6;
					// The first bit of a codeword is its highest: bit 13 sets codeword 13 / 6 = 2
					// with 1 << (5 - 1) = 16.
					codewords[index] |= (byte)(1 << 5 - bit % 6);
				}
			}
		}
		// Must run before the mode is read from the low four bits of codeword 0; its sizes 10 and
		// 10 add up to the 20 codewords ahead of index 20.
		decoder.correctErrors(codewords, 0, 10, 10, 0);
		final int mode = codewords[0] & 0xF;
		final byte[] datawords;
		if (mode != 2 && mode != 3 && mode != 4)
		{
			if (mode != 5)
			{
				throw FormatException.getFormatInstance();
			}
			// 68 + 56 and 84 + 40 both give 124, the codewords from index 20 to the end of the
			// 144.
			decoder.correctErrors(codewords, 20, 68, 56, 1);
			decoder.correctErrors(codewords, 20, 68, 56, 2);
			datawords = new byte[78];
		}
		else
		{
			decoder.correctErrors(codewords, 20, 84, 40, 1);
			decoder.correctErrors(codewords, 20, 84, 40, 2);
			datawords = new byte[94];
		}
		// Codewords 10 to 19 are dropped: mode 5 keeps 10 + 68 = 78 bytes, and modes 2 to 4 keep
		// 10 + 84 = 94.
		System.arraycopy(codewords, 0, datawords, 0, 10);
		System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
		final StringBuilder sb = new StringBuilder(144);
		if (mode != 2 && mode != 3)
		{
			if (mode != 4)
			{
				if (mode == 5)
				{
					sb.append(DecodedBitStreamParser.getMessage(datawords, 1, 77));
				}
			}
			else
			{
				sb.append(DecodedBitStreamParser.getMessage(datawords, 1, 93));
			}
		}
		else
		{
			String postcode;
			if (mode == 2)
			{
				final int postcodeNumber = DecodedBitStreamParser.getInt(datawords, new byte[] { 33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2 });
				final int postcodeLength = DecodedBitStreamParser.getInt(datawords, new byte[] { 39, 40, 41, 42, 31, 32 });
				if (postcodeLength > 10)
				{
					throw FormatException.getFormatInstance();
				}
				// Pads to postcodeLength digits: length 5 and value 1234 give 01234.
				postcode = new DecimalFormat("0000000000".substring(0, postcodeLength)).format(postcodeNumber);
			}
			else
			{
				postcode = String.valueOf(new char[] { DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[] { 39, 40, 41, 42, 31, 32 })), DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[] { 33, 34, 35, 36, 25, 26 })), DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[] { 27, 28, 29, 30, 19, 20 })), DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[] { 21, 22, 23, 24, 13, 14 })), DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[] { 15, 16, 17, 18, 7, 8 })), DecodedBitStreamParser.SETS[0].charAt(DecodedBitStreamParser.getInt(datawords, new byte[] { 9, 10, 11, 12, 1, 2 })) });
			}
			final NumberFormat decimalFormat = new DecimalFormat("000");
			final String country = decimalFormat.format(DecodedBitStreamParser.getInt(datawords, new byte[] { 53, 54, 43, 44, 45, 46, 47, 48, 37, 38 }));
			final String service = decimalFormat.format(DecodedBitStreamParser.getInt(datawords, new byte[] { 55, 56, 57, 58, 59, 60, 49, 50, 51, 52 }));
			sb.append(DecodedBitStreamParser.getMessage(datawords, 10, 84));
			// The header [)>, RS, 01, GS is seven characters, so inserting at 9 keeps two more
			// characters ahead of the fields. Without that header, the fields lead the text.
			if (sb.toString().startsWith("[)>\u001e01\u001d"))
			{
				sb.insert(9, postcode + '\u001d' + country + '\u001d' + service + '\u001d');
			}
			else
			{
				sb.insert(0, postcode + '\u001d' + country + '\u001d' + service + '\u001d');
			}
		}
		final String text = sb.toString();
		final String ecLevel = String.valueOf(mode);
		final Result result = new Result(text, datawords, MaxiCodeReader.EMPTY_POINTS, BarcodeFormat.MAXICODE);
		if (ecLevel != null)
		{
			result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
		}
		return result;
	}
}
