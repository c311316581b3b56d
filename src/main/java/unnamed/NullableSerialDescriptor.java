/*
 * Serial descriptor that presents another descriptor as nullable. It reports isNullable as true,
 * gives its own serial name (the original's with '?' appended), and passes every other query on to
 * the original. Its element name set is fixed at construction. Equality and hashing depend only on
 * the wrapped descriptor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NullableSerialDescriptor implements SerialDescriptorBase, SerialDescriptorSet {
	public final Set elementNames;
	public final SerialDescriptorBase original;
	public final String serialName;

	public NullableSerialDescriptor(SerialDescriptorBase original) {
		this.original = original;
		// For example, an original named User yields User?.
		this.serialName = original.getSerialName() + '?';
		Set names;
		// A descriptor that already offers its name set lends that set directly; otherwise the
		// names are collected by index, and duplicate names collapse in the HashSet.
		if (original instanceof SerialDescriptorSet) {
			names = ((SerialDescriptorSet)original).getSet();
		} else {
			HashSet elementNamesSet = new HashSet(original.getElementsCount());
			int elementsCount = original.getElementsCount();
			for (int i = 0; i < elementsCount; i++) {
				elementNamesSet.add(original.getElementName(i));
			}
			names = elementNamesSet;
		}
		this.elementNames = names;
	}

	@Override
	public final Set getSet() {
		return this.elementNames;
	}

	@Override
	public final boolean isNullable() {
		return true;
	}

	@Override
	public final int getElementIndex(String name) {
		return this.original.getElementIndex(name);
	}

	@Override
	public final int getElementsCount() {
		return this.original.getElementsCount();
	}

	@Override
	public final String getElementName(int index) {
		return this.original.getElementName(index);
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof NullableSerialDescriptor)) return false;
		// Two wrappers are equal when their originals are, and a wrapper never equals its bare
		// original.
		other = ((NullableSerialDescriptor)other).original;
		if (!Intrinsics.areEqual(this.original, (SerialDescriptorBase)other)) return false;
		return true;
	}

	@Override
	public final List getElementAnnotations(int index) {
		return this.original.getElementAnnotations(index);
	}

	@Override
	public final SerialDescriptorBase getElementDescriptor(int index) {
		return this.original.getElementDescriptor(index);
	}

	@Override
	public final List getAnnotations() {
		return this.original.getAnnotations();
	}

	@Override
	public final SerialKind getKind() {
		return this.original.getKind();
	}

	@Override
	public final String getSerialName() {
		return this.serialName;
	}

	@Override
	public final int hashCode() {
		// Equal wrappers have equal originals, so they hash alike.
		return this.original.hashCode() * 31;
	}

	@Override
	public final boolean isInline() {
		return this.original.isInline();
	}

	@Override
	public final String toString() {
		// Uses the original's toString rather than its serial name, so this text can differ from
		// getSerialName.
		return this.original + "?";
	}
}
