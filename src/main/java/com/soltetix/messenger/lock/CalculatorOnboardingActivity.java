/*
 * Shows the steps in a pager whose pages are built in code from string resources; only the last
 * page has a start button. Back moves one page left and leaves from the first page.
 */
package com.soltetix.messenger.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;
import unnamed.ActionDispatcher;
import unnamed.BindingHolder;
import unnamed.DispatchClickListener;
import unnamed.LockManager;

/**
 * Explains the calculator lock, one page per step; back steps through the pages, close leaves at
 * once. The last page opens the calculator to choose the code (mode 0).
 */
public final class CalculatorOnboardingActivity extends BaseActivity {
    /**
     * One page per string, in order; the last entry is the page that gets the start button.
     */
    private static final int[] PAGES = {R.string.calculator_onboarding_hide, R.string.calculator_onboarding_open};
    public BindingHolder binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BindingHolder.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.content.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LinearLayout page = new LinearLayout(container.getContext());
                page.setOrientation(LinearLayout.VERTICAL);
                TextView text = new TextView(container.getContext());
                text.setText(PAGES[position]);
                page.addView(text);
                if (position == PAGES.length - 1) {
                    Button start = new Button(container.getContext());
                    start.setText(R.string.calculator_onboarding_start);
                    start.setOnClickListener(v -> {
                        // Mode 0 makes the calculator set a new code. finish keeps this screen out
                        // of the back stack.
                        startActivity(new Intent(CalculatorOnboardingActivity.this, CalculatorActivity.class).putExtra(LockManager.EXTRA_MODE, 0));
                        finish();
                    });
                    page.addView(start);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page that instantiateItem added, once the pager discards it.
                container.removeView((View) object);
            }
        });
        binding.closeButton.setOnClickListener(new DispatchClickListener(this, 0));
    }

    @Override
    public void onBackPressed() {
        // The dispatcher's result is used as the pager's current page index.
        int page = (Integer) new ActionDispatcher(this, 3).invoke();
        // On a later page back goes one page left; on the first page it leaves the screen.
        if (page > 0) {
            binding.content.setCurrentItem(page - 1);
        } else {
            super.onBackPressed();
        }
    }
}
