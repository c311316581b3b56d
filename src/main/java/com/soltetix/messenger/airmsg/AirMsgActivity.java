/*
 * The screen builds its views in code and reads everything from the app's `AirMsgManager`: its
 * `status`, `connection` and `selected` peer. While resumed, it listens for the local
 * status-changed broadcast, whose receiver hands over to `SwitchRunnable2`. `refreshState` redraws
 * the state text, the switch, the icon tint and the list, and opens the chat for a new connection.
 * `turnOn` asks for the needed permission first and calls itself again once it is granted.
 */
package com.soltetix.messenger.airmsg;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.ActionClickListener;
import unnamed.ActivityClickListener;
import unnamed.AirMsgManager;
import unnamed.AirMsgTintFilter;
import unnamed.MultiViewAdapter;
import unnamed.SocketConnection;
import unnamed.SwitchRunnable2;
import unnamed.TaskDispatcher2;

/**
 * AirMsg: this phone's name, AirMsg on or off and its state, and the people nearby to chat with
 * over Wi-Fi Direct (a tap connects). Once connected to someone their chat opens.
 * EXTRA_TURNON turns AirMsg on as the screen opens.
 */
public class AirMsgActivity extends BaseActivity {
    /**
     * This code is matched in `onRequestPermissionsResult` to recognise the Wi-Fi Direct
     * permission answer.
     */
    public static final int REQUEST_CODE = 0;
    public static final int companionFlag = 0;
    public static final String EXTRA_TURNON = "com.soltetix.messenger.airmsg.EXTRA_TURNON";
    public TextView nameView;
    public TextView stateView;
    public SwitchCompat onOff;
    public Button restart;
    public LottieAnimationView icon;
    public MultiViewAdapter adapter;
    /** The connection whose chat was opened, so that each connection opens it once. */
    private SocketConnection chatOpenedFor;
    /**
     * The listener is kept in a field so that `refreshState` can detach it and reattach the same
     * instance around `setChecked`.
     */
    private final CompoundButton.OnCheckedChangeListener onOffListener = (button, on) -> {
        if (on) {
            turnOn();
        } else {
            // Switching off stops AirMsg directly; no permission is needed for that.
            getAppInstance().getAirMsg().stop();
        }
    };
    /**
     * This receiver is registered only between `onResume` and `onPause`.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new SwitchRunnable2(AirMsgActivity.this, 1).run();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        icon = new LottieAnimationView(this);
        icon.setAnimation(R.raw.remove_all_ads);
        nameView = new TextView(this);
        nameView.setOnClickListener(new ActivityClickListener(this, 0));
        onOff = new SwitchCompat(this);
        onOff.setText(R.string.airmsg_title);
        stateView = new TextView(this);
        stateView.setOnClickListener(new ActivityClickListener(this, 1));
        restart = new Button(this);
        restart.setText(R.string.airmsg_restart);
        restart.setOnClickListener(new ActivityClickListener(this, 2));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiViewAdapter(this, 0);
        list.setAdapter(adapter);
        // The icon is 48 dp tall, converted to pixels: at density 2.0 that is 96 px.
        root.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
        root.addView(nameView);
        root.addView(onOff);
        root.addView(stateView);
        root.addView(restart);
        root.addView(list);
        setContentView(root);
        // The name and list are filled before any turn-on, so they show even while a permission
        // prompt is up.
        refresh();
        // Takes the same path as the switch, including the permission request.
        if (getIntent().getBooleanExtra(EXTRA_TURNON, false)) {
            turnOn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here means updates reach only a visible screen. `refreshState` then picks up
        // any change missed while paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, new IntentFilter("com.soltetix.messenger.airmsg.ACTION_STATUS_CHANGED"));
        refreshState();
    }

    @Override
    public void onPause() {
        // Unregistering happens before `super.onPause`, pairing with the registration in
        // `onResume`.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        super.onPause();
    }

    /** Turns AirMsg on once Wi-Fi Direct may be used (nearby devices, before Android 13 the location). */
    public void turnOn() {
        // From SDK 33 the nearby-devices permission is needed; below that, fine location.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.NEARBY_WIFI_DEVICES : Manifest.permission.ACCESS_FINE_LOCATION;
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            getAppInstance().getAirMsg().start();
        } else {
            // The answer arrives asynchronously in `onRequestPermissionsResult`, which calls
            // `turnOn` again.
            requestPermissions(new String[]{permission}, REQUEST_CODE);
        }
        // This runs even while the prompt is pending: with AirMsg not started the status stays 0,
        // so a switch the user just turned on flips back off.
        refreshState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since exactly one permission was requested. A denial
        // leaves AirMsg off.
        if (requestCode == REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            turnOn();
        }
    }

    /** Asks for this phone's AirMsg name (the profile name); an empty name keeps the dialog open. */
    public void editName() {
        EditText input = new EditText(this);
        input.setText(getAppInstance().getPrefs().getProfileName());
        // The positive button gets a null listener and is replaced after `show()`, because
        // `getButton` returns null before then. The replacement stops the dialog closing on its
        // own, which is how an empty name keeps it open.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.airmsg_name).setView(input)
                .setPositiveButton(R.string.app_ok, null).setNegativeButton(android.R.string.cancel, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(input, 1, this, dialog));
        input.post(new TaskDispatcher2(4, input, this));
    }

    /** Shows this phone's AirMsg name (the profile name). */
    public void refresh() {
        nameView.setText(getAppInstance().getPrefs().getProfileName());
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the state (0 off, 1 searching, 2 connected to the chosen person) and the people found,
     * and opens the chat once a connection to someone is open.
     */
    public void refreshState() {
        AirMsgManager airMsg = getAppInstance().getAirMsg();
        int mode = airMsg.status;
        // Any status other than 1 or 2 shows as stopped.
        stateView.setText(mode == 2 ? R.string.airmsg_connected : mode == 1 ? R.string.airmsg_searching : R.string.airmsg_stopped);
        // With the listener detached, `setChecked` cannot trigger `turnOn` or `stop` while the
        // state is only being displayed.
        onOff.setOnCheckedChangeListener(null);
        onOff.setChecked(mode != 0);
        onOff.setOnCheckedChangeListener(onOffListener);
        icon.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new AirMsgTintFilter(this, mode != 0 ? 0 : 1));
        adapter.notifyDataSetChanged();
        // `chatOpenedFor` is compared by reference. Two status broadcasts on the same connection
        // open the chat once, while a new connection object opens it again.
        if (mode == 2 && airMsg.connection != null && airMsg.selected != null && chatOpenedFor != airMsg.connection) {
            chatOpenedFor = airMsg.connection;
            // The chat is addressed by the selected peer's user id.
            startActivity(new Intent(this, AirMsgChatActivity.class).putExtra(AirMsgChatActivity.EXTRA_ADDRESS, airMsg.selected.userId));
        }
    }
}
