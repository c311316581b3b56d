package unnamed;

import kotlin.jvm.functions.Function3;

/** A Kotlin function of three arguments, as the Java code calls it. */
public interface TripleCallback extends Function3<Object, Object, Object, Object> {
}
