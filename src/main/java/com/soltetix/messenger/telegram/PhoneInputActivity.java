/*
 * Sends the typed phone number to Telegram through the app's TDLib client and, on success,
 * replaces this screen with the code screen. onCreate initializes the client before the user can
 * tap Next. The reply may arrive off the main thread, so all UI work in the callback is posted
 * with runOnUiThread.
 */
package com.soltetix.messenger.telegram;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;
import unnamed.DispatchRunnable;
import unnamed.PhoneInputBinding;

import org.drinkless.tdlib.TdApi;

/** Telegram login, first step: the phone number; once Telegram takes it the code screen takes its place. */
public final class PhoneInputActivity extends BaseActivity {
    public PhoneInputBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PhoneInputBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.buttonNext.setOnClickListener(v -> sendPhone());
        binding.editPhone.post(new DispatchRunnable(this, 20));
        // Called inside onCreate, so it runs before any tap can send a request.
        getAppInstance().getTelegram().initialize();
    }

    private void sendPhone() {
        String phone = binding.editPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            return;
        }
        // Disabled while the request is out so repeated taps do not send the number twice; both
        // outcomes enable it again.
        binding.buttonNext.setEnabled(false);
        getAppInstance().getTelegram().sendRequest(new TdApi.SetAuthenticationPhoneNumber(phone, null), result -> runOnUiThread(() -> {
            binding.buttonNext.setEnabled(true);
            if (result instanceof TdApi.Error) {
                // On an error the screen stays, so the user can correct the number.
                Toast.makeText(this, ((TdApi.Error) result).message, Toast.LENGTH_LONG).show();
            } else {
                startActivity(new Intent(this, CodeInputActivity.class));
                // Finishing means Back from the code screen does not return here.
                finish();
            }
        }));
    }
}
