/*
 * Runnable that switches an AirMsgChatActivity's mode when run: a type of 0 sets mode 1, and every
 * other type sets mode 0, so only zero is treated specially.
 */
package unnamed;

import com.soltetix.messenger.airmsg.AirMsgChatActivity;

public final class ActionRunnable2 implements java.lang.Runnable {
	public final int type;
	public final AirMsgChatActivity activity;

	public ActionRunnable2(AirMsgChatActivity activity, int mode) {
		this.type = mode;
		this.activity = activity;
	}

	@Override
	public final void run() {
		int type = this.type;
		ChatActivityRef host = this.activity;
		switch (type) {
			case 0: {
				int mode = AirMsgChatActivity.companionFlag;
				host.setMode(1);
				return;
			}
			default: {
				int mode = AirMsgChatActivity.companionFlag;
				host.setMode(0);
				return;
			}
		}
	}
}
