/*
 * Presents a wrapped Number to FreeMarker templates as a number; getAsNumber casts the held
 * object, so a non-Number throws ClassCastException.
 */
package unnamed;

import freemarker.ext.beans.BeanModel;
import freemarker.ext.beans.BeansWrapper;
import freemarker.template.TemplateNumberModel;

public final class NumericHolder extends BeanModel implements TemplateNumberModel {

   public static final ValueFactory FACTORY = new ValueFactory(6);

   public NumericHolder(Object value, BeansWrapper wrapper, boolean isStatic) {
      super(value, wrapper);
   }

   @Override
   public final Number getAsNumber() {
      return (Number) object;
   }

}
