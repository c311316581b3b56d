/*
 * Holds the onboarding layout's root and looks up its pager and close button once, so the activity
 * does not repeat findViewById calls.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import messages.messenger.messages.R;

/** View binding of CalculatorOnboardingActivity: the page pager and the close button. */
public final class BindingHolder {
    public final View root;
    public final ViewPager content;
    public final Button closeButton;

    public BindingHolder(View root) {
        this.root = root;
        this.content = root.findViewById(R.id.content);
        this.closeButton = root.findViewById(R.id.button_close);
    }

    public static BindingHolder inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root is not attached; the caller adds it itself, for
        // example through setContentView.
        return new BindingHolder(inflater.inflate(R.layout.activity_calculator_onboarding, null));
    }
}
