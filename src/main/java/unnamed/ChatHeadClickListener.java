/*
 * Click handler for a chat head that opens the chosen conversation from a service. It builds a
 * two-screen back stack, with the main activity beneath the conversation's chat intent, and starts
 * both at once with startActivities, so Back from the chat leads to the main screen. Both kinds
 * run the same steps.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soltetix.messenger.bubble.ChatHeadService;
import com.soltetix.messenger.main.MainActivity;

import java.util.ArrayList;

public final class ChatHeadClickListener implements View.OnClickListener {

	public final int kind;
	public final ChatHeadService service;
	public final Conversation chat;

	public ChatHeadClickListener(ChatHeadService service, Conversation chat, int kind) {
		this.kind = kind;
		this.service = service;
		this.chat = chat;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				boolean debugLog = ChatHeadService.running;
				ArrayList intents = new ArrayList();
				// Order matters: the first intent sits at the bottom of the stack and the last one
				// is shown.
				intents.add(new Intent(this.service, MainActivity.class));
				intents.add(Conversation.createChatIntent(this.chat, this.service));
				if (!intents.isEmpty()) {
					Intent[] extraIntents = (Intent[]) intents.toArray(
						new Intent[0]);
					// Only the bottom intent gets the task flags, and it is copied before they are
					// added. NEW_TASK is required to start an activity from a service context,
					// CLEAR_TASK drops any existing task, and TASK_ON_HOME returns to the home
					// screen when the stack is left.
					extraIntents[0] = new Intent(extraIntents[0]).addFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TASK |
						Intent.FLAG_ACTIVITY_TASK_ON_HOME);
					this.service.startActivities(extraIntents, null);
				} else {
					ErrorReporter.report("No intents added to TaskStackBuilder; cannot startActivities");
				}
				break;

			default:
				debugLog = ChatHeadService.running;
				intents = new ArrayList();
				intents.add(new Intent(this.service, MainActivity.class));
				intents.add(Conversation.createChatIntent(this.chat, this.service));
				if (!intents.isEmpty()) {
					Intent[] extraIntents = (Intent[]) intents.toArray(
						new Intent[0]);
					extraIntents[0] = new Intent(extraIntents[0]).addFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TASK |
						Intent.FLAG_ACTIVITY_TASK_ON_HOME);
					this.service.startActivities(extraIntents, null);
				} else {
					ErrorReporter.report("No intents added to TaskStackBuilder; cannot startActivities");
				}
				break;
		}
	}
}
