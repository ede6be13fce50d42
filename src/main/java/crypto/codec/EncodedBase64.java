package crypto.codec;

import com.cardinalcommerce.a.U_2;
import com.cardinalcommerce.a.V0_2;

/**
 * Base64 encoded string.
 */
public class EncodedBase64 extends Base64Value {
   /**
    * Creates a new Base64 encoded value.
    *
    * @param value The Base64 encoded value. Must not be {@code null}.
    */
   public EncodedBase64(final String value) {
      super(value);
   }

   /**
    * Encodes the specified text.
    *
    * @param text The text to encode. Must not be {@code null}.
    *
    * @return The Base64 encoded representation of the text.
    */
   public static EncodedBase64 fromText(final String text) {

      // Text is converted to bytes with the U_2.a charset before encoding.
      byte[] bytes = text.getBytes(U_2.a);
      return new EncodedBase64(V0_2.c(bytes));

   }

   /**
    * Wraps an already Base64 encoded value.
    *
    * @param value The Base64 encoded value. If {@code null} the
    *              method will return {@code null}.
    *
    * @return The corresponding Base64 encoded value, {@code null} if the
    *         value was {@code null}.
    */
   public static EncodedBase64 fromNullableText(final String value) {
      if (value == null) return null;
      // Unlike fromText, the value is stored exactly as given. It is not encoded again.
      return new EncodedBase64(value);
   }

   /**
    * Encodes the specified bytes.
    *
    * @param bytes The bytes to encode. Must not be {@code null}.
    *
    * @return The Base64 encoded representation of the bytes.
    */
   public static EncodedBase64 fromBytes(final byte[] bytes) {

      return new EncodedBase64(V0_2.c(bytes));

   }

   @Override
   public boolean equals(final Object object) {
      // Only EncodedBase64 instances can compare equal here, and only when their strings match
      // exactly.
      return object != null && object instanceof EncodedBase64 && toString().equals(object.toString());
   }
}
