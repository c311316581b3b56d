/*
 * onCreate fills invitedBefore and the contact lists before it builds the views and binding,
 * because updateSelection reads all of them. Rows show contactNames by position, and their ids
 * come from contactIds at the same position; a tap on a row goes to ClickActionListener 17 with
 * its holder. After each change to the selection, updateSelection recomputes newInvites and
 * freeMonthEligible, and it turns the send button on or off. The send button goes to
 * DispatchClickListener 16, and disableInput freezes the list while the invites are sent.
 */
package com.soltetix.messenger.premium;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickActionListener;
import unnamed.DispatchClickListener;
import unnamed.InviteFriendsBinding;
import unnamed.TelegramStatusView;

/**
 * Invites contacts by SMS. In reward mode (EXTRA_MODE_REWARD) at least EXTRA_MIN_COUNT contacts
 * must be chosen, and enough invites in all give a free premium month.
 */
public class InviteFriendsActivity extends BaseActivity {
    public static final int requestCode = 0;
    public static final String EXTRA_MODE_REWARD = "com.soltetix.messenger.premium.EXTRA_MODE_REWARD";
    public static final String EXTRA_MIN_COUNT = "com.soltetix.messenger.premium.EXTRA_MIN_COUNT";

    public InviteFriendsBinding binding;
    public boolean inviteForPremium;
    public int requiredInvites;
    public final ArrayList<Long> selectedContactIds = new ArrayList<>();
    public final ArrayList<String> contactNames = new ArrayList<>();
    public final ArrayList<Long> contactIds = new ArrayList<>();
    public Long[] invitedBefore;
    public final ArrayList<Long> newInvites = new ArrayList<>();
    public boolean freeMonthEligible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inviteForPremium = getIntent().getBooleanExtra(EXTRA_MODE_REWARD, false);
        // Without the extra, a single invite is enough.
        requiredInvites = getIntent().getIntExtra(EXTRA_MIN_COUNT, 1);
        // Each stored id becomes a Long so that the equals test in updateSelection compares Long
        // with Long; an Integer 5 never equals a Long 5.
        List invited = getAppInstance().getPrefs().getInvitedIds();
        invitedBefore = new Long[invited.size()];
        for (int i = 0; i < invited.size(); i++) {
            invitedBefore[i] = ((Number) invited.get(i)).longValue();
        }
        // The contacts must be loaded before the adapter is attached, so the first layout already
        // has the full count.
        loadContacts();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ContactAdapter());
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        ProgressBar progress = new ProgressBar(this);
        progress.setVisibility(ViewGroup.GONE);
        // Full width and zero height with weight 1 make the list take all the height that the
        // progress bar and the button leave.
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(progress);
        root.addView(send);
        // The binding is built only here, and updateSelection below reads binding.button, so the
        // binding must exist before that call.
        binding = new InviteFriendsBinding(root, send, progress, list);
        send.setOnClickListener(new DispatchClickListener(this, 16));
        setContentView(root);
        // Nothing is selected yet, so this first call leaves the send button disabled.
        updateSelection();
    }

    private void loadContacts() {
        // Only contacts with a phone number are listed, sorted by display name. The projection
        // order matches getLong(0) and getString(1), and try-with-resources closes the cursor; a
        // null cursor leaves both lists empty.
        try (Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{"_id", "display_name"}, "has_phone_number=1", null, "display_name")) {
            while (cursor != null && cursor.moveToNext()) {
                contactIds.add(cursor.getLong(0));
                contactNames.add(cursor.getString(1));
            }
        } catch (RuntimeException e) {
            // no contacts permission: an empty list
        }
    }

    /** After the selection changed: the new invites, and whether they earn the free month. */
    public void updateSelection() {
        // Contacts that were invited before are dropped. If invitedBefore holds 2 ids and 3
        // contacts are selected, one of them already invited, then newInvites gets 2 and the total
        // is 4; with requiredInvites 5 that earns no free month.
        newInvites.clear();
        for (Long id : selectedContactIds) {
            boolean before = false;
            for (Long old : invitedBefore) {
                before |= old.equals(id);
            }
            if (!before) {
                newInvites.add(id);
            }
        }
        // Outside reward mode the free month is never earned, however many invites there are.
        freeMonthEligible = inviteForPremium && invitedBefore.length + newInvites.size() >= requiredInvites;
        // The button depends only on there being a selection, not on whether the free month is
        // earned.
        binding.button.setEnabled(!selectedContactIds.isEmpty());
    }

    /** While the invites go out, the list cannot be changed. */
    public void disableInput() {
        ((RecyclerView) binding.recyclerView).setEnabled(false);
        ((RecyclerView) binding.recyclerView).suppressLayout(true);
    }

    /**
     * The rows come from the parallel lists contactIds and contactNames, which share positions.
     */
    private final class ContactAdapter extends RecyclerView.Adapter<TelegramStatusView> {
        ContactAdapter() {
            // Stable ids are the contact ids that getItemId returns.
            setHasStableIds(true);
        }

        @Override
        public TelegramStatusView onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 24, 32, 24);
            return new TelegramStatusView(row, new ImageView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(TelegramStatusView holder, int position) {
            TextView row = (TextView) holder.itemView;
            row.setText(contactNames.get(position));
            // A row is activated when its contact id is selected; unselected rows are dimmed to
            // 0.6 alpha.
            row.setActivated(selectedContactIds.contains(contactIds.get(position)));
            row.setAlpha(row.isActivated() ? 1f : 0.6f);
            // A fresh listener is made on every bind, so it always holds the holder now showing
            // this row.
            row.setOnClickListener(new ClickActionListener(17, InviteFriendsActivity.this, holder));
        }

        @Override
        public long getItemId(int position) {
            return contactIds.get(position);
        }

        @Override
        public int getItemCount() {
            return contactIds.size();
        }
    }
}
