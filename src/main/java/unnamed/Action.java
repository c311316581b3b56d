package unnamed;

import kotlin.jvm.functions.Function0;

/** A Kotlin function of no arguments ({@code () -> R}) as the Java code calls it. */
public interface Action extends Function0<Object> {
}
