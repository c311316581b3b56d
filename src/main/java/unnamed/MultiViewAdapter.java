/*
 * One RecyclerView adapter that drives seven different lists, chosen by adapterType together with
 * the object kept in source. Type 0 lists nearby AirMsg users, 1 the calculator keypad, 2 games
 * with category headers, 3 a vCard's phone numbers followed by its emails, 4 the password keypad,
 * 5 the translation languages, and any other value a sticker set. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder all switch on the same type and cast source to the class
 * that type expects. A mismatched pair therefore fails with a ClassCastException on first use.
 * Views are recycled, so each bind resets visibility, listeners and images set by an earlier bind.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.airmsg.AirMsgActivity;
import com.soltetix.messenger.chat.MmsContactActivity;
import com.soltetix.messenger.games.Games;
import com.soltetix.messenger.lock.CalculatorActivity;
import com.soltetix.messenger.lock.PasswordActivity;
import com.soltetix.messenger.sticker.StickerSet;
import com.soltetix.messenger.translate.SettingsTranslationActivity;

import ezvcard.VCard;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.TelephoneType;
import ezvcard.parameter.VCardParameter;
import ezvcard.property.Email;
import ezvcard.property.Telephone;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import messages.messenger.messages.R;

public final class MultiViewAdapter extends RecyclerView.Adapter {
    /**
     * An activity for types 0, 1, 3, 4 and 5, an ArrayList for type 2, and a StickerSet for any
     * other type.
     */
    public final Object source;
    public final int adapterType;

    /**
     * The type must be 0, 1, 3, 4 or 5, and the activity must be the matching subclass, because
     * every switch casts source by type.
     */
    public MultiViewAdapter(BaseActivity activity, int type) {
        super();
        this.adapterType = type;
        this.source = activity;
    }

    /**
     * Fixes the type to 2, the games list, whose items are Games.Category or Games.Game objects.
     */
    public MultiViewAdapter(ArrayList items) {
        super();
        this.adapterType = 2;
        this.source = items;
    }

    /**
     * Fixes the type to 6, which reaches the default branch of every switch.
     */
    public MultiViewAdapter(StickerSet stickerSet, StickerContext context) {
        super();
        this.adapterType = 6;
        this.source = stickerSet;
    }

    @Override
    public final int getItemCount() {
        return switch (this.adapterType) {
            case 0 -> ((AirMsgActivity) this.source).getAppInstance().getAirMsg().items.size();
            case 1 -> CalculatorActivity.KEYS.length;
            case 2 -> ((ArrayList) this.source).size();
            case 3 -> {
                MmsContactActivity activity = (MmsContactActivity) this.source;
                // Phone numbers come before emails in this list, so the row count is their sum,
                // and onBindViewHolder splits positions at the phone count.
                int phoneCount = activity.vcard.getTelephoneNumbers().size();
                yield activity.vcard.getEmails().size() + phoneCount;
            }
            case 4 -> {
                Integer[] digits = PasswordActivity.DIGITS;
                // The keypad always has 12 cells, and binding reads DIGITS at each of those
                // positions, so DIGITS needs at least 12 entries.
                yield 12;
            }
            // A fixed 59 rows, and binding indexes Languages.options by position, so that array
            // needs at least 59 entries.
            case 5 -> 59;
            default -> ((StickerSet) this.source).getStickers().size();
        };
    }

    @Override
    public int getItemViewType(int position) {
        return switch (this.adapterType) {
            // Category entries get view type 1 and games get 0; onCreateViewHolder inflates the
            // header or game layout from this value.
            case 2 -> ((ArrayList) this.source).get(position) instanceof Games.Category ? 1 : 0;
            case 6 -> 1;
            // The other modes use the base class's single view type.
            default -> super.getItemViewType(position);
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.adapterType) {
            case 0 -> {
                AirMsgActivity activity = (AirMsgActivity) this.source;
                HandshakeResult user = (HandshakeResult) activity.getAppInstance().getAirMsg().items.get(position);
                // Cleared first because holders are reused: a row that ends up hidden, or shown in
                // mode 2, must not keep a click listener from an earlier bind.
                viewHolder.itemView.setOnClickListener(null);
                // Mode 1 shows every user as clickable. Mode 2 shows only the user whose key
                // matches the selected one. Any other mode hides the row.
                if (activity.getAppInstance().getAirMsg().status != 1) {
                    if (activity.getAppInstance().getAirMsg().status != 2) {
                        viewHolder.itemView.setVisibility(View.GONE);
                        return;
                    }

                    String userKey = user.userId;
                    HandshakeResult selected = activity.getAppInstance().getAirMsg().selected;
                    // When nothing is selected, the user's id is compared with null, so only a
                    // user with a null id would stay visible.
                    if (!Intrinsics.areEqual(userKey, selected != null ? selected.userId : null)) {
                        viewHolder.itemView.setVisibility(View.GONE);
                        return;
                    }
                }

                View avatarView = viewHolder.itemView.findViewById(R.id.imageView);
                // The avatar is picked from position + 1, so the first row passes 1.
                ViewAnimator.setAvatar((ImageView) avatarView, position + 1);
                // Needed because a recycled row may have been set to GONE by an earlier bind.
                viewHolder.itemView.setVisibility(View.VISIBLE);
                ((TextView) viewHolder.itemView.findViewById(R.id.textView_title)).setText(user.userName);
                if (activity.getAppInstance().getAirMsg().status == 1) {
                    // Only mode 1 makes rows clickable; the single row that mode 2 shows has no
                    // listener.
                    viewHolder.itemView.setOnClickListener(new ClickActionListener(2, activity, user));
                }
            }

            case 1 -> {
                RecyclerView.ViewHolder holder = (ListItemViewHolder) viewHolder;
                String key = CalculatorActivity.KEYS[position];
                Button button = (Button) holder.itemView;
                CalculatorActivity activity = (CalculatorActivity) this.source;
                // Keys are laid out four to a row, so position % 4 == 3 is the last column. For
                // example, position 7 is in column 3 and gets blue text, "=" gets white, and other
                // keys get dark text.
                button.setTextColor(holder.itemView.getContext().getColor(Intrinsics.areEqual(key, "=") ? R.color.white : (position % 4 == 3 ? R.color.blue : R.color.textDark)));
                float textSize = button.getResources().getDimension(R.dimen.calc_numPad_textSize);
                int column = position % 4;
                // getDimension returns pixels, while setTextSize takes scaled pixels, so the value
                // is divided by scaledDensity. The first three columns use two thirds of that
                // size.
                button.setTextSize(textSize * (column != 3 ? 0.6666667F : 1.0F) / button.getResources().getDisplayMetrics().scaledDensity);
                button.setText(key);
                ViewAnimator.setBackgroundTint(!Intrinsics.areEqual(key, "=") ? (column == 3 ? R.color.blue_transparent : R.color.separator_light) : R.color.blue, button);
                // The digit test compares strings, so a key passes when it sorts between "0" and
                // "9". With operators off, every other key except backspace and "=" is greyed out
                // and stops responding.
                if (!activity.areOperatorsEnabled() && (key.compareTo("0") < 0 || key.compareTo("9") > 0) && !key.equals("\u232b") && !key.equals("=")) {
                    button.setAlpha(0.3F);
                    button.setEnabled(false);
                    button.setOnClickListener(null);
                } else {
                    // Re-enabled explicitly because a recycled button may have been disabled by an
                    // earlier bind.
                    button.setAlpha(1.0F);
                    button.setEnabled(true);
                    button.setOnClickListener(new ClickActionListener(5, activity, key));
                }

                // Only the backspace key gets a long-press action; other keys clear theirs so a
                // recycled button cannot keep it.
                if (Intrinsics.areEqual(key, "\u232b")) {
                    button.setOnLongClickListener(new DeleteLongClickListener(activity, 0));
                } else {
                    button.setOnLongClickListener(null);
                }
            }

            case 2 -> {
                ArrayList items = (ArrayList) this.source;
                AppHelpers.logDebug("GamesAdapter", "Binding " + position + ' ' + items.get(position));
                Object item = items.get(position);
                if (item instanceof Games.Category) {
                    Games.Category category = (Games.Category) item;
                    View itemView = viewHolder.itemView;
                    TextView titleView = (TextView) itemView.findViewById(R.id.textView_title);
                    if (titleView != null) {
                        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(category.getIconRes(), 0, 0, 0);
                        Games.Game firstGame = (Games.Game) CollectionsKt.firstOrNull(category.getGames());
                        String localCategoryName;
                        // The header prefers the first game's local category name and falls back
                        // to the category's own name when the category has no games or that name
                        // is null.
                        if (firstGame == null || (localCategoryName = firstGame.getLocalCategoryName()) == null) {
                            localCategoryName = category.getName();
                        }
                        titleView.setText(localCategoryName);
                    }

                    View button = (Button) itemView.findViewById(R.id.button);
                    // findViewById may return null when the inflated layout lacks the view, and
                    // that part is then skipped.
                    if (button != null) {
                        button.setOnClickListener(new ClickActionListener(16, button, category));
                    }
                } else if (item instanceof Games.Game) {
                    Games.Game game = (Games.Game) item;
                    View itemView = viewHolder.itemView;
                    itemView.setOnClickListener(new ClickActionListener(15, game, itemView));
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
                    if (imageView != null) {
                        Games.Assets assets = game.getAssets();
                        String squareUrl = null;
                        if (assets != null) {
                            squareUrl = assets.getSquare();
                        }

                        // A square image URL is loaded with center crop and corners rounded to the
                        // messageBackgroundRadius dimension. Without a URL, the view is cleared so
                        // a recycled row does not keep another game's image.
                        if (squareUrl != null) {
                            RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
                            Uri uri = Uri.parse(squareUrl);
                            ((RequestBuilder) requestManager.load(uri)
                                    .transform(new CenterCrop(),
                                            new RoundedCorners((int) imageView.getContext().getResources()
                                                    .getDimension(R.dimen.messageBackgroundRadius)))).into(imageView);
                        } else {
                            RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
                            requestManager.clear(imageView);
                        }
                    }

                    TextView titleView = (TextView) itemView.findViewById(R.id.textView_title);
                    if (titleView != null) {
                        titleView.setText(game.getLocalName());
                    }
                }
            }

            case 3 -> {
                MmsContactActivity activity = (MmsContactActivity) this.source;
                VCard vcard = activity.vcard;
                Telephone telephone;
                // Positions below the phone count are phone rows, and the rest are email rows.
                // Example: with 2 phones and 3 emails, position 3 is an email row and reads email
                // index 3 - 2 = 1.
                if (position < vcard.getTelephoneNumbers().size()) {
                    telephone = (Telephone) activity.vcard.getTelephoneNumbers().get(position);
                } else {
                    telephone = null;
                }

                View callButton = viewHolder.itemView.findViewById(R.id.button_call);
                // 0 and 8 are View.VISIBLE and View.GONE, so email rows hide both phone buttons.
                callButton.setVisibility(telephone != null ? 0 : 8);
                if (telephone != null) {
                    callButton.setOnClickListener(new PhoneActionListener(callButton, telephone, 0));
                }

                View messageButton = viewHolder.itemView.findViewById(R.id.button_message);
                messageButton.setVisibility(telephone != null ? 0 : 8);
                if (telephone != null) {
                    messageButton.setOnClickListener(new PhoneActionListener(messageButton, telephone, 1));
                }

                if (telephone != null) {
                    ((TextView) viewHolder.itemView.findViewById(R.id.textView_title)).setText(telephone.getText());
                    TextView subtitleView = (TextView) viewHolder.itemView.findViewById(R.id.textView_subtitle);
                    // The subtitle shows the first type's value, or null when the entry has no
                    // types.
                    VCardParameter type = (TelephoneType) CollectionsKt.firstOrNull(telephone.getTypes());
                    subtitleView.setText(type != null ? type.getValue() : null);
                } else {
                    Email email = activity.vcard.getEmails().get(position - activity.vcard.getTelephoneNumbers().size());
                    ((TextView) viewHolder.itemView.findViewById(R.id.textView_title)).setText(email.getValue());
                    TextView subtitleView = (TextView) viewHolder.itemView.findViewById(R.id.textView_subtitle);
                    VCardParameter type = (EmailType) CollectionsKt.firstOrNull(email.getTypes());
                    subtitleView.setText(type != null ? type.getValue() : null);
                }
            }

            case 4 -> {
                RecyclerView.ViewHolder holder = (ListItemViewHolder) viewHolder;
                Integer digit = PasswordActivity.DIGITS[position];
                TextView textView = (TextView) holder.itemView;
                PasswordActivity activity = (PasswordActivity) this.source;
                // A null digit is an empty grid slot, made INVISIBLE so that it keeps its space.
                textView.setVisibility(digit != null ? View.VISIBLE : View.INVISIBLE);
                // A null digit counts as 0 here. Example: in mode 1, digit 5 gets 40 while
                // backspace (-1) gets 28, and mode 0 always uses 28.
                textView.setTextSize(activity.mode != 0 && (digit != null ? digit.intValue() : 0) >= 0 ? 40.0F : 28.0F);
                String label;
                if (digit == null) {
                    label = "";
                } else if (digit.intValue() == -1) {
                    label = "\u232b";
                } else if (activity.mode == 1) {
                    label = PasswordActivity.DIGIT_LABELS[digit.intValue()];
                } else {
                    label = digit.toString();
                }

                textView.setText(label);
                // Attached even to empty slots, in which case the listener receives a null digit.
                textView.setOnClickListener(new ClickActionListener(23, digit, activity));
            }

            case 5 -> {
                // The shared sortable layout has avatar and reorder views that this list hides.
                viewHolder.itemView.findViewById(R.id.imageView_avatar).setVisibility(View.GONE);
                viewHolder.itemView.findViewById(R.id.imageView_reorder).setVisibility(View.GONE);
                TextView titleView = (TextView) viewHolder.itemView.findViewById(R.id.textView_title);
                LanguageOption[] options = Languages.options;
                titleView.setText((CharSequence) options[position].label);
                SettingsTranslationActivity activity = (SettingsTranslationActivity) this.source;
                ImageView actionView = (ImageView) viewHolder.itemView.findViewById(R.id.imageView_delete);
                // A language counts as selected when the activity's list holds its code.
                boolean selected = activity.languages.contains(options[position].code);
                // Selected rows show a grey trash icon and the others a download icon; SRC_ATOP
                // recolors the whole icon with the matching color.
                actionView.setImageResource(selected ? R.drawable.ic_trash_gray : R.drawable.ic_download);
                Resources resources = actionView.getResources();
                int colorRes = selected ? R.color.textLighter : R.color.primary;
                int color = resources.getColor(colorRes, null);
                actionView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
                // The listener captures the selected state and position as they are at bind time.
                actionView.setOnClickListener(new TranslationToggleListener(selected, activity, position));
            }

            default -> {
                // Stickers are bound by the shared helper, and the last argument is always true.
                StickerImageBinder.bind((ImageView) viewHolder.itemView, (StickerSet) this.source, position, true);
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each mode inflates its own layout with attachToRoot false, because the RecyclerView
        // attaches the view itself. Activity modes use the activity's inflater, and the others use
        // the parent's context.
        switch (this.adapterType) {
            case 0: {
                View view = ((AirMsgActivity) this.source).getLayoutInflater().inflate(R.layout.listitem_airmsg_user, parent, false);
                return new ListItemViewHolder(view);
            }
            case 1: {
                View view = ((CalculatorActivity) this.source).getLayoutInflater().inflate(R.layout.view_calculator_digit, parent, false);
                return new ListItemViewHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(viewType == 1 ? R.layout.listitem_game_category : R.layout.listitem_game, parent, false);
                return new ListItemViewHolder(view);
            }
            case 3: {
                View view = ((MmsContactActivity) this.source).getLayoutInflater().inflate(R.layout.listitem_vcard_item, parent, false);
                return new ListItemViewHolder(view);
            }
            case 4: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_password_digit, parent, false);
                return new ListItemViewHolder(view);
            }
            case 5: {
                View view = ((SettingsTranslationActivity) this.source).getLayoutInflater().inflate(R.layout.listitem_sticker_sortable, parent, false);
                return new ListItemViewHolder(view);
            }
            default: {
                // Sticker cells ignore viewType, even though getItemViewType reports 1 for them.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
                return new ListItemViewHolder(view);
            }
        }
    }
}
