package unnamed;

/** Marks a Java list as a Kotlin MutableList. */
public interface KMappedList extends kotlin.jvm.internal.markers.KMutableList {
}
