/*
 * A Parcelable holder of saved state in public fields, written out by writeToParcel; CREATOR,
 * built from FragmentStateCreator, is the factory Android uses to rebuild instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FragmentState implements Parcelable {

    public static final Parcelable.Creator<FragmentState> CREATOR = new FragmentStateCreator(6);
    public ArrayList otherStates;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The write order fixes the parcel layout, since Parcel reads are sequential; the reading
        // side must consume these eight values in this same order, or fields get mismatched.
        out.writeStringList(this.stateNames);
        out.writeStringList(this.tagNames);
        out.writeTypedArray(this.records, flags);
        out.writeInt(this.index);
        out.writeString(this.name);
        out.writeStringList(this.secondaryNames);
        out.writeTypedList(this.states);
        out.writeTypedList(this.otherStates);
    }

    public ArrayList states;
    public ArrayList stateNames;
    public androidx.fragment.app.b[] records;
    public ArrayList secondaryNames;
    public String name;
    public int index;
    public ArrayList tagNames;
}
