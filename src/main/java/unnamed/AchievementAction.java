/*
 * Shows an achievement-unlocked dialog for one ScoreCategory and lets the user share that win. The
 * opcode picks the branch: 0 builds and shows the dialog, and any other value opens a link-share
 * dialog for the same achievement. The dialog branch wires its OK button to a new instance with
 * opcode 1, so tapping it runs the share branch. Both branches advance AchievementQueue: the
 * dialog branch only when no dialog could be built, and the share branch right after the share
 * request.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.g10n.G10nReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Locale;

import messages.messenger.messages.R;

public final class AchievementAction implements Action {
  public final int opcode;
  public final Activity activity;
  public final ScoreCategory achievement;

  public AchievementAction(Activity activity, ScoreCategory rewardConfig, int opcode) {
    this.opcode = opcode;
    this.activity = activity;
    this.achievement = rewardConfig;
  }

  @Override
  public final Object invoke() {
    switch (this.opcode) {
      case 0:
        Activity dialogActivity = this.activity;
        ScoreCategory unlockedAchievement = this.achievement;
        // The builder may return null, in which case nothing is shown and the queue moves on to
        // the next item.
        DialogBuilder dialog = G10nReceiver.buildAchievementDialog(dialogActivity, unlockedAchievement);
        if (dialog != null) {
          View dialogView = dialog.view;
          // The shared flag is set before the dialog is shown and before any sound plays.
          G10nReceiver.dialogShown = true;
          if (AppHelpers.getApp(dialogActivity).getPrefs().isSoundOn()) {
            // The win sound plays only when sound is enabled in prefs; the player is released
            // when it completes.
            MediaPlayer winPlayer = MediaPlayer.create(dialogActivity, R.raw.win);
            if (winPlayer != null) {
              winPlayer.setOnCompletionListener(MediaPlayer::release);
              winPlayer.start();
            }
          }
          // The close button starts hidden in the layout and is made visible here, with
          // DialogButtonListener mode 1, while the OK button is turned into the share action
          // below.
          ImageButton imageButton = (ImageButton) dialogView.findViewById(R.id.button_close);
          imageButton.setVisibility(View.VISIBLE);
          imageButton.setOnClickListener(new DialogButtonListener(dialog, 1));
          // The description becomes two lines, congratulations then the achieved text, and the
          // info line is cleared.
          String message = Texts.concat(dialogActivity.getString(R.string.g10n_achievementUnlocked_congratulations), "\n",
                  dialogActivity.getString(R.string.g10n_achievementUnlocked_achieved));
          ((TextView) dialogView.findViewById(R.id.textView_desc)).setText(message);
          ((TextView) dialogView.findViewById(R.id.textView_info)).setText("");
          String okText = dialogActivity.getString(R.string.g10n_achievementUnlocked_shareYourWin);
          dialog.setOkText(okText);
          // This replaces the OK listener that the DialogBuilder constructor installed, so OK now
          // shares instead of running DialogButtonListener mode 0.
          dialog.setOkAction(new AchievementAction(dialogActivity, unlockedAchievement, 1));
          // ActivityCallback with opcode 3 runs when the dialog is dismissed by any route.
          dialog.show(new ActivityCallback(dialogActivity, 3));
        } else {
          AchievementQueue.proceed(dialogActivity);
        }
        return UnitValue.INSTANCE;
      default:
        Activity shareActivity = this.activity;
        ScoreCategory sharedAchievement = this.achievement;
        // The achievement model comes from the app's gamification map keyed by the category, and
        // can be null if the category has no entry.
        AchievementModel achievementModel = (AchievementModel) ((LinkedHashMap) AppHelpers.getApp(shareActivity).getGamification().achievementModels).get(sharedAchievement);
        ShareDialog.Companion companion = ShareDialog.Companion;
        Uri shareUri;
        try {
          // The type is lower-cased with Locale.ROOT so the link does not change with the device
          // language, and the title is URL-encoded as UTF-8.
          shareUri = Uri.parse("http://app.example/achievements/?type=" + sharedAchievement.name().toLowerCase(Locale.ROOT) + "&title=" + URLEncoder.encode(achievementModel != null ? achievementModel.title : null, "utf-8"));
        } catch (UnsupportedEncodingException e) {
          // The checked exception from the encoder is rethrown without being declared by invoke().
          throw sneakyThrow(e);
        }
        companion.show(shareActivity, new ShareLinkContent.Builder().setContentUrl(shareUri).build());
        // The queue advances as soon as the share dialog is requested, without waiting for the
        // user to finish sharing.
        AchievementQueue.proceedAfterShare(shareActivity);
        return UnitValue.INSTANCE;
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
