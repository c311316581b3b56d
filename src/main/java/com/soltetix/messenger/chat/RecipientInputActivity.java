package com.soltetix.messenger.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;

import java.util.ArrayList;

import messages.messenger.messages.R;

import unnamed.AddressNormalizer;
import unnamed.ContactsFragment;
import unnamed.DispatchRunnable;
import unnamed.RecipientInputBinding;

/**
 * New message: type a number or a name; the contacts below follow the text, a tap adds one as a
 * recipient, and Next opens the chat with the recipients, or with the typed number when it is one,
 * handing on the extras it was started with (a forwarded text).
 */
public final class RecipientInputActivity extends BaseActivity {
    public RecipientInputBinding binding;
    public boolean phoneInputMode;
    public final ArrayList<String> recipients = new ArrayList<>();
    public ContactsFragment contacts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_recipient_input, null, false);
        binding = new RecipientInputBinding(root, root.findViewById(R.id.editText_recipient));
        setContentView(root);
        setSupportActionBar(root.findViewById(R.id.toolbar));
        contacts = (ContactsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (contacts == null) {
            contacts = new ContactsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, contacts).commitNow();
        }
        binding.recipientInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
        root.findViewById(R.id.button_next).setOnClickListener(view -> {
            String typed = binding.recipientInput.getText().toString().trim();
            // Without a chosen recipient the typed text must be a phone number of seven characters at least
            if (recipients.isEmpty() && AppHelpers.isValidPhone(typed, true)) {
                recipients.add(AddressNormalizer.normalize(this, typed));
            }
            if (!recipients.isEmpty()) {
                startChatActivity(getIntent().getExtras(), TextUtils.join(" ", recipients), null);
                finish();
            } else {
                binding.recipientInput.setError(getString(R.string.recipient_invalid));
            }
        });
        root.post(new DispatchRunnable(this, 23));
    }

    // The contact list follows the typed text (ContactSectionIndexer's query callback)
    public final void refresh() {
        if (contacts != null && contacts.indexer != null) {
            contacts.indexer.onQuery.invoke(binding.recipientInput.getText().toString().trim());
        }
    }

    public final void addRecipient(String address) {
        if (!recipients.contains(address)) {
            recipients.add(address);
        }
        ((TextView) findViewById(R.id.textView_recipients)).setText(TextUtils.join(", ", recipients));
        ((EditText) binding.recipientInput).setText("");
    }
}
