package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends x3 implements gx1 {
    public Context context;
    public ActionBarContextView contextView;
    public ec callback;
    public WeakReference customViewRef;
    public boolean finished;
    public ix1 menu;

    @Override
    public final void a() {
        // The finished flag guards the callback, so repeated calls notify it only once.
        if (!this.finished) {
            this.finished = true;
            this.callback.g(this);
        }
    }

    @Override
    public final View b() {
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final ix1 c() {
        return this.menu;
    }

    @Override
    public final MenuInflater d() {
        return new y43(this.contextView.getContext());
    }

    @Override
    public final CharSequence e() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence f() {
        return this.contextView.getTitle();
    }

    @Override
    public final void g() {
        this.callback.i(this, this.menu);
    }

    @Override
    public final boolean h() {
        return this.contextView.L;
    }

    @Override
    public final void i(View view) {
        this.contextView.setCustomView(view);
        // The weak reference keeps this mode from holding the view alive; passing null clears it,
        // so b() then returns null.
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void j(int i) {
        // Resource overloads resolve the string and delegate to the CharSequence setters.
        k(this.context.getString(i));
    }

    @Override
    public final void k(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void l(int i) {
        m(this.context.getString(i));
    }

    @Override
    public final void m(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public final void n(boolean z) {
        // The flag is kept in the inherited field as well as on the view.
        this.b = z;
        this.contextView.setTitleOptional(z);
    }

    @Override
    public final boolean onMenuItemSelected(ix1 menuBuilder, MenuItem menuItem) {
        return ((w3) this.callback.b).e(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(ix1 menuBuilder) {
        // After a menu change, refresh first, then update the presenter if there is one.
        g();
        s3 actionMenuPresenter = this.contextView.d;
        if (actionMenuPresenter != null) {
            actionMenuPresenter.d();
        }
    }
}
