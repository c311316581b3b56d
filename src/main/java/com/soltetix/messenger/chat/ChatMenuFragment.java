/*
 * Builds the menu panel of a chat screen and runs its actions on the conversation shown by the
 * host ChatActivity. onCreateView looks up each required button and stores them in a binding.
 * onViewCreated then attaches click listeners and hides the buttons whose feature flags or
 * restrictions are off. The fragment is also the callback of an in-chat search action mode:
 * creating the mode wires the search field and its prev/next buttons, preparing it sets the host's
 * search state to 1, and destroying it clears the messages fragment's query and sets the state
 * back to 0. onActivityResult applies wallpaper and colour results, and the two update methods
 * refresh the block and mute buttons from the app preferences.
 */
package com.soltetix.messenger.chat;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

import java.util.Objects;

import messages.messenger.messages.R;

import unnamed.ActionDispatcher;
import unnamed.AppContextHolder;
import unnamed.AppPrefs;
import unnamed.ChatActivityRef;
import unnamed.ChatClickListener;
import unnamed.ChatIds;
import unnamed.ChatMenuActionListener;
import unnamed.ChatMenuClickListener;
import unnamed.ClickActionListener;
import unnamed.DialogBuilder2;
import unnamed.DispatchClickListener;
import unnamed.FragmentChatMenuBinding;
import unnamed.Logger2;
import unnamed.SearchNavigationClickListener;
import unnamed.SearchTextWatcher;
import unnamed.TaskDispatcher2;
import unnamed.WallpaperDataStore;

/**
 * Most methods reach the conversation through the host activity, either checking its type or
 * casting it, so this fragment expects to be hosted by a ChatActivity.
 */
public final class ChatMenuFragment extends Fragment implements ActionMode.Callback {

    /**
     * Set only when onCreateView finds every required view, and cleared in onDestroyView.
     * onViewCreated and both update methods return early while it is null, so calls outside the
     * view's lifetime change nothing.
     */
    public FragmentChatMenuBinding binding;

