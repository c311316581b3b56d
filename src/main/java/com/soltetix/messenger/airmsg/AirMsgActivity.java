package com.soltetix.messenger.airmsg;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.MultiViewAdapter;

/** AirMsg: this phone's name and state, and the people nearby to chat with over Wi-Fi Direct. */
public class AirMsgActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public static final int companionFlag = 0;
    public static final int stableFlags = 0;
    public TextView nameView;
    public TextView stateView;
    public MultiViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(this);
        stateView = new TextView(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiViewAdapter(this, 0);
        list.setAdapter(adapter);
        root.addView(nameView);
        root.addView(stateView);
        root.addView(list);
        setContentView(root);
        refresh();
        refreshState();
    }

    /** Shows this phone's AirMsg name (the profile name). */
    public void refresh() {
        nameView.setText(getAppInstance().getPrefs().sharedPreferences.getString("profileName", ""));
        adapter.notifyDataSetChanged();
    }

    /** Shows the connection state (1 searching, 2 connected to the chosen person) and the people found. */
    public void refreshState() {
        int mode = getAppInstance().getAirMsg().status;
        stateView.setText(mode == 2 ? R.string.airmsg_connected : R.string.airmsg_searching);
        adapter.notifyDataSetChanged();
    }
}
