package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A bottom sheet of actions: tapping one closes the sheet, then runs it. */
public class BottomSheetHolder {
    public BottomSheetDialog dialog;
}
