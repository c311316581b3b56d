package unnamed;

import android.view.View;

/** A voice avatar of the carousel: a tap picks its voice (index into ConverterTask.avatars). */
public final class AvatarClickListener implements View.OnClickListener {
    public final int index;
    public final int kind;
    public final ConverterTask host;

    public AvatarClickListener(int index, int kind, ConverterTask host) {
        this.index = index;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.select(index);
    }
}
