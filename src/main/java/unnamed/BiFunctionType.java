package unnamed;

import kotlin.jvm.functions.Function2;

/** A Kotlin function of two arguments ({@code (T, U) -> R}) as the Java code calls it. */
public interface BiFunctionType extends Function2<Object, Object, Object> {
}
