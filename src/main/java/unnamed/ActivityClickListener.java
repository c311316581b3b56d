package unnamed;

import android.view.View;

import com.soltetix.messenger.airmsg.AirMsgActivity;

import java.util.regex.Pattern;

/**
 * type picks the action. 0 edits the AirMsg name, 1 refreshes the activity, and any other value
 * restarts the session.
 */
public final class ActivityClickListener implements View.OnClickListener {
   public final int type;
   public final AirMsgActivity activity;

   public ActivityClickListener(AirMsgActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      AirMsgActivity activity = this.activity;
      switch(type) {
      case 0: {
         activity.editName();
         return;
      }
      case 1: {
         activity.refresh();
         return;
      }
      default: {
         activity.getAppInstance().getAirMsg().restart();
         return;
      }
      }

   }
}
