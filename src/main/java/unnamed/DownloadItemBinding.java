/*
 * Holds six untyped slots that mean different things depending on the constructor. Most
 * constructors fill them with views from a layout, for use as a view binding. The no-argument
 * constructor fills them with groups of AppCompat drawable ids that getTintList searches to choose
 * a tint. The static helpers build tint ColorStateLists, a three-layer star drawable for a rating
 * bar, and PorterDuff color filters. bind looks up a download row's views by id and returns null
 * at the first view it cannot find.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.ThemeUtils;
import androidx.core.graphics.ColorUtils;
import androidx.viewbinding.ViewBindings;

/**
 * Callers must cast each slot to what its constructor stored there, because a slot's name fits
 * only the view constructor that bind uses.
 */
public final class DownloadItemBinding {
    public final Object downloadButton;
    public final Object root;
    public final Object progressBar;
    public final Object descriptionText;
    public final Object titleText;
    public final Object previewImage;

    // Drawable id groups checked by getTintList.
    public DownloadItemBinding() {
        // getTintList reads only root, titleText and previewImage as int arrays; on an instance
        // from any other constructor its casts throw ClassCastException.
        this.downloadButton = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.root = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.progressBar = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.descriptionText = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.titleText = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.previewImage = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * The ConstraintLayout is not kept; root holds the first EditText, not the layout.
     */
    public DownloadItemBinding(ConstraintLayout constraintLayout, Button button, EditText editText, EditText editText2, ProgressBar progressBar, Spinner spinner, Toolbar toolbar) {
        this.downloadButton = button;
        this.root = editText;
        this.descriptionText = editText2;
        this.progressBar = progressBar;
        this.titleText = spinner;
        this.previewImage = toolbar;
    }

    /**
     * The layout is again not stored, and root holds the ImageView.
     */
    public DownloadItemBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.downloadButton = button;
        this.root = imageView;
        this.progressBar = linearLayout;
        this.previewImage = recyclerView;
        this.descriptionText = textView;
        this.titleText = textView2;
    }

    /**
     * The token is not read; each slot gets a new default object, with the two TraceNames slots
     * differing only in the boolean passed.
     */
    public DownloadItemBinding(ConfigToken token) {
        this.downloadButton = TraceNames.create(false);
        this.root = EmptyConfig.INSTANCE;
        this.progressBar = TraceNames.create(true);
        this.descriptionText = new SmsHelper(25);
        this.titleText = new ConfigValue(12);
        this.previewImage = new ConfigToken(1);
    }

