// Stand-in for the saved state of one back-stack transaction in the app's build (androidx.fragment.app.b): its name, id and the fragments it touched.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public final class b implements Parcelable {
    public String name;
    public int index;
    public ArrayList<String> fragmentWhos = new ArrayList<>();

    public static final Parcelable.Creator<b> CREATOR = new Parcelable.Creator<b>() {
        @Override
        public b createFromParcel(Parcel in) {
            b state = new b();
            state.name = in.readString();
            state.index = in.readInt();
            state.fragmentWhos = in.createStringArrayList();
            return state;
        }

        @Override
        public b[] newArray(int size) {
            return new b[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeInt(index);
        out.writeStringList(fragmentWhos);
    }
}
