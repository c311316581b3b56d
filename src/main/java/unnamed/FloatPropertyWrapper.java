/*
 * Adapts a platform FloatProperty to FloatPropertyCompat, reading and writing the value through
 * it.
 */
package unnamed;

import android.util.FloatProperty;

/** A FloatPropertyCompat over a platform FloatProperty. */
public final class FloatPropertyWrapper extends FloatPropertyCompat {
    public final FloatProperty property;

    public FloatPropertyWrapper(String name, FloatProperty property) {
        super(name);
        this.property = property;
    }

    @Override
    public float getValue(Object obj) {
        // get returns a boxed Float that is unboxed here, so a null value would throw.
        return (Float) property.get(obj);
    }

    @Override
    public void setValue(Object obj, float value) {
        property.setValue(obj, value);
    }
}
