package crypto.codec;

/**
 * Simple mutable value holder.
 */
public class ValueHolder {

   /**
    * The value.
    */
   public Object value;


   /**
    * Creates a new empty value holder.
    */
   public ValueHolder() { }


   /**
    * Creates a new value holder.
    *
    * @param value The value.
    */
   public ValueHolder(final Object value) {

      // Keeps the given reference as is. Any caller can later replace it or set it to null.
      this.value = value;
   }
}
