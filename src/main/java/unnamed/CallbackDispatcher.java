/*
 * One adapter class answers many unrelated listener and callback interfaces, and each instance
 * holds just a target object and an integer kind. Every callback casts target to the type it needs
 * and forwards to it. The methods shared by several uses (onResult, onSuccess, onFailure, execute,
 * handle) switch on kind to pick a branch. A wrong pairing of kind and target shows up only as a
 * ClassCastException when the callback fires. onSuccess with kind 3 or 4 feeds a product query
 * result back into onResult, which fills in the premium or sale screen.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.os.CancellationSignal;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.android.billingclient.api.ProductDetails;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.app.Activity;
import android.graphics.Canvas;
import android.text.StaticLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.internal.StaticLayoutBuilderConfigurer;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector;
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule;
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.backup.SettingsBackupActivity;
import com.soltetix.messenger.main.ProfileActivity;
import com.soltetix.messenger.main.SettingsRingtoneActivity;
import com.soltetix.messenger.premium.PremiumActivity;
import com.soltetix.messenger.premium.PremiumSaleActivity;
import com.soltetix.messenger.translate.SettingsTranslationActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import messages.messenger.messages.R;

public final class CallbackDispatcher implements
	MaterialShapeDrawable.OnCornerSizeChangeListener,
	FileDownloadTask.Callback,
	CanvasCompat.CanvasOperation,
	ProductDetailsResponseListener,
	OnSuccessListener,
	OnFailureListener,
	FlowableOnSubscribe,
	ProgramaticContextualTriggers.Listener,
	Deferred.DeferredHandler,
	AnimatableView.Listener,
	Continuation,
	TabLayoutMediator.TabConfigurationStrategy,
	CancellationSignal.OnCancelListener,
	OnApplyWindowInsetsListener,
	StaticLayoutBuilderConfigurer,
	MetricsLoggerClient.EngagementMetricsLoggerInterface,
	SynchronizationGuard.CriticalSection {

	/**
	 * Chooses the branch in the switching callbacks; callbacks without a switch ignore it.
	 */
	public final int kind;
	/**
	 * The object every callback acts on; each callback casts it to a different type, so it must
	 * match the kind it was built with.
	 */
	public final Object target;

	/**
	 * Fixes kind 24 and keeps only the activity; with kind 24, onFailure takes its default branch
	 * and hands the activity to ActivityTaskHelper.handleFailure.
	 */
	public CallbackDispatcher(ActivityTaskHelper helper, Activity target) {
		this.kind = 24;
		this.target = target;
	}

	public CallbackDispatcher(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onResult(BillingResult billingResult, ProductQueryResult productResult) {
		// Kind 3 fills the premium screen; every other kind, including kind 4 arriving from
		// onSuccess, is treated as the sale screen.
		switch (this.kind) {
			case 3:
				final PremiumActivity settings = (PremiumActivity)this.target;
				int resultCode = PremiumActivity.defaultResultCode;
				int responseCode = billingResult.responseCode;
				// On response code 0, each product contributes a price read from the last pricing
				// phase of its first subscription offer; a product missing an offer, a phase or
				// that string is skipped without stopping the loop.
				if (responseCode == 0) {
					for (ProductDetails product : (List<ProductDetails>)productResult.productDetailsList) {
						ArrayList details = product.subscriptionOffers;
						if (details != null) {
							SubscriptionOffer offer = (SubscriptionOffer)CollectionsKt.firstOrNull(details);
							if (offer != null) {
								PricingPhase phase = (PricingPhase)CollectionsKt.lastOrNull((ArrayList)offer.pricing.phases);
								if (phase != null) {
									String formattedPrice = phase.a;
									if (formattedPrice == null) {
										continue;
									}
									// Each priced product posts its own TaskDispatcher of kind 18,
									// carrying the product and its price string, to the UI thread.
									settings.runOnUiThread(new TaskDispatcher(settings, 18, product, formattedPrice));
								}
							}
						}
					}
				}
				else if (responseCode == 12) {
					// For response code 12 nothing is priced; the trial and monthly buttons only
					// get click listeners, of PremiumButtonListener kinds 3 and 0, and a missing
					// view is left alone.
					View trialButton = (TextView)settings.findViewById(R.id.button_trial);
					if (trialButton != null) {
						trialButton.setOnClickListener(new PremiumButtonListener(3, settings));
					}
					View monthlyButton = (TextView)settings.findViewById(R.id.button_monthly);
					if (monthlyButton != null) {
						monthlyButton.setOnClickListener(new PremiumButtonListener(0, settings));
					}
				}
				return;
			default:
				final PremiumSaleActivity activity = (PremiumSaleActivity)this.target;
				int saleMode = PremiumSaleActivity.DEFAULT_MODE;
				// Only the product whose id equals the special offer string is used; comparing its
				// hash code first is a cheap filter before the full equals.
				if (billingResult.responseCode == 0) {
					for (ProductDetails product2 : (List<ProductDetails>)productResult.productDetailsList) {
						String productId = product2.productId;
						if (productId.hashCode() != 146495143) {
							continue;
						}
						if (!productId.equals("messages.messenger.messages.special.offer.50")) {
							continue;
						}
						// A missing binding throws through Intrinsics, so the activity must have
						// set its binding before a billing answer arrives.
						PremiumSaleBinding binding = activity.binding;
						if (binding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						((Button)binding.button).setTag(product2);
						binding = activity.binding;
						if (binding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						Button button = (Button)binding.button;
						ProductDetails.OneTimePurchaseOfferDetails pricingInfo = product2.getOneTimeOffer();
						String formattedPrice2 = pricingInfo != null ? pricingInfo.formattedPrice : null;
						String priceOff = formattedPrice2;
						// With no one-time offer, or no price in it, the button gets empty text,
						// while the product is still stored as its tag.
						if (formattedPrice2 == null) {
							priceOff = "";
						}
						button.setText(priceOff);
					}
				}
		}
	}

	@Override
	public void configure(StaticLayout.Builder builder) {
		// The placeholder's line breaking, read from the placeholder view when it is laid out.
		TextView placeholder = ((TextInputLayout)(this.target)).findViewById(com.google.android.material.R.id.textinput_placeholder);
		if (placeholder != null) {
			builder.setBreakStrategy(placeholder.getBreakStrategy());
		}
	}

	@Override
	public Object execute() {
		// Kind 28 runs the event store's cleanUp and any other kind loads client metrics, so the
		// target must be the matching store.
		switch (this.kind) {
			case 28:
				return ((EventStore)this.target).cleanUp();

			default:
				return ((ClientHealthMetricsStore)this.target).loadClientMetrics();
		}
	}

	@Override
	public void handle(Provider provider) {
		// Kind 10 forwards the provider to the analytics connector; any other kind sends it to the
		// Crashlytics remote config proxy.
		switch (this.kind) {
			case 10:
				ProxyAnalyticsConnector.a((ProxyAnalyticsConnector)this.target, provider);
				break;

			default:
				RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener)this.target, provider);
		}
	}

	@Override
	public void logEvent(byte[] encodedEvent) {
		TransportClientModule.a((Transport)(this.target), encodedEvent);
	}

	@Override
	public void onAnimationEnd() {
		((Animator)this.target).start();
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		GroupOverlay overlay = (GroupOverlay)this.target;
		ArrayList viewDrawables = overlay.drawables;
		// Each pair takes the side-by-side maximum of the insets for two type masks; for example,
		// left 10 top 0 combined with left 0 top 24 gives left 10 top 24. One pair respects
		// visibility and the other ignores it.
		Insets visibleInsets = Insets.max(insets.getInsets(519), insets.getInsets(64));
		Insets allInsets = Insets.max(insets.getInsetsIgnoringVisibility(519),
			insets.getInsetsIgnoringVisibility(64));

		// Drawables are updated only when either combined value changed, so repeated identical
		// insets cause no extra work; the overlay keeps the last values for this comparison.
		if (!visibleInsets.equals(overlay.insets) ||
			!allInsets.equals(overlay.insetsIgnoringVisibility)) {

			overlay.insets = visibleInsets;
			overlay.insetsIgnoringVisibility = allInsets;
			// Every drawable gets both values before applyInsets runs on it.
			for (int i = viewDrawables.size() - 1; i >= 0; i--) {
				InsetsAwareDrawable viewDrawable = (InsetsAwareDrawable)viewDrawables.get(i);
				viewDrawable.insets = visibleInsets;
				viewDrawable.insetsIgnoringVisibility = allInsets;
				viewDrawable.applyInsets();
			}
		}

		// The insets are returned as received, not consumed.
		return insets;
	}

	@Override
	public void onCancel() {
		((androidx.fragment.app.SpecialEffectsController.Operation)(this.target)).cancel();
	}

	@Override
	public void onComplete(File result) {
		((ModelManager.TaskHandler.Companion) null).b((List)(this.target), result);
	}

	@Override
	public void onConfigureTab(TabLayout.Tab tab, int pos) {
		SettingsRingtoneActivity activity = (SettingsRingtoneActivity)this.target;
		// Position 0 is the system tab and 1 the ringtones tab; every other position, such as 2,
		// is the music tab.
		String title = (pos != 0) ? ((pos != 1) ? activity.getString(R.string.settings_ringtone_music)
			: activity.getString(R.string.settings_ringtone_ringtones)) :
			activity.getString(R.string.settings_ringtone_system);
		tab.setText(title);
	}

	@Override
	public void onCornerSizeChange(float cornerSize) {
		MaterialButton button = (MaterialButton)(this.target);
		// Switching the optical centre off and on again recomputes its shift from the new corner size.
		button.setOpticalCenterEnabled(false);
		button.setOpticalCenterEnabled(true);
	}

	@Override
	public void onEventTrigger(String event) {
		ProgrammaticContextualTriggerFlowableModule.a((EventEmitter)(this.target), event);
	}

	@Override
	public void onFailure(Exception ex) {
		// Kind 7 reports a failed leaderboard open: it logs the exception and shows a dialog with
		// its message and an OK button. Any other kind, such as 24 from the activity constructor,
		// leaves the failure to ActivityTaskHelper.handleFailure.
		switch (this.kind) {
			case 7:
				final ProfileActivity profileActivity = (ProfileActivity)(this.target);
				StringBuilder logText = new StringBuilder("Failed to get leaderboard client: ");
				logText.append(ex);
				AppHelpers.logDebug("ProfileActivity.openLeaderboard", logText.toString());
				final AlertDialog.Builder builder = new AlertDialog.Builder(profileActivity);
				builder.setTitle(R.string.g10n_leaderboard);
				final StringBuilder dialogText = new StringBuilder("Failed to open Scoreboard: ");
				dialogText.append(ex.getMessage());
				builder.setMessage(dialogText.toString());
				builder.setPositiveButton(R.string.app_ok, new DialogClickListener(1));
				builder.show();
				break;

			default:
				Activity activity = (Activity)(this.target);
				ActivityTaskHelper.handleFailure(activity);
		}
	}

	@Override
	public void onSuccess(Object object) {
		switch (this.kind) {
			// Kinds 3 and 4 expect the success value to be a ProductQueryResult and pass its
			// billing result along with it, so onResult's kind switch decides which screen is
			// filled.
			case 3:
			case 4:
				// The answer to a product query (the billing client hands it over as the result).
				ProductQueryResult queryResult = (ProductQueryResult)object;
				onResult(queryResult.billingResult, queryResult);
				break;

			// These kinds all pass the value to the target as a Callback; kind 16 uses an
			// EventDispatcher target, and any unlisted kind uses a DatabaseTask target.
			case 14:
				((Callback)(this.target)).invoke(object);
				break;

			case 5:
				((Callback)(this.target)).invoke(object);
				break;

			case 6:
				((Callback)(this.target)).invoke(object);
				break;

			case 25:
				((Callback)(this.target)).invoke(object);
				break;

			case 23:
				((Callback)(this.target)).invoke(object);
				break;

			case 22:
				((Callback)(this.target)).invoke(object);
				break;

			case 16:
				((EventDispatcher)(this.target)).invoke(object);
				break;

			case 18:
				((Callback)(this.target)).invoke(object);
				break;

			case 17:
				((Callback)(this.target)).invoke(object);
				break;

			default:
				((DatabaseTask)(this.target)).invoke(object);
		}
	}

	@Override
	public void run(Canvas canvas) {
		// Draws the navigation view's children into the clipped canvas, as ViewGroup.dispatchDraw does.
		NavigationView navigationView = (NavigationView)(this.target);
		// Children that are not visible are skipped; the rest draw in index order, so later
		// children paint over earlier ones.
		for (int i = 0; i < navigationView.getChildCount(); i++) {
			View child = navigationView.getChildAt(i);
			if (child.getVisibility() == View.VISIBLE) {
				// Saving, then restoring to the saved count, undoes each child's translation, so
				// the next child starts from the navigation view's origin.
				int saved = canvas.save();
				canvas.translate(child.getLeft() - navigationView.getScrollX(), child.getTop() - navigationView.getScrollY());
				child.draw(canvas);
				canvas.restoreToCount(saved);
			}
		}
	}

	@Override
	public void subscribe(EventEmitter emitter) {
		ProgrammaticContextualTriggerFlowableModule.b((ProgrammaticContextualTriggerFlowableModule)(this.target), emitter);
	}

	@Override
	public Object then(Task task) {
		return SessionReportingCoordinator.b((SessionReportingCoordinator)(this.target), task);
	}
}
