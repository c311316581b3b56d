/*
 * Shows the premium offer screen. onCreate sets and checks the layout, wires the close and restore
 * actions and pulses the trial button. Once billing connects, it queries prices for productIds,
 * and showProductPrice turns each price into a button label and a purchase click. startPurchase
 * shows a progress overlay that the purchase listener hides, and the rewarded-video section keeps
 * a watched count in shared preferences. Closing or dismissing the thank-you dialog finishes with
 * defaultResultCode, while back press returns RESULT_OK.
 */
package com.soltetix.messenger.premium

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.soltetix.messenger.App
import com.soltetix.messenger.AppHelpers
import com.soltetix.messenger.BaseActivity
import com.soltetix.messenger.g10n.ProgressBar

import messages.messenger.messages.R

import unnamed.AppContextHolder
import unnamed.BiFunctionType
import unnamed.DialogBuilder2
import unnamed.Logger2
import androidx.viewbinding.ViewBindings
import com.android.billingclient.api.ProductDetails as StoreProduct

open class PremiumActivity : BaseActivity() {
    companion object {
        /**
         * Same value as RESULT_CANCELED; it is used by the close button and thank-you dismissal,
         * while back press reports RESULT_OK.
         */
        const val defaultResultCode = 0

        data class PurchaseValidatorResponse(
            var error: String? = null,
            var msg: String? = null,
            var expires: Long = 0L
        ) {
            // Lists only the fields that are set
            override fun toString(): String {
                // Each property is copied to a local so the null check and the string template see
                // the same value, because smart casts do not apply to mutable properties.
                val error = this.error
                val errorText = if (error != null) "error=$error " else ""
                val msg = this.msg
                val msgText = if (msg != null) "msg=$msg " else ""
                val expires = this.expires
                val expiresText = if (expires != 0L) "expires=$expires " else ""
                // Each part ends in a space, and trim drops the last one; e.g. error="x",
                // msg=null, expires=5 gives "error=x expires=5", and nothing set gives an empty
                // string.
                return (errorText + msgText + expiresText).trim()
            }
        }
    }

    /**
     * showProductPrice only matches these exact IDs, so an override that adds an ID also needs a
     * matching branch there, or that product's price is ignored.
     */
    open val productIds: List<String> get() = listOf(
        "messages.messenger.messages.trial0",
        "messages.messenger.messages.month1"
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 10 with RESULT_OK opens the thank-you dialog; every other result just
        // goes on to super.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            showThankYouDialog(R.string.sticker_congratulationsTitle, R.string.premium_monthFree_confirm, null)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Final, so every back press reports RESULT_OK before the activity closes.
     */
    final override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every findViewById below depends on this layout being set first.
        setContentView(createContentView())

        //Games
        findViewById<View>(R.id.textView_games)?.visibility =
            if (AppContextHolder.appContext.resources.getBoolean(R.bool.feature_games)) View.VISIBLE else View.GONE

        //Close
        findViewById<View>(R.id.button_close).setOnClickListener {
            setResult(defaultResultCode)
            finish()
        }

        //Restore purchases
        findViewById<TextView>(R.id.textView_restorePurchases)?.apply {
            val text = getString(R.string.premium_restorePurchases)
            this.text = Html.fromHtml("<u>${text}</u>", Html.FROM_HTML_MODE_LEGACY)
            setOnClickListener {
                appInstance.restorePurchases(this@PremiumActivity)
            }
        }

        //Animate
        for (btn in listOf(findViewById<View>(R.id.button_trial))) {
            btn ?: continue
            btn.scaleX = 1f
            btn.scaleY = 1f
            ObjectAnimator.ofPropertyValuesHolder(
                btn,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f)
            ).apply {
                duration = 500
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
        }

        findViewById<TextView>(R.id.textView_trialTerms).text = "" //Filled later
        // Prices are only queried after billing connects, and each product and price pair the
        // query reports goes to showProductPrice.
        appInstance.connectBilling {
            appInstance.queryProductPrices(productIds) { product, price ->
                showProductPrice(product, price)
            }
        }
        updateRewardedVideos()
        trackFirstOpen("premium")
        AppHelpers.logEvent(this, App.AnalyticsEvent.PremiumShow)
    }