    /**
     * Returning false leaves menu item clicks unhandled; search input goes through the listeners
     * that onCreateActionMode attaches to the action view.
     */
    @Override // androidx.appcompat.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        return false;
    }

    /**
     * Undoes what onPrepareActionMode set: the messages fragment's query becomes null and the
     * host's search state goes back to 0. Each step reads the activity again and skips itself when
     * the host is not a ChatActivityRef or has no messages fragment.
     */
    @Override // androidx.appcompat.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode mode) {
        FragmentActivity activity = getActivity();
        ChatActivityRef chatActivityRef = activity instanceof ChatActivityRef ? (ChatActivityRef) activity : null;
        if (chatActivityRef != null) {
            ChatMessagesFragment messagesFragment = chatActivityRef.getMessagesFragment();
            if (messagesFragment != null) {
                messagesFragment.setSearchQuery(null);
            }
        }
        FragmentActivity activity2 = getActivity();
        ChatActivityRef chatActivityRef2 = activity2 instanceof ChatActivityRef ? (ChatActivityRef) activity2 : null;
        if (chatActivityRef2 != null) {
            chatActivityRef2.setSearchState(0);
        }
    }

    /**
     * Inflates the search menu into the mode, then wires the custom action view of the search
     * item. The text watcher and both navigation listeners get the same results TextView, so
     * typing and stepping write to one label. Prev and next use the same listener class and differ
     * only in the final 0 or 1. Returning true lets the mode start even when the item or its
     * action view is missing.
     */
    @Override // androidx.appcompat.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.chat_search, menu);
        if (menu != null) {
            MenuItem searchItem = menu.findItem(R.id.action_search);
            if (searchItem != null) {
                View actionView = searchItem.getActionView();
                if (actionView != null) {
                    EditText searchField = (EditText) actionView.findViewById(R.id.editText_search);
                    TextView resultsView = (TextView) actionView.findViewById(R.id.textView_results);
                    ImageButton prevButton = (ImageButton) actionView.findViewById(R.id.button_prev);
                    ImageButton nextButton = (ImageButton) actionView.findViewById(R.id.button_next);
                    searchField.addTextChangedListener(new SearchTextWatcher(this, resultsView, prevButton, nextButton));
                    prevButton.setOnClickListener(new SearchNavigationClickListener(resultsView, this, 0));
                    nextButton.setOnClickListener(new SearchNavigationClickListener(resultsView, this, 1));
                }
            }
        }
        return true;
    }

    /**
     * Runs after creation and again whenever the mode is invalidated; focusing the field sends
     * typing straight to it. The host's search state is set to 1 only when the field exists, and
     * onDestroyActionMode resets it to 0.
     */
    @Override // androidx.appcompat.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        if (menu != null) {
            MenuItem searchItem = menu.findItem(R.id.action_search);
            if (searchItem != null) {
                View actionView = searchItem.getActionView();
                if (actionView != null) {
                    View searchField = actionView.findViewById(R.id.editText_search);
                    if (searchField != null) {
                        searchField.requestFocus();
                        FragmentActivity activity = getActivity();
                        ChatActivityRef composerHost = activity instanceof ChatActivityRef ? (ChatActivityRef) activity : null;
                        if (composerHost != null) {
                            composerHost.setSearchState(1);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Starts a video call to the chat's address through an explicit intent for one fixed app
     * package. The address becomes a tel: URI, so address 5551234 gives tel:5551234.
     */
    public final void startVideoCall() {
        FragmentActivity activity = getActivity();
        ChatActivity chatActivity = activity instanceof ChatActivity ? (ChatActivity) activity : null;
        // Outside a ChatActivity the call is dropped without any message.
        if (chatActivity == null) {
            return;
        }
        // When offline, the call is never attempted and only the no-internet dialog is shown.
        if (!chatActivity.getAppInstance().isNetworkConnected()) {
            chatActivity.showNoInternetDialog();
            return;
        }
        try {
            Intent intent = new Intent("com.google.android.apps.tachyon.action.CALL", Objects.requireNonNull(Uri.parse("tel:" + chatActivity.address))).setPackage("com.google.android.apps.tachyon");
            startActivity(intent);
            // The menu is toggled only after startActivity returns, so a failed launch leaves it
            // as it was.
            chatActivity.toggleMenu();
        } catch (ActivityNotFoundException e) {
            DialogBuilder2 chatDialog = new DialogBuilder2(chatActivity, R.drawable.videocall, Objects.requireNonNull(getString(R.string.chat_videocall)), Objects.requireNonNull(getString(R.string.chat_videocall_text)));
            chatDialog.setButton(getString(R.string.download_download), 0, new ActionDispatcher(this, 5));
            chatDialog.show();
        }
    }

    /**
     * Sets the block button's label and top icon from whether the prefs mark this address as
     * blocked. It ends by calling updateMuteButton because the mute button's enabled state depends
     * on the same blocked flag, so one call refreshes both buttons.
     */
    public final void updateBlockButton(ChatActivity chatActivity) {
        FragmentChatMenuBinding chatMenuBinding = this.binding;
        if (chatMenuBinding == null) {
            return;
        }
        TextView textView = chatMenuBinding.buttonBlock;
        boolean blocked = chatActivity.getAppInstance().getPrefs().isBlocked(chatActivity.address);
        textView.setText(getString(blocked ? R.string.chat_blocked : R.string.chat_blockReport));
        // The four slots are start, top, end and bottom, so only the top icon is set and 0 leaves
        // the other three empty.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, blocked ? R.drawable.ic_blocked : R.drawable.ic_block, 0, 0);
        updateMuteButton(chatActivity);
    }

    /**
     * Label and icon follow the muted pref, and the button is disabled while the address is
     * blocked. While the conversation is muted, every call shows the muted snackbar again,
     * including the call made from updateBlockButton.
     */
    public final void updateMuteButton(ChatActivity chatActivity) {
        FragmentChatMenuBinding chatMenuBinding = this.binding;
        if (chatMenuBinding != null) {
            Button button = chatMenuBinding.buttonMute;
            boolean muted = chatActivity.getAppInstance().getPrefs().isConversationMuted(chatActivity.address);
            boolean blocked = chatActivity.getAppInstance().getPrefs().isBlocked(chatActivity.address);
            button.setText(getString(muted ? R.string.chat_unmute : R.string.chat_mute));
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, muted ? R.drawable.ic_muted : R.drawable.ic_unmuted, 0, 0);
            button.setEnabled(!blocked);
            if (muted) {
                chatActivity.showSnackbar(getString(R.string.chat_muted));
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        FragmentActivity activity = getActivity();
        // getClass makes a null activity throw NullPointerException here, before the cast; a host
        // that is not a ChatActivity fails the cast instead.
        activity.getClass();
        ChatActivity chatActivity = (ChatActivity) activity;
        App app = chatActivity.getAppInstance();
        // Request 1 logs WallpaperSet and request 2 logs WallpaperVideoSet; both then redraw the
        // background and restart walking mode if it is on for this address.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            chatActivity.updateBackground();
            if (app.getPrefs().isWalkingMode(chatActivity.address)) {
                chatActivity.startWalkingMode();
            }
            AppHelpers.logEvent(chatActivity, requestCode == 1 ? App.AnalyticsEvent.WallpaperSet : App.AnalyticsEvent.WallpaperVideoSet);
            return;
        }
        // For a colour result, the int extra is written in base 16 and passed with "0x" to
        // ChatIds.join to form the stored value. For example, extra 255 gives "ff", a missing
        // extra falls back to 0 and gives "0", and a null intent passes null. setWallpaper runs
        // before updateBackground, so the redraw comes after the new value is stored.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            AppPrefs prefs = app.getPrefs();
            String address = chatActivity.address;
            prefs.setWallpaper(new WallpaperDataStore(address, 0, ChatIds.join("0x", intent != null ? Integer.toString(intent.getIntExtra("com.soltetix.messenger.chat.EXTRA_COLOUR", 0), 16) : null)));
            chatActivity.updateBackground();
            if (app.getPrefs().isWalkingMode(chatActivity.address)) {
                chatActivity.startWalkingMode();
            }
            AppHelpers.logEvent(chatActivity, App.AnalyticsEvent.WallpaperColourSet);
            return;
        }
        // Request codes other than 1, 2 and 3, and results other than RESULT_OK, go to the default
        // handling.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only a null check; the view below is inflated with this fragment's own
        // getLayoutInflater.
        layoutInflater.getClass();
        // Passing the container with false gives the root its layout parameters without attaching
        // it, since the returned view is attached by the fragment machinery.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_chat_menu, viewGroup, false);
        // missingId always holds the ID of the view being looked up, so when a lookup fails the error
        // names exactly the missing view.
        int missingId = R.id.button_block;
        Button buttonBlock = (Button) ViewBindings.findChildViewById(rootView, R.id.button_block);
        if (buttonBlock != null) {
            missingId = R.id.button_call;
            Button buttonCall = (Button) ViewBindings.findChildViewById(rootView, R.id.button_call);
            if (buttonCall != null) {
                missingId = R.id.button_clearChat;
                Button buttonClearChat = (Button) ViewBindings.findChildViewById(rootView, R.id.button_clearChat);
                if (buttonClearChat != null) {
                    missingId = R.id.button_color;
                    Button buttonColor = (Button) ViewBindings.findChildViewById(rootView, R.id.button_color);
                    if (buttonColor != null) {
                        missingId = R.id.button_favourites;
                        Button buttonFavourites = (Button) ViewBindings.findChildViewById(rootView, R.id.button_favourites);
                        if (buttonFavourites != null) {
                            missingId = R.id.button_folder;
                            Button buttonFolder = (Button) ViewBindings.findChildViewById(rootView, R.id.button_folder);
                            if (buttonFolder != null) {
                                missingId = R.id.button_media;
                                Button buttonMedia = (Button) ViewBindings.findChildViewById(rootView, R.id.button_media);
                                if (buttonMedia != null) {
                                    missingId = R.id.button_mute;
                                    Button buttonMute = (Button) ViewBindings.findChildViewById(rootView, R.id.button_mute);
                                    if (buttonMute != null) {
                                        missingId = R.id.button_ringtone;
                                        Button buttonRingtone = (Button) ViewBindings.findChildViewById(rootView, R.id.button_ringtone);
                                        if (buttonRingtone != null) {
                                            missingId = R.id.button_search;
                                            Button buttonSearch = (Button) ViewBindings.findChildViewById(rootView, R.id.button_search);
                                            if (buttonSearch != null) {
                                                missingId = R.id.button_shortcut;
                                                Button buttonShortcut = (Button) ViewBindings.findChildViewById(rootView, R.id.button_shortcut);
                                                if (buttonShortcut != null) {
                                                    missingId = R.id.button_videoCall;
                                                    Button buttonVideoCall = (Button) ViewBindings.findChildViewById(rootView, R.id.button_videoCall);
                                                    if (buttonVideoCall != null) {
                                                        missingId = R.id.button_walkingMode;
                                                        Button buttonWalkingMode = (Button) ViewBindings.findChildViewById(rootView, R.id.button_walkingMode);
                                                        if (buttonWalkingMode != null) {
                                                            missingId = R.id.button_wallpaper;
                                                            Button buttonWallpaper = (Button) ViewBindings.findChildViewById(rootView, R.id.button_wallpaper);
                                                            if (buttonWallpaper != null) {
                                                                missingId = R.id.layout_row2;
                                                                LinearLayout layoutRow2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_row2);
                                                                if (layoutRow2 != null) {
                                                                    missingId = R.id.layout_row3;
                                                                    LinearLayout layoutRow3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_row3);
                                                                    if (layoutRow3 != null) {
                                                                        // Reached only when every lookup succeeded. The root
                                                                        // is cast to ConstraintLayout, so the layout's root
                                                                        // element must be one.
                                                                        this.binding = new FragmentChatMenuBinding((ConstraintLayout) rootView, buttonBlock, buttonCall, buttonClearChat, buttonColor, buttonFavourites, buttonFolder, buttonMedia, buttonMute, buttonRingtone, buttonSearch, buttonShortcut, buttonVideoCall, buttonWalkingMode, buttonWallpaper);
                                                                        return (ConstraintLayout) rootView;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null, with missingId still holding that view's ID.
        // The method then returns null without assigning binding.
        Logger2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Clearing the binding first stops later updateBlockButton or updateMuteButton calls from
     * touching the destroyed views.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        this.binding = null;
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // Only a null check on the view.
        view.getClass();
        FragmentChatMenuBinding chatMenuBinding = this.binding;
        if (chatMenuBinding == null) {
            return;
        }
        Button clearChatButton = chatMenuBinding.buttonClearChat;
        View shortcutButton = chatMenuBinding.buttonShortcut;
        View folderButton = chatMenuBinding.buttonFolder;
        View blockButton = chatMenuBinding.buttonBlock;
        View favouritesButton = chatMenuBinding.buttonFavourites;
        Button searchButton = chatMenuBinding.buttonSearch;
        View walkingModeButton = chatMenuBinding.buttonWalkingMode;
        Context context = view.getContext();
        context.getClass();
        // The view's context must be the ChatActivity itself; any other context fails this cast.
        ChatActivity chatActivity = (ChatActivity) context;
        App app = chatActivity.getAppInstance();
        // Several buttons share one listener class and differ only in the integer passed last:
        // ChatMenuClickListener gets 0 to 5 across call, ringtone, search, favourites, media and
        // clear chat.
        chatMenuBinding.buttonCall.setOnClickListener(new ChatMenuClickListener(chatActivity, this, 0));
        chatMenuBinding.buttonVideoCall.setOnClickListener(new DispatchClickListener(this, 2));
        chatMenuBinding.buttonColor.setOnClickListener(new ClickActionListener(11, chatActivity, app));
        chatMenuBinding.buttonWallpaper.setOnClickListener(new ChatMenuActionListener(app, chatActivity, this));
        // Runs 10 ms later on the view's queue instead of during this method, with this fragment
        // and the activity.
        view.postDelayed(new TaskDispatcher2(26, this, chatActivity), 10L);
        chatMenuBinding.buttonMute.setOnClickListener(new ChatMenuActionListener(chatActivity, app, this, 0));
        Context appContext = AppContextHolder.appContext;
        // An unset appContext throws UninitializedPropertyAccessException, so the throw null after
        // it is never reached. The same check appears before each later read.
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
        // Walking mode needs the resource flag on and no restriction. Otherwise the button gets no
        // listener.
        if (appContext.getResources().getBoolean(R.bool.feature_walkingMode) && !AppContextHolder.isWalkingModeRestricted()) {
            walkingModeButton.setOnClickListener(new ClickActionListener(10, chatMenuBinding, chatActivity));
        } else {
            // GONE, so the button also gives up its layout space.
            walkingModeButton.setVisibility(View.GONE);
        }
        chatMenuBinding.buttonRingtone.setOnClickListener(new ChatMenuClickListener(chatActivity, this, 1));
        // Index 1 of the relative drawables is the top icon. SRC_ATOP keeps the icon's alpha and
        // paints it white, and a button without a top icon is left unchanged.
        Drawable searchIcon = searchButton.getCompoundDrawablesRelative()[1];
        if (searchIcon != null) {
            searchIcon.setColorFilter(new PorterDuffColorFilter(chatActivity.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP));
        }
        searchButton.setOnClickListener(new ChatMenuClickListener(chatActivity, this, 2));
        // Favourites needs both support and no restriction; otherwise the button is hidden and has
        // no listener.
        if (AppContextHolder.supportsFavourites() && !AppContextHolder.isFavouritesRestricted()) {
            favouritesButton.setOnClickListener(new ChatMenuClickListener(chatActivity, this, 3));
        } else {
            favouritesButton.setVisibility(View.GONE);
        }
        Context appContext2 = AppContextHolder.appContext;
        if (appContext2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
        // The block label is set before the listener is attached, so the button shows the current
        // blocked state from the start, and the mute button is refreshed through the same call.
        if (appContext2.getResources().getBoolean(R.bool.feature_blockUser)) {
            updateBlockButton(chatActivity);
            blockButton.setOnClickListener(new ChatMenuActionListener(chatActivity, app, this, 1));
        } else {
            blockButton.setVisibility(View.GONE);
        }
        // The promotions flag is only read when folder mode is not already enabled
        boolean folderMode = AppContextHolder.isFolderModeEnabled();
        if (!folderMode) {
            Context appContext3 = AppContextHolder.appContext;
            if (appContext3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
            folderMode = appContext3.getResources().getBoolean(R.bool.feature_mainTabPromotions);
        }
        // Exactly one of the folder and shortcut buttons stays visible. With folder mode or the
        // promotions flag, the folder button gets the listener; otherwise the shortcut button
        // does.
        if (folderMode) {
            shortcutButton.setVisibility(View.GONE);
            folderButton.setOnClickListener(new ChatMenuActionListener(chatActivity, app, this, 2));
        } else {
            folderButton.setVisibility(View.GONE);
            shortcutButton.setOnClickListener(new ChatClickListener(chatActivity, 6));
        }
        chatMenuBinding.buttonMedia.setOnClickListener(new ChatMenuClickListener(chatActivity, this, 4));
        // The clear-chat top icon gets the same white SRC_ATOP tint as the search icon, again only
        // when one is present.
        Drawable clearChatIcon = clearChatButton.getCompoundDrawablesRelative()[1];
        if (clearChatIcon != null) {
            clearChatIcon.setColorFilter(new PorterDuffColorFilter(chatActivity.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP));
        }
        clearChatButton.setOnClickListener(new ChatMenuClickListener(chatActivity, this, 5));
    }
}
