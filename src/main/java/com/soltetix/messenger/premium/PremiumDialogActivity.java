package com.soltetix.messenger.premium;

/** The premium offer shown over another screen (after leaving a chat, from the main menu). */
public class PremiumDialogActivity extends PremiumActivity {
    public static final int requestCode = 3;
}
