package crypto.codec;

import com.cardinalcommerce.a.o0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Utilities for byte arrays.
 *
 */
public class ByteUtils {



    public static int bitsToBytes(int numBits) {

        // Integer division truncates: 12 bits gives 1 byte, and anything under 8 gives 0.
        return numBits / 8;
    }


    /**
     * Concatenates a number of byte arrays into a single array.
     *
     * @param arrays The arrays to concatenate. May be empty.
     *
     * @return The concatenated array bytes.
     */
    public static byte[] concat(final byte[]... arrays) {

        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            for (byte[] a : arrays) {
                // Null entries are skipped. No arguments, or only nulls, gives an empty array.
                if (a == null)
                    continue; // skip null

                outputStream.write(a);
            }

            return outputStream.toByteArray();

        } catch (IOException e) {
            // ByteArrayOutputStream only declares IOException through OutputStream.write.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }


    /**
     * Copies a range from a byte array.
     *
     * @param original Source array. Must not be {@code null}.
     * @param from     From index, inclusive.
     * @param to       Number of bytes to copy.
     *
     * @return The range copy.
     */
    public static byte[] copyOfRange(final byte[] original, final int from, final int to) {

        // The result length is to, not to minus from. For example, from 4 and to 3 copies
        // original[4..6]. Throws IndexOutOfBoundsException if from plus to exceeds
        // original.length.
        final byte[] copy = new byte[to];
        System.arraycopy(original, from, copy, 0, to);
        return copy;
    }

    /**
     * Returns the bit length of a byte array. Unused bytes are ignored, so a
     * 32-byte array will always return a 256 bit length, irregardless of the
     * significance / entropy of the bits within these bytes.
     *
     * @param byteArray The byte array to get the bit length for, {@code null}
     *                  will return 0.
     *
     * @return The bit length.
     *
     * @throws o0_2 If the bit count is 32 bit overflowing.
     */
    public static int bitLength(final byte[] byteArray)
            throws o0_2 {

        if (byteArray == null) {
            return 0;
        } else {
            // Shifting as a long keeps the exact count. For example, 32 bytes gives 256 bits.
            final long result = (long) byteArray.length << 3;
            // More than 268,435,455 bytes exceeds Integer.MAX_VALUE bits and throws o0_2.
            if ((int) result != result) {
                throw new o0_2();
            }
            return (int) result;
        }
    }

    /**
     * Returns the bit length of a byte array. Unused bytes are ignored, so a
     * 32-byte array will always return a 256 bit length, irregardless of the
     * significance / entropy of the bits within these bytes.
     *
     * @param byteArray The byte array to get the bit length for, {@code null}
     *                  will return 0.
     *
     * @return The bit length.
     */
    public static int bitLengthOrZero(final byte[] byteArray) {

        if (byteArray == null) {
            return 0;
        } else {
            // Int shift without a range check, so the result is exact only up to 268,435,455
            // bytes.
            return (byteArray.length) << 3;
        }
    }

}
