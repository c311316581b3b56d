package unnamed;

import androidx.core.graphics.Insets;

/** A drawable that GroupOverlay keeps in step with the system bars: it gets both insets, then applies them. */
public abstract class InsetsAwareDrawable {
    public Insets insets = Insets.NONE;
    public Insets insetsIgnoringVisibility = Insets.NONE;

    public abstract void applyInsets();
}
