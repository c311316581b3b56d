package unnamed;

public final class NumericHolder extends ValueHolder implements NumberValue {

   public static final ValueFactory FACTORY = new ValueFactory(6);

   public NumericHolder(Object obj, ValueType valueType, boolean isStatic) {
      super(obj, valueType, isStatic);
   }

   /**
    * Throws ClassCastException if the held value is not a Number.
    */
   @Override
   public final Number getNumber() {
      return (Number) value;
   }

}
