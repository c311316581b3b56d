/*
 * Holds a launcher shortcut's context, id, intents, label and icon, and turns them into a platform
 * ShortcutInfo through the androidx compat builder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

/** The parts of a launcher shortcut (ActionTask kind 1), built through androidx ShortcutInfoCompat. */
public final class ShortcutInfoBuilder {
    public Context context;
    public String id;
    public Intent[] intents;
    public CharSequence label;
    public IconCompat icon;

    public ShortcutInfo buildShortcutInfo() {
        // Context and id must be set first. The compat builder's build throws when the label is
        // empty or no intent is set.
        return new ShortcutInfoCompat.Builder(context, id).setIntents(intents).setShortLabel(label).setIcon(icon).build().toShortcutInfo();
    }
}
