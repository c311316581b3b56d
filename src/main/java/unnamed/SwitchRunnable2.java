/*
 * Runnable that runs one of many small tasks on a target object, picked by kind, casting the
 * target to the type that kind expects. Most kinds forward to a single call; the larger ones run
 * the AirMsg socket session loop (kind 2), step running spring animations by one frame and
 * reschedule themselves (kind 3), and count the app down toward backgrounding (kind 4). A target
 * of the wrong type fails with ClassCastException when run, and every kind above 28 treats the
 * target as a File array.
 */
package unnamed;

import kotlin.io.CloseableKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Base64;
import android.view.Choreographer;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.DeviceAuthDialog;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.common.io.CharSource;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.gson.Gson;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.airmsg.AirMsgActivity;
import com.soltetix.messenger.airmsg.AirMsgComm;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatInputFragment;
import com.soltetix.messenger.chat.ChatMessagesFragment;
import com.soltetix.messenger.chat.FavouriteLikedActivity;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.SimpleProperty;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.drinkless.tdlib.TdApi;

public final class SwitchRunnable2 implements java.lang.Runnable {
	/**
	 * Selects the branch in run; 0 to 28 each have a case and any other value takes the default.
	 */
	public final int kind;
	public final Object target;

	public SwitchRunnable2(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		ChatActivity activity = null;
		Object target = this.target;
		switch (kind) {
			case 0: {
				((PostedCallback) target).run();
				return;
			}
			case 1: {
				AirMsgActivity airMsgActivity = (AirMsgActivity) target;
				airMsgActivity.refreshState();
				return;
			}
			case 2: {
				// The whole session runs on the calling thread and blocks, sleeping one second per
				// pass, until session.active is false or an error ends the loop.
				SocketConnection session = (SocketConnection) target;
				BufferedReader reader = (BufferedReader) session.reader;
				// The handshake carries the stored deviceId (empty when absent), the profile name
				// and a proposed keep-alive length of 60000 ms.
				AirMsgComm.Companion.Msg msg = new AirMsgComm.Companion.Msg("hello");
				Context context = (App) session.app;
				String deviceId = AppHelpers.getApp(context).getPrefs().sharedPreferences.getString("deviceId", null);
				msg.setUserId(deviceId == null ? "" : deviceId);
				msg.setUserName(AppHelpers.getApp(context).getPrefs().getProfileName());
				msg.setLength(60000);
				AppHelpers.logDebug("AirMsgComm.run", "Sending handshake: " + new Gson().toJson(msg));
				session.send(msg);
				// start marks when a keep-alive was last sent, lastKeepAlive when one was last
				// received, and timeout is the allowed silence, which the peer's handshake can
				// replace.
				long start = SystemClock.elapsedRealtime();
				long lastKeepAlive = SystemClock.elapsedRealtime();
				long timeout = 60000L;
				while (session.active) {
					Exception error;
					handleError: {
						long now;
						processLine: {
							AirMsgComm.Companion.Msg received;
							File file;
							FileOutputStream stream;
							int bytesWritten;
							try {
								Thread.sleep(1000L);
								now = SystemClock.elapsedRealtime();
								// Checking ready first lets an idle pass skip reading and go
								// straight to the keep-alive checks.
								if (!reader.ready()) {
									break processLine;
								}
								String line = reader.readLine();
								received = new Gson().fromJson(line, AirMsgComm.Companion.Msg.class);
								if (Intrinsics.areEqual(received.getType(), "hello")) {
									Integer length = received.getLength();
									if (length != null) {
										long size = length.intValue();
										// The peer's length becomes the timeout with a floor of
										// 1000 ms: 500 gives 1000, while 90000 stays 90000.
										timeout = size < 1000L ? 1000L : size;
									}
									AppHelpers.logDebug("AirMsgComm.run", "Received handshake: " + line);
									MessageCallback handshakeCallback = (MessageCallback) session.secondaryMessageCallback;
									if (handshakeCallback != null) {
										String userId;
										String userName;
										// A null user id or name from the peer is passed on as an
										// empty string.
										handshakeCallback.invoke(new HandshakeResult(userId = (userId = received.getUserId()) == null ? "" : userId, userName = (userName = received.getUserName()) == null ? "" : userName));
									}
									break processLine;
								}
								if (Intrinsics.areEqual(received.getType(), "youdedyet?")) {
									AppHelpers.logDebug("AirMsgComm.run", "Received keep-alive: " + line);
									// Receiving a keep-alive resets the idle clock used for the
									// disconnect check.
									lastKeepAlive = now;
									break processLine;
								}
								// A getthis with text goes to the message callback; a getthis
								// without text but with a positive length is a file transfer, and
								// every other type is ignored.
								if (Intrinsics.areEqual(received.getType(), "getthis") && received.getMessage() != null) {
									MessageCallback messageCallback = (MessageCallback) session.messageCallback;
									if (messageCallback != null) {
										String message = received.getMessage();
										message.getClass();
										messageCallback.invoke(message);
									}
									break processLine;
								}
								if (!Intrinsics.areEqual(received.getType(), "getthis")) {
									break processLine;
								}
								Integer length = received.getLength();
								if ((length != null ? length.intValue() : 0) <= 0) {
									break processLine;
								}
								String fileName;
								// The name is the current millisecond time, joined by an
								// underscore to the sender's name with slashes and backslashes
								// turned into underscores, so a/b.jpg ends as a_b.jpg after the
								// time and cannot hold a path separator.
								if (received.getFilename() == null) {
									fileName = System.currentTimeMillis() + ".mms";
								} else {
									String rawName = received.getFilename();
									rawName.getClass();
									Pattern pattern = Pattern.compile("[/\\\\]");
									pattern.getClass();
									String sanitized = pattern.matcher(rawName).replaceAll("_");
									sanitized.getClass();
									fileName = System.currentTimeMillis() + "_" + sanitized;
								}
								file = new File(context.getCacheDir(), fileName);
								stream = new FileOutputStream(file);
								bytesWritten = 0;
							} catch (Exception ex) {
								error = ex;
								break handleError;
							}
							try {
								// Each following line is one Base64 chunk; decoded bytes are
								// counted until they reach the announced length, so a last chunk
								// may carry the count past it.
								while (true) {
									Integer length = received.getLength();
									if (bytesWritten >= (length != null ? length.intValue() : 0)) {
										break;
									}
									byte[] chunk = Base64.decode(reader.readLine(), 0);
									stream.write(chunk);
									bytesWritten += chunk.length;
								}
							} catch (Throwable failure) {
								try {
									throw failure;
								} catch (Throwable rethrow) {
									try {
										CloseableKt.closeFinally(stream, failure);
										throw rethrow;
									} catch (Exception closeError) {
										error = closeError;
										break handleError;
									}
								}
							}
							try {
								stream.close();
								String mimeType = received.getMimeType();
								String lowerMime;
								if (mimeType != null) {
									lowerMime = mimeType.toLowerCase(Locale.ROOT);
									lowerMime.getClass();
								} else {
									lowerMime = null;
								}
								String contactName;
								mimeCheck: {
									// Only text/x-vcard or text/vcard, in any letter case, are
									// parsed; the first card's formatted name becomes the contact
									// name, otherwise it stays null.
									if (!Intrinsics.areEqual(lowerMime, "text/x-vcard")) {
										String lowerMime2;
										if (mimeType != null) {
											lowerMime2 = mimeType.toLowerCase(Locale.ROOT);
											lowerMime2.getClass();
										} else {
											lowerMime2 = null;
										}
										if (!Intrinsics.areEqual(lowerMime2, "text/vcard")) {
											contactName = null;
											break mimeCheck;
										}
									}
									VCard card = Ezvcard.parse(FilesKt.readText(file, Charsets.UTF_8)).first();
									SimpleProperty formattedName;
									if (card != null && (formattedName = card.getFormattedName()) != null) {
										contactName = (String) formattedName.getValue();
									} else {
										contactName = null;
									}
								}
								FileCallback fileCallback = (FileCallback) session.fileCallback;
								if (fileCallback != null) {
									// The callback gets the possibly null contact name, the saved
									// cache file and the mime type as the peer sent it.
									fileCallback.invoke(contactName, file, received.getMimeType());
								}
								break processLine;
							} catch (Exception ex) {
								error = ex;
								break handleError;
							}
						}
						try {
							// Once 60 s have passed since the last keep-alive sent, another is
							// sent and the timer restarts.
							if (now - start >= 60000L) {
								AppHelpers.logDebug("AirMsgComm.run", "Sending keep-alive");
								session.send(new AirMsgComm.Companion.Msg("youdedyet?"));
								start = now;
							}
							long idle = now - lastKeepAlive;
							// Silence longer than timeout plus 5 s disconnects: with the default
							// 60000 ms timeout that means more than 65 s without a keep-alive.
							if (idle > timeout + 5000L) {
								AppHelpers.logDebug("AirMsgComm.run", "Keep-alive not received for " + idle / 1000L + " seconds, consider a connection to be disconnected");
								session.disconnect();
							}
							continue;
						} catch (Exception ex) {
							error = ex;
						}
					}
					// An interruption ends the loop without logging; any other error is logged and
					// disconnects the session, and either way the loop stops.
					if (!(error instanceof InterruptedException)) {
						AppHelpers.logException("AirMsgComm.run", error);
						session.disconnect();
					}
					break;
				}
				return;
			}
			case 3: {
				// Every animation in the handler's list is stepped once with the same timestamp,
				// now.
				SpringFrameHandler handler = (SpringFrameHandler) ((SpringFrameHandler) target).dispatcher.owner;
				long now = SystemClock.uptimeMillis();
				ArrayList animations = handler.animations;
				long frameTime = SystemClock.uptimeMillis();
				for (int index = 0; index < animations.size(); index++) {
					PhysicsAnimation animation = (PhysicsAnimation) animations.get(index);
					if (animation != null) {
						CompactMap times = handler.delayedStarts;
						// An animation whose delayed start time has not come yet is skipped this
						// frame; once that time is reached its entry is removed and it steps
						// normally.
						Long lastTime = (Long) times.get(animation);
						if (lastTime != null) {
							if (lastTime >= frameTime) {
								continue;
							}
							times.remove(animation);
						}
						long lastUpdate = animation.lastFrameTime;
						// The first frame only records the time and applies the current value,
						// without any physics step.
						if (lastUpdate == 0L) {
							animation.lastFrameTime = now;
							animation.applyValue(animation.value);
						} else {
							animation.lastFrameTime = now;
							float timeScale = PhysicsAnimation.frameHandler().durationScale;
							// Elapsed time is divided by the animator duration scale: at scale
							// 0.5, 16 ms counts as 32; a scale of 0 uses Integer.MAX_VALUE so the
							// step covers an effectively unbounded time.
							long elapsed = timeScale == 0.0F ? 2147483647L : (long) ((now - lastUpdate) / timeScale);
							SpringPhysicsAnimation spring = (SpringPhysicsAnimation) animation;
							boolean startPending = spring.skipToEnd;
							float pendingFinal = spring.pendingFinalPosition;
							int finished;
							// A skip request applies any pending final position, jumps to it with
							// zero velocity and marks the animation finished.
							if (startPending) {
								if (pendingFinal != Float.MAX_VALUE) {
									spring.model.finalPosition = pendingFinal;
									spring.pendingFinalPosition = Float.MAX_VALUE;
								}
								spring.value = (float) spring.model.finalPosition;
								spring.velocity = 0.0F;
								spring.skipToEnd = false;
								finished = 1;
							} else {
								SpringModel springForce = spring.model;
								float startValue = spring.value;
								float startVelocity = spring.velocity;
								float newValue;
								if (pendingFinal != Float.MAX_VALUE) {
									// A pending target splits the step: half the time toward the
									// old target, then the new target for the other half; an
									// elapsed 33 ms gives two 16 ms halves by integer division.
									long half = elapsed / 2L;
									MotionState state = springForce.advance(half, startValue, startVelocity);
									SpringModel forceRef = spring.model;
									forceRef.finalPosition = spring.pendingFinalPosition;
									spring.pendingFinalPosition = Float.MAX_VALUE;
									MotionState halfState = forceRef.advance(half, state.value, state.velocity);
									newValue = halfState.value;
									spring.value = newValue;
									spring.velocity = halfState.velocity;
								} else {
									MotionState state = springForce.advance(elapsed, startValue, startVelocity);
									newValue = state.value;
									spring.value = newValue;
									spring.velocity = state.velocity;
								}
								// The new value is held at or above minValue.
								float value = spring.value = Math.min(spring.value = Math.max(newValue, spring.minValue), Float.MAX_VALUE);
								float endVelocity = spring.velocity;
								SpringModel forceRef2 = spring.model;
								forceRef2.getClass();
								// The spring counts as settled only when both its speed and its
								// distance from the target are under the model's thresholds, and
								// then it snaps exactly to the target.
								if (Math.abs(endVelocity) < forceRef2.velocityThreshold && Math.abs(value - (float) forceRef2.finalPosition) < forceRef2.valueThreshold) {
									spring.value = (float) spring.model.finalPosition;
									spring.velocity = 0.0F;
									finished = 1;
								} else {
									finished = 0;
								}
							}
							// The clamped value is applied before finish, so listeners see the
							// final value first.
							animation.applyValue(animation.value = Math.max(animation.value = Math.min(animation.value, Float.MAX_VALUE), animation.minValue));
							if (finished != 0) {
								animation.finish(false);
							}
						}
					}
				}
				// Null slots are skipped during the pass and removed only when listDirty is set,
				// walking backwards so a removal does not shift slots not yet visited.
				if (handler.listDirty) {
					for (int index = animations.size() - 1; index >= 0; index--) {
						if (animations.get(index) == null) {
							animations.remove(index);
						}
					}
					// With no animations left on API 33 or later, the duration-scale listener is
					// unregistered and its holder cleared.
					if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
						ValueHolder scaleListener = handler.scaleListenerHolder;
						ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleWatcher) scaleListener.value);
						scaleListener.value = null;
					}
					handler.listDirty = false;
				}
				// While any animation remains, the handler's frameRunnable is posted for the next
				// Choreographer frame, so stepping repeats each frame and stops once the list is
				// empty.
				if (animations.size() > 0) {
					ValueHolder choreographer = handler.frameScheduler;
					SwitchRunnable2 frameRunnable = handler.frameRunnable;
					((Choreographer) choreographer.value).postFrameCallback(new FrameCallbackAdapter(frameRunnable));
				}
				return;
			}
			case 4: {
				App app = (App) target;
				int counter = app.unusedCounter;
				// The counter never goes below zero, and the app-backgrounded local broadcast is
				// sent only on the step from 1 to 0.
				if (counter > 0) {
					counter--;
					app.unusedCounter = counter;
					if (counter == 0) {
						LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.soltetix.messenger.ACTION_APP_BACKGROUNDED"));
					}
				}
				return;
			}
			case 5: {
				AppEventQueue.b((FlushReason) target);
				return;
			}
			case 6: {
				AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) target);
				return;
			}
			case 7: {
				((ResultHolder) target).invoke(100, null);
				return;
			}
			case 8: {
				BaseActivity baseActivity = (BaseActivity) target;
				ViewGroup containerView = baseActivity.containerView;
				// The banner ad is shown only once a container view exists.
				if (containerView != null) {
					baseActivity.getAppInstance().getAdManager().showBannerAd(containerView);
				}
				return;
			}
			case 9: {
				CancellationTokenSource.b((CancellationTokenSource) target);
				return;
			}
			case 10: {
				((CarouselLayoutManager) target).requestLayout();
				return;
			}
			case 11: {
				try {
					((BufferedReader) target).close();
				} catch (java.io.IOException e) {
					throw new java.io.UncheckedIOException(e);
				}
				return;
			}
			case 12: {
				MainBannerFragment bannerFragment = (MainBannerFragment) target;
				MainBannerFragmentBinding binding = bannerFragment.binding;
				// Tab selection is skipped without a binding, when the fragment is not added, or
				// once child fragment state is saved, when fragment transactions are no longer
				// allowed.
				if (binding == null || !bannerFragment.isAdded() || bannerFragment.getChildFragmentManager().isStateSaved()) {
					return;
				}
				bannerFragment.selectTab(binding.navigation.getSelectedItemId());
				return;
			}
			case 13: {
				ChatActivityRef chatRef = (ChatActivityRef) target;
				// Switches to mode 1, then scrolls the messages fragment, if present, to the
				// latest message with an argument of 200.
				chatRef.setMode(1);
				ChatMessagesFragment fragment = chatRef.getMessagesFragment();
				if (fragment != null) {
					fragment.scrollToLatest(200L);
				}
				return;
			}
			case 14: {
				ChatInputFragment fragment = (ChatInputFragment) target;
				androidx.fragment.app.FragmentActivity hostActivity = fragment.getActivity();
				// Only a ChatActivity host is handled; any other host, or none, leaves this branch
				// without sending anything.
				if (hostActivity instanceof ChatActivity) {
					activity = (ChatActivity) hostActivity;
				}
				if (activity == null) {
					return;
				}
				Long threadId;
				// Cancels the chat action through TDLib for the activity's threadId, or 0 when it
				// is null, then resets typingActionTime to 0.
				activity.getAppInstance().getTelegram().sendRequest(new TdApi.SendChatAction((threadId = activity.threadId) != null ? threadId.longValue() : 0L, 0L, null, new TdApi.ChatActionCancel()), new TdResultCallback(3));
				fragment.typingActionTime = 0L;
				return;
			}
			case 15: {
				((FragmentChatMenuBinding) target).buttonWalkingMode.setEnabled(true);
				return;
			}
			case 16: {
				try {
					((AutoCloseable) target).close();
				} catch (Exception e) {
					// closed quietly, as ClosingFuture does
				}
				return;
			}
			case 17: {
				// Cancelling is the public way that closes what the step captured.
				((ClosingFuture) target).cancel(false);
				return;
			}
			case 18: {
				CodelessMatcher.a((CodelessMatcher) target);
				return;
			}
			case 19: {
				((ComponentActivity) target).invalidateMenu();
				return;
			}
			case 20: {
				androidx.activity.a holder = (androidx.activity.a) target;
				java.lang.Runnable runnable = holder.b;
				// The stored runnable runs at most once, since it is cleared after running.
				if (runnable != null) {
					runnable.run();
					holder.b = null;
				}
				return;
			}
			case 21: {
				DeferredCall.execute((DeferredCall) target);
				return;
			}
			case 22: {
				// Dispatches over the target list with argument 4.
				ListNotifier.dispatch((ArrayList) target, 4);
				return;
			}
			case 23: {
				DeviceAuthDialog.o((DeviceAuthDialog) target);
				return;
			}
			case 24: {
				((RefreshTarget) target).refresh();
				return;
			}
			case 25: {
				FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) target);
				return;
			}
			case 26: {
				FavouriteLikedActivity favouriteActivity = (FavouriteLikedActivity) target;
				favouriteActivity.finish();
				return;
			}
			case 27: {
				FetchedAppGateKeepersManager.b((FetchedAppGateKeepersManager.Callback) target);
				return;
			}
			case 28: {
				FetchedAppSettingsManager.b((FetchedAppSettingsManager.FetchedAppSettingsCallback) target);
				return;
			}
			default: {
				// Any kind beyond 28 lands here and must carry a File array.
				FileLruCache.a((File[]) target);
				return;
			}
		}
	}
}
