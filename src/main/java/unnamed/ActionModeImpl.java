/*
 * Implements an action mode on top of an ActionBarContextView. Title, subtitle, the title-optional
 * flag and the custom view go to that view, and menu events go to the ActionMode.Callback. The
 * class has no constructor, so context, contextView, callback and menu must be assigned before any
 * method runs. finish() calls onDestroyActionMode only once, and invalidate() re-runs
 * onPrepareActionMode on the same menu.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionMode implements MenuBuilder.Callback {
    /**
     * context resolves string resource ids for the title and subtitle, while contextView displays
     * the text.
     */
    public Context context;
    public ActionBarContextView contextView;
    public ActionMode.Callback callback;
    public WeakReference customViewRef;
    /**
     * Set by the first finish() so that onDestroyActionMode runs at most once; nothing in this
     * class clears it again.
     */
    public boolean finished;
    /**
     * The same menu is returned by getMenu() and handed to onPrepareActionMode on every
     * invalidate().
     */
    public MenuBuilder menu;

    @Override
    public final void finish() {
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final View getCustomView() {
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            // Returns null once the referenced view has been garbage-collected, even if
            // setCustomView was given a non-null view.
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is created on each call from the bar view's context, not from the context
        // field.
        return new SupportMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // The weak reference keeps this mode from holding the view alive; passing null clears it,
        // so getCustomView() then returns null.
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitle(int i) {
        // The resource id is resolved through the context field and then passed to the
        // CharSequence overload.
        setSubtitle(this.context.getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.context.getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        // The hint is stored in the base class and also applied to the bar view.
        super.setTitleOptionalHint(titleOptional);
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Item clicks go straight to the callback, and its return value reports whether the click
        // was handled.
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // The menu is prepared again before the overflow opens, so the overflow shows the updated
        // items.
        invalidate();
        this.contextView.showOverflowMenu();
    }
}