    // Fails like a generated view binding when a required child view is missing
    open fun createContentView(): View? {
        val view = layoutInflater.inflate(R.layout.activity_premium, null, false)
        // The IDs are checked in this fixed order and only the first missing one is reported. Each
        // cast also throws if a view with that ID has another type, and the final cast requires
        // the root to be a ConstraintLayout.
        val missingId = when {
            (ViewBindings.findChildViewById<View>(view, R.id.button_close) as ImageButton?) == null -> R.id.button_close
            (ViewBindings.findChildViewById<View>(view, R.id.button_monthly) as Button?) == null -> R.id.button_monthly
            (ViewBindings.findChildViewById<View>(view, R.id.button_trial) as Button?) == null -> R.id.button_trial
            (ViewBindings.findChildViewById<View>(view, R.id.imageView) as ImageView?) == null -> R.id.imageView
            (ViewBindings.findChildViewById<View>(view, R.id.layout_progress) as FrameLayout?) == null -> R.id.layout_progress
            (ViewBindings.findChildViewById<View>(view, R.id.textView_games) as TextView?) == null -> R.id.textView_games
            (ViewBindings.findChildViewById<View>(view, R.id.textView_restorePurchases) as TextView?) == null -> R.id.textView_restorePurchases
            (ViewBindings.findChildViewById<View>(view, R.id.textView_text) as TextView?) == null -> R.id.textView_text
            (ViewBindings.findChildViewById<View>(view, R.id.textView_title) as TextView?) == null -> R.id.textView_title
            (ViewBindings.findChildViewById<View>(view, R.id.textView_trialTerms) as TextView?) == null -> R.id.textView_trialTerms
            else -> return view as ConstraintLayout
        }
        // Reached only when an ID is missing; getResourceName turns the numeric ID into its full
        // resource name for the message.
        Logger2.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    open fun showProductPrice(product: StoreProduct, price: String) {
        // Unknown product IDs fall through with no effect. The purchase buttons get a click
        // listener only here, so a purchase can only start after its price has been shown.
        when (product.productId) {
            "messages.messenger.messages.trial0" -> {
                val trialButton = findViewById<TextView>(R.id.button_trial)
                trialButton?.apply {
                    text = Html.fromHtml(
                        "${getString(R.string.premium_trial)}<br/><small>${
                            getString(R.string.premium_trialSubtitle, price)
                        }</small>", Html.FROM_HTML_MODE_LEGACY
                    )
                    setOnClickListener {
                        startPurchase(product)
                    }
                }
                // Both term strings are joined first and then formatted, so the format
                // placeholders in the combined text are filled from price.
                findViewById<TextView>(R.id.textView_trialTerms).text =
                    (getString(R.string.premium_trialTerms) + "\n\n" + getString(R.string.premium_trialTerms2))
                        .format(price)
            }
            "messages.messenger.messages.month1" -> {
                val monthlyButton = findViewById<TextView>(R.id.button_monthly)
                monthlyButton?.apply {
                    text = Html.fromHtml(
                        "${getString(R.string.premium_month)}<br/><small>${
                            getString(R.string.premium_monthSubtitle, price)
                        }</small>", Html.FROM_HTML_MODE_LEGACY
                    )
                    setOnClickListener {
                        startPurchase(product)
                    }
                }
            }
        }
    }

    /**
     * Looked up on every access instead of cached; updateRewardedVideos declares a local of the
     * same name for a different view.
     */
    val progressView: View get() = findViewById(R.id.layout_progress)

    fun startPurchase(product: StoreProduct) {
        // When offline, the method returns before the overlay or the listener is touched.
        if (!appInstance.isNetworkConnected()) {
            showNoInternetDialog()
            return
        }
        progressView.visibility = View.VISIBLE
        // Replaces any earlier listener on the shared app instance; it ignores both arguments and
        // only hides the overlay.
        appInstance.purchaseListener = BiFunctionType { _, _ ->
            progressView.visibility = View.GONE
        }
        AppHelpers.logEvent(this, App.AnalyticsEvent.PremiumPurchase)
        // The purchase starts inside the billing connection callback, so the overlay also covers
        // the connection wait.
        appInstance.connectBilling {
            appInstance.startProductPurchase(product, this@PremiumActivity)
        }
    }

    fun updateRewardedVideos() {
        val progressView = findViewById<ProgressBar>(R.id.progressBar_rewardedVideos)
        val countView = findViewById<TextView>(R.id.textView_rewardedVideos)
        val buttonView: View? = findViewById<TextView>(R.id.button_rewardedVideos)
        val watched = appInstance.prefs.sharedPreferences.getInt("premiumRewardedVideosWatched", 0)
        progressView?.max = AppContextHolder.appContext.resources.getInteger(R.integer.config_premiumRewardedCount)
        progressView?.setValue(watched.toFloat())
        // Remaining = configured count minus watched; e.g. a count of 5 with 2 watched shows "3".
        countView?.text = (AppContextHolder.appContext.resources.getInteger(R.integer.config_premiumRewardedCount) - watched).toString()
        buttonView?.setOnClickListener {
            appInstance.adManager.showRewardedAd(this) {
                // watched is the value captured when this listener was set. updateRewardedVideos
                // then sets a new listener with the stored value, so each reward adds exactly one.
                appInstance.prefs.sharedPreferences.edit().putInt("premiumRewardedVideosWatched", watched + 1).apply()
                updateRewardedVideos()
            }
        }
    }

    fun showThankYouDialog(titleRes: Int, subText: Int, onDismiss: Runnable?) {
        val conf = DialogBuilder2(
            this, R.drawable.premium_thankyou,
            getString(titleRes),
            getString(subText)
        ).apply {
            setButton(getString(R.string.premium_thankYou_button), 0, null)
            create()
        }
        conf.show()
        // Set after show and only if the builder exposes a dialog. Any dismissal runs onDismiss,
        // sets defaultResultCode and closes the screen.
        conf.dialog?.setOnDismissListener {
            onDismiss?.run()
            setResult(defaultResultCode)
            finish()
        }
        // The win sound plays only when the stored state already reports premium.
        if (appInstance.prefs.isPremium()) {
            MediaPlayer.create(this, R.raw.win).start()
        }
    }
}
