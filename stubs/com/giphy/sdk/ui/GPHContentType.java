// Stand-in for the Giphy SDK GPHContentType.
package com.giphy.sdk.ui;

public enum GPHContentType {
    gif, sticker, text, emoji
}
