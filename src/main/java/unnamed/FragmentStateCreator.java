/*
 * Rebuilds a FragmentState from a Parcel for Android's Parcelable mechanism, and makes arrays of
 * it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a FragmentState back in the order it was written. */
public final class FragmentStateCreator implements Parcelable.Creator<FragmentState> {
    public final int kind;

    public FragmentStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public FragmentState createFromParcel(Parcel in) {
        // Reads in a fixed order: two string lists, the record array, an int, a string, a string
        // list and two Bundle lists. The writer must use the same order, or each later read gets
        // the wrong data.
        FragmentState state = new FragmentState();
        state.stateNames = in.createStringArrayList();
        state.tagNames = in.createStringArrayList();
        state.records = in.createTypedArray(androidx.fragment.app.b.CREATOR);
        state.index = in.readInt();
        state.name = in.readString();
        state.secondaryNames = in.createStringArrayList();
        state.states = in.createTypedArrayList(android.os.Bundle.CREATOR);
        state.otherStates = in.createTypedArrayList(android.os.Bundle.CREATOR);
        return state;
    }

    @Override
    public FragmentState[] newArray(int size) {
        return new FragmentState[size];
    }
}
