/*
 * Abstract named accessor for a float value on an object, with a factory that adapts a platform
 * FloatProperty.
 */
package unnamed;

import android.util.FloatProperty;

public abstract class FloatPropertyCompat {

	final String mPropertyName;

	public FloatPropertyCompat(String name) {
		this.mPropertyName = name;
	}

	/**
	 * The wrapper takes its name from the platform property.
	 */
	public static <T> FloatPropertyCompat createFloatPropertyCompat(FloatProperty<T> property) {
		return new FloatPropertyWrapper(property.getName(), property);
	}

	public abstract float getValue(Object obj);

	public abstract void setValue(Object obj, float f);
}