    /**
     * Only this constructor stores the layout itself in root. bind calls it with the description
     * view before the title view.
     */
    public DownloadItemBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, ProgressBar progressBar, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.downloadButton = button;
        this.previewImage = imageView;
        this.progressBar = progressBar;
        this.descriptionText = textView;
        this.titleText = textView2;
    }

    /**
     * Linear scan that returns true at the first equal element; an empty array gives false. For
     * example, value 5 in {3, 5} matches on the second step.
     */
    public static boolean arrayContains(int value, int[] values) {
        for (int item : values) {
            if (item != value) {
                continue;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up seven child views in order. At the first one that is missing, its resource name
     * goes to Logger2.fail and bind returns null. The Space and the free-text view must
     * also be present even though the binding does not keep them. rootView must be a
     * ConstraintLayout, or the final cast throws ClassCastException.
     */
    public static DownloadItemBinding bind(View rootView) {
        Button btnDownload = (Button) ViewBindings.findChildViewById(rootView, messages.messenger.messages.R.id.button_download);
        if (btnDownload == null) {
            String missingId = rootView.getResources().getResourceName(messages.messenger.messages.R.id.button_download);
            Logger2.fail("Missing required view with ID: ".concat(missingId));
            return null;
        }
        ImageView imgPreview = (ImageView) ViewBindings.findChildViewById(rootView, messages.messenger.messages.R.id.imageView_preview);
        if (imgPreview == null) {
            String missingId = rootView.getResources().getResourceName(messages.messenger.messages.R.id.imageView_preview);
            Logger2.fail("Missing required view with ID: ".concat(missingId));
            return null;
        }
        ProgressBar progressBarDownload = (ProgressBar) ViewBindings.findChildViewById(rootView, messages.messenger.messages.R.id.progressBar_download);
        if (progressBarDownload == null) {
            String missingId = rootView.getResources().getResourceName(messages.messenger.messages.R.id.progressBar_download);
            Logger2.fail("Missing required view with ID: ".concat(missingId));
            return null;
        }
        Space space = (Space) ViewBindings.findChildViewById(rootView, messages.messenger.messages.R.id.space_freeAnchor);
        if (space == null) {
            String missingId = rootView.getResources().getResourceName(messages.messenger.messages.R.id.space_freeAnchor);
            Logger2.fail("Missing required view with ID: ".concat(missingId));
            return null;
        }
        TextView textDesc = (TextView) ViewBindings.findChildViewById(rootView, messages.messenger.messages.R.id.textView_desc);
        if (textDesc == null) {
            String missingId = rootView.getResources().getResourceName(messages.messenger.messages.R.id.textView_desc);
            Logger2.fail("Missing required view with ID: ".concat(missingId));
            return null;
        }
        TextView tFree = (TextView) ViewBindings.findChildViewById(rootView, messages.messenger.messages.R.id.textView_free);
        if (tFree == null) {
            String missingId = rootView.getResources().getResourceName(messages.messenger.messages.R.id.textView_free);
            Logger2.fail("Missing required view with ID: ".concat(missingId));
            return null;
        }
        TextView tTitle = (TextView) ViewBindings.findChildViewById(rootView, messages.messenger.messages.R.id.textView_title);
        if (tTitle == null) {
            String missingId = rootView.getResources().getResourceName(messages.messenger.messages.R.id.textView_title);
            Logger2.fail("Missing required view with ID: ".concat(missingId));
            return null;
        }

        // The cast assumes the row's root is a ConstraintLayout; the Space and the free-text view
        // pass their checks but are not passed on.
        return new DownloadItemBinding((ConstraintLayout) rootView, btnDownload, imgPreview, progressBarDownload, textDesc, tTitle);
    }

    /**
     * Builds four state and color pairs in the order disabled, pressed, focused, default.
     * ColorStateList uses the first set that matches, so the empty default set must come last.
     * Pressed and focused both get the control highlight composited over baseColor. With baseColor
     * 0 (fully transparent), the composite equals the highlight itself, so only pressed and
     * focused buttons show a color.
     */
    public static ColorStateList createButtonColorStateList(Context context, int baseColor) {
        int[] colors = new int[4];
        int highlight = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight);
        // The disabled color comes from colorButtonNormal with the theme's disabled alpha, not
        // from baseColor.
        colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);
        int[][] states = new int[4][];
        int[] disabledStates = ThemeAttrs.DISABLED_STATE_SET;
        states[0] = disabledStates;
        int[] pressedStates = ThemeAttrs.PRESSED_STATE_SET;
        states[1] = pressedStates;
        int pressedColor = ColorUtils.compositeColors(highlight, baseColor);
        int[] focusedStates = ThemeAttrs.FOCUSED_STATE_SET;
        states[2] = focusedStates;
        int focusedColor = ColorUtils.compositeColors(highlight, baseColor);
        int[] emptyStates = ThemeAttrs.EMPTY_STATE_SET;
        states[3] = emptyStates;
        colors[1] = pressedColor;
        colors[2] = focusedColor;
        colors[3] = baseColor;
        return new ColorStateList(states, colors);
    }

    /**
     * Builds the three layers a rating bar needs, each size by size pixels, where size comes from
     * the given dimension resource. A star is reused only if it is already a bitmap of exactly
     * that size. Otherwise it is drawn onto a new ARGB_8888 bitmap.
     */
    public static LayerDrawable createRatingDrawable(ResourceManagerInternal drawableManager, Context context, int dimenRes) {
        int size = context.getResources().getDimensionPixelSize(dimenRes);
        Drawable star = drawableManager.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStar = drawableManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable tiledStar;
        BitmapDrawable background;

        if (star instanceof BitmapDrawable && star.getIntrinsicWidth() == size && star.getIntrinsicHeight() == size) {
            background = (BitmapDrawable) star;
            // A second BitmapDrawable over the same bitmap lets the repeat tile mode below change
            // only the progress layer and not the background.
            tiledStar = new BitmapDrawable(background.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            star.setBounds(0, 0, size, size);
            star.draw(canvas);
            background = new BitmapDrawable(bitmap);
            tiledStar = new BitmapDrawable(bitmap);
        }
        // Repeating on x means wider bounds show a row of whole stars, one per size pixels.
        tiledStar.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondary;
        // The half star goes through the same size check but is not tiled.
        if (halfStar instanceof BitmapDrawable && halfStar.getIntrinsicWidth() == size && halfStar.getIntrinsicHeight() == size) {
            secondary = (BitmapDrawable) halfStar;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            halfStar.setBounds(0, 0, size, size);
            halfStar.draw(canvas);
            secondary = new BitmapDrawable(bitmap);
        }
        // Layer order and ids must match: 0 background, 1 secondaryProgress, 2 progress. A
        // progress drawable finds its layers by these ids.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, secondary, tiledStar});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);
        return layers;
    }

    /**
     * A null tintMode falls back to SRC_IN. mutate() keeps the filter from
     * reaching other drawables that share this one's constant state.
     */
    public static void setPorterDuffColorFilter(Drawable drawable, int color, PorterDuff.Mode tintMode) {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        if (tintMode != null) {
            mode = tintMode;
        }
        drawable.mutate().setColorFilter(ResourceManagerInternal.getPorterDuffColorFilter(color, mode));
    }

    /**
     * Maps a drawable resource id to its tint by checking cases in a fixed order and returning at
     * the first match. It returns null when the id has no entry, which leaves that drawable
     * untinted.
     */
    public final ColorStateList getTintList(Context context, int i) {
        if (i == R.drawable.abc_edit_text_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (i == R.drawable.abc_switch_track_mtrl_alpha) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (i == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColors = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);

            // A stateful theme list supplies its own disabled color and default color. A single
            // theme color is used for the default, with a disabled variant of the same attribute.
            // In both cases the checked thumb uses colorControlActivated.
            if (thumbColors != null && thumbColors.isStateful()) {
                states[0] = ThemeAttrs.DISABLED_STATE_SET;
                // If the theme list has no color for the disabled state, 0 (transparent) is used.
                colors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = ThemeAttrs.CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = ThemeAttrs.EMPTY_STATE_SET;
                colors[2] = thumbColors.getDefaultColor();
            } else {
                int[] disabledStates = ThemeAttrs.DISABLED_STATE_SET;
                states[0] = disabledStates;
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = ThemeAttrs.CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = ThemeAttrs.EMPTY_STATE_SET;
                colors[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(states, colors);
        } else if (i == R.drawable.abc_btn_default_mtrl_shape) {
            return createButtonColorStateList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal));
        } else {
            if (i == R.drawable.abc_btn_borderless_material) {
                // Borderless buttons pass base 0, so at rest they are transparent.
                return createButtonColorStateList(context, 0);
            }
            if (i == R.drawable.abc_btn_colored_material) {
                return createButtonColorStateList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent));
            }
            if (i == R.drawable.abc_spinner_mtrl_am_alpha || i == R.drawable.abc_spinner_textfield_background_material) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner);
            }
            // The three group checks run after the single-id checks, so an id listed both singly
            // and in a group gets its single-id tint.
            if (arrayContains(i, (int[]) this.root)) {
                return ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
            }
            if (arrayContains(i, (int[]) this.titleText)) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_default);
            }
            if (arrayContains(i, (int[]) this.previewImage)) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
            }
            if (i == R.drawable.abc_seekbar_thumb_material) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
            }
            // Seekbar thumb is checked last; any id not matched above falls through to null.
            return null;
        }
    }

    /**
     * The ViewGroup is not stored; the slots take the button, the texts and two plain views.
     */
    public DownloadItemBinding(ViewGroup group, Button button, TextView textView, View view, TextView textView2, TextView textView3, View view2) {
        this.downloadButton = button;
        this.root = textView;
        this.progressBar = view;
        this.descriptionText = textView2;
        this.titleText = textView3;
        this.previewImage = view2;
    }
}
