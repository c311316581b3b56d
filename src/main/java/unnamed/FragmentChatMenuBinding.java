/*
 * Holds the views of the chat options panel: the root ConstraintLayout and fourteen buttons, one
 * per chat action. Every view is handed in through the constructor and stored unchanged; the
 * binding does no lookups itself.
 */
package unnamed;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of layout fragment_chat_menu (the chat options panel), looked up by ChatMenuFragment. */
public final class FragmentChatMenuBinding {
    /**
     * root is the view the owner puts on screen; the button fields are final and set once here.
     */
    public final ConstraintLayout root;
    public final Button buttonBlock, buttonCall, buttonClearChat, buttonColor, buttonFavourites, buttonFolder,
            buttonMedia, buttonMute, buttonRingtone, buttonSearch, buttonShortcut, buttonVideoCall,
            buttonWalkingMode, buttonWallpaper;

    /**
     * No checks or lookups happen here. All fourteen buttons share one type, so passing two in
     * swapped order would still compile and wire each action to the wrong button; callers must
     * follow the parameter order exactly.
     */
    public FragmentChatMenuBinding(ConstraintLayout root, Button buttonBlock, Button buttonCall, Button buttonClearChat,
            Button buttonColor, Button buttonFavourites, Button buttonFolder, Button buttonMedia, Button buttonMute,
            Button buttonRingtone, Button buttonSearch, Button buttonShortcut, Button buttonVideoCall,
            Button buttonWalkingMode, Button buttonWallpaper) {
        this.root = root;
        this.buttonBlock = buttonBlock;
        this.buttonCall = buttonCall;
        this.buttonClearChat = buttonClearChat;
        this.buttonColor = buttonColor;
        this.buttonFavourites = buttonFavourites;
        this.buttonFolder = buttonFolder;
        this.buttonMedia = buttonMedia;
        this.buttonMute = buttonMute;
        this.buttonRingtone = buttonRingtone;
        this.buttonSearch = buttonSearch;
        this.buttonShortcut = buttonShortcut;
        this.buttonVideoCall = buttonVideoCall;
        this.buttonWalkingMode = buttonWalkingMode;
        this.buttonWallpaper = buttonWallpaper;
    }
}
