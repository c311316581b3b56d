/*
 * Before passing text on, setText wraps each symbol or surrogate code point in a span of the emoji
 * typeface, but only once that typeface exists. showAnimation then asks the loader for an
 * animation name for the whole text and loads it. animationName is the shared token: a load that
 * finishes after the text has changed is dropped, because its name no longer matches.
 */
package com.soltetix.messenger.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieDrawable;
import com.soltetix.messenger.App;

import java.util.ArrayList;

import unnamed.EmojiEntry;
import unnamed.EmojiLoaderOwner;
import unnamed.UnitValue;

/**
 * A text view for message text and quick replies: emoji are drawn with the app's emoji font once it is
 * downloaded, and a text that is one animated emoji plays its animation above it.
 */
public class EmojiTextView extends AppCompatTextView {
    /**
     * Animation name for the current text; null when the text has none.
     */
    private String animationName;

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null when the application object is not App; the text is then shown plain, without
     * animation.
     */
    private EmojiLoaderOwner emoji() {
        Context app = getContext().getApplicationContext();
        return app instanceof App ? ((App) app).emojiHelper : null;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        EmojiLoaderOwner emoji = emoji();
        if (emoji != null && emoji.typeface != null && text != null && text.length() > 0) {
            SpannableString spannable = new SpannableString(text);
            // Steps by code point, so each surrogate pair is handled once.
            for (int i = 0; i < text.length(); i += Character.charCount(Character.codePointAt(text, i))) {
                int code = Character.codePointAt(text, i);
                // A supplementary code point is two chars, so its span covers i to i + 2.
                if (Character.getType(code) == Character.OTHER_SYMBOL || Character.isSurrogate(text.charAt(i))) {
                    spannable.setSpan(new TypefaceSpan(emoji.typeface), i, i + Character.charCount(code), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            text = spannable;
        }
        super.setText(text, type);
        showAnimation(emoji, text);
    }

    private void showAnimation(EmojiLoaderOwner emoji, CharSequence text) {
        String name = emoji != null ? emoji.getAnimationName(text) : null;
        animationName = name;
        // Clears the previous text's animation before any lookup, so a stale one never stays on
        // screen.
        setCompoundDrawables(null, null, null, null);
        if (name == null) {
            return;
        }
        EmojiEntry entry = new EmojiEntry(name);
        ArrayList<EmojiEntry> entries = new ArrayList<>();
        entries.add(entry);
        emoji.loadAnimations(entries, parse -> {
            // true: asked on the loader thread whether the view still shows this emoji
            if (Boolean.TRUE.equals(parse)) {
                return name.equals(animationName);
            }
            // The name is checked again because the text may have changed while the animation was
            // loading.
            if (entry.animation != null && name.equals(animationName)) {
                LottieDrawable drawable = new LottieDrawable();
                drawable.setComposition(entry.animation);
                drawable.setRepeatCount(LottieDrawable.INFINITE);
                // Placed as the top compound drawable, so it sits above the text.
                setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                drawable.playAnimation();
            }
            return UnitValue.INSTANCE;
        });
    }
}
