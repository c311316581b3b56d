/*
 * append drives the screen: each keypad key edits input, and "=" checks for code entry, then for
 * an unlock, and only then calculates. Calculation is a recursive-descent parser over input, with
 * sum, product and factor sharing a single position.
 */
package com.soltetix.messenger.lock;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.math.MathContext;

import unnamed.MultiViewAdapter;

/**
 * The lock screen in disguise: a working calculator. Typing the lock code and "=" unlocks the app
 * (RESULT_OK); anything else is calculated. Without a lock code only digits can be typed. In mode 0
 * the code is set: four or more digits and "=", then the same again.
 */
public class CalculatorActivity extends LockScreenActivity {
    /** The keypad, row by row, four keys a row. */
    public static final String[] KEYS = {"C", "(", ")", "\u00f7", "7", "8", "9", "\u00d7", "4", "5", "6", "\u2212", "1", "2", "3", "+", "0", ".", "\u232b", "="};
    /**
     * The typed expression in keypad symbols; empty displays as "0".
     */
    public String input = "";
    public TextView display;
    /** Mode 0: the code typed first, waiting for its repetition. */
    public String newCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        display = new TextView(this);
        display.setGravity(Gravity.END | Gravity.BOTTOM);
        display.setTextSize(40f);
        display.setText("0");
        RecyclerView pad = new RecyclerView(this);
        pad.setLayoutManager(new GridLayoutManager(this, 4));
        pad.setAdapter(new MultiViewAdapter(this, 1));
        // Height 0 with weight 1 gives the display all height left over after the keypad.
        root.addView(display, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(pad);
        setContentView(root);
    }

    public boolean areOperatorsEnabled() {
        return getAppInstance().getPrefs().getLockCode() != null;
    }

    /** Empties the display (a long press on delete). */
    public void clear() {
        append("C");
    }

    public void append(String key) {
        switch (key) {
            case "C":
                input = "";
                break;
            case "\u232b":
                // Deletes the last character; on empty input it stays empty.
                input = input.isEmpty() ? "" : input.substring(0, input.length() - 1);
                break;
            case "=":
                String code = getAppInstance().getPrefs().getLockCode();
                // In mode 0, only four or more digits count as a code; anything else falls through
                // to calculation.
                if (mode == 0 && input.matches("[0-9]{4,}")) {
                    if (input.equals(newCode)) {
                        getAppInstance().getLock().setCode(input);
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                    // The first entry is kept. A second entry that differs resets newCode to null,
                    // so 1234= then 5678= starts over, while 1234= then 1234= saves.
                    newCode = newCode == null ? input : null;
                    input = "";
                    break;
                }
                // Unlocking needs both a match with the stored code and the lock's own check.
                if (mode != 0 && code != null && input.equals(code) && getAppInstance().getLock().check(input)) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                try {
                    // For example, 1÷4 gives "0.25", and 2×5 gives "10" because toPlainString
                    // avoids the 1E+1 form.
                    input = new Calculation(input).result().stripTrailingZeros().toPlainString();
                } catch (RuntimeException e) {
                    input = "";
                    display.setText("Error");
                    // Returning here skips the display update below, so "Error" stays shown.
                    return;
                }
                break;
            default:
                input += key;
        }
        display.setText(input.isEmpty() ? "0" : input);
    }

    /** Reads an expression with + − × ÷, brackets and decimals, by the usual precedence. */
    public static final class Calculation {
        public final String text;
        /**
         * Index of the next unread character, advanced by take and by factor's number scan.
         */
        public int position;

        public Calculation(String text) {
            this.text = text;
        }

        public BigDecimal result() {
            BigDecimal value = sum();
            // Input left unread, such as a stray ")", is rejected rather than ignored.
            if (position != text.length()) {
                throw new IllegalArgumentException("Unexpected " + text.charAt(position));
            }
            return value;
        }

        private boolean take(char c) {
            if (position < text.length() && text.charAt(position) == c) {
                position++;
                return true;
            }
            return false;
        }

        /**
         * Lowest precedence, folded left to right: "8−2−1" is (8−2)−1 = 5.
         */
        private BigDecimal sum() {
            BigDecimal value = product();
            while (true) {
                if (take('+')) value = value.add(product());
                else if (take('\u2212')) value = value.subtract(product());
                else return value;
            }
        }

        private BigDecimal product() {
            BigDecimal value = factor();
            while (true) {
                if (take('\u00d7')) value = value.multiply(factor());
                else if (take('\u00f7')) value = value.divide(factor(), MathContext.DECIMAL64);
                else return value;
            }
        }

        private BigDecimal factor() {
            // Unary minus, which may repeat: "−−2" is 2.
            if (take('\u2212')) return factor().negate();
            if (take('(')) {
                BigDecimal value = sum();
                // The closing bracket is optional, so "(2+3" gives 5.
                take(')');
                return value;
            }
            int start = position;
            while (position < text.length() && (Character.isDigit(text.charAt(position)) || text.charAt(position) == '.')) {
                position++;
            }
            // No digits read yields an empty string, and BigDecimal throws NumberFormatException.
            return new BigDecimal(text.substring(start, position));
        }
    }
}
