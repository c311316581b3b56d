package unnamed;

import kotlin.jvm.functions.Function1;

/** A Kotlin function of one argument ({@code (T) -> R}) as the Java code calls it. */
public interface Callback extends Function1<Object, Object> {
}
