package crypto.codec;

import com.cardinalcommerce.dependencies.internal.minidev.json.JSONAware;
import com.cardinalcommerce.dependencies.internal.minidev.json.i_2;

import java.io.Serializable;

/**
 * Base64 string value.
 */
public class Base64Value implements JSONAware, Serializable {
   /**
    * The Base64 value.
    */
   public final String value;


   /**
    * Creates a new Base64 value.
    *
    * @param value The Base64 value. Must not be {@code null}.
    */
   public Base64Value(final String value) {
      if (value == null) {
         throw new IllegalArgumentException("The Base64 value must not be null");
      }
      this.value = value;
   }

   @Override
   public boolean equals(final Object object) {
      // Compares the stored strings exactly, with no decoding or normalisation.
      return object != null && object instanceof Base64Value && toString().equals(object.toString());
   }

   @Override
   public int hashCode() {
      // Matches equals, since toString returns value.
      return value.hashCode();
   }

   @Override
   public String toJSONString() {
      // The surrounding double quotes make the output a JSON string literal.
      return "\"" + i_2.a(value) + "\"";
   }

   @Override
   public String toString() {
      return value;
   }
}
