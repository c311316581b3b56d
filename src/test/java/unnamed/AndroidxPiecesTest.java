/*
 * Checks classes of this package that sit on androidx internals (transitions, fragment effects and
 * back stack, back callbacks, popups, insets and action modes) under Robolectric with a bare
 * Application, so the app's own setup does not run. Each test builds its object directly, often
 * filling fields by hand, and asserts the effect on plain Android or androidx objects. Tests share
 * only the application context and do not depend on one another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.FloatProperty;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.SpecialEffectsController;
import androidx.transition.TransitionSet;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The androidx pieces in the tree (core, activity, fragment, transition, recyclerview, arch, appcompat). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidxPiecesTest {
    /**
     * The plain Application from the Config annotation, used to build views.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fragmentTransitionsMergeInSequenceAndOnlyUntargetedOnesTakeTheViews() {
        TransitionImpl impl = new TransitionImpl();
        androidx.transition.Fade exit = new androidx.transition.Fade();
        androidx.transition.Fade enter = new androidx.transition.Fade();
        enter.addTarget("title");
        // The exit transition comes first and no third transition is passed.
        TransitionSet merged = (TransitionSet) impl.mergeTransitionsInSequence(exit, enter, null);
        assertEquals(TransitionSet.ORDERING_SEQUENTIAL, merged.getOrdering());
        assertEquals(2, merged.getTransitionCount());
        View view = new View(context);
        // Only exit, which has no targets of its own, takes the view; enter already names "title"
        // and is left empty.
        impl.addTargets(merged, new ArrayList<>(List.of(view)));
        assertEquals(List.of(view), exit.getTargets());
        assertTrue(enter.getTargets().isEmpty());
        // A null replacement list removes the view from exit again.
        impl.replaceTargets(merged, new ArrayList<>(List.of(view)), null);
        assertTrue(exit.getTargets().isEmpty());
    }

    @Test
    public void aCancelledFragmentTransitionRunsItsEndCallback() {
        TransitionImpl impl = new TransitionImpl();
        CancellationSignal signal = new CancellationSignal();
        int[] ended = {0};
        // No fragment is given; cancelling the signal must run the end callback exactly once.
        impl.setListenerForTransitionEnd(null, new androidx.transition.Fade(), signal, () -> ended[0]++);
        signal.cancel();
        assertEquals(1, ended[0]);
    }

    @Test
    public void aCancelledEffectSignalCancelsItsOperation() {
        SpecialEffectsController.Operation operation = new SpecialEffectsController.Operation(
                SpecialEffectsController.Operation.State.VISIBLE, SpecialEffectsController.Operation.LifecycleImpact.NONE,
                new Fragment(), new CancellationSignal());
        // The dispatcher built with 0 is expected to cancel the operation when the signal cancels.
        new CallbackDispatcher(operation, 0).onCancel();
        assertTrue(operation.isCanceled());
        int[] completed = {0};
        TransitionEffectInfo effect = new TransitionEffectInfo() {
            public void a() {
                completed[0]++;
            }
        };
        // The runnable built with 6 is expected to call the effect's a() once.
        new SwitchRunnable(6, effect, operation).run();
        assertEquals(1, completed[0]);
    }

    @Test
    public void anEndedAnimationLetsItsViewGoAndCompletesTheEffect() {
        FrameLayout container = new FrameLayout(context);
        View view = new View(context);
        container.addView(view);
        // startViewTransition keeps a removed view attached to its parent until the transition
        // ends, which is why the parent is still container after removeView.
        container.startViewTransition(view);
        container.removeView(view);
        assertSame(container, view.getParent());
        SpecialEffectsController controller = new SpecialEffectsController(container) {
            public void executeOperations(List<SpecialEffectsController.Operation> operations, boolean isPop) {
            }
        };
        int[] completed = {0};
        androidx.fragment.app.d animation = new androidx.fragment.app.d() {
            public void a() {
                completed[0]++;
            }
        };
        // Running the dispatcher built with 9 must detach the view and count one call to the
        // anonymous a().
        new TaskDispatcher(controller, 9, view, animation).run();
        assertNull(view.getParent());
        assertEquals(1, completed[0]);
    }

    @Test
    public void boundsCheckComparesByItsFlagNibbles() {
        GravityCondition bounds = new GravityCondition();
        bounds.current = 5;
        bounds.other = 20;
        bounds.low = 5;
        bounds.high = 10;
        // The bounds stay the same and only the flags change: 0x0003 passes, 0x4000 fails.
        bounds.flags = 0x0003;
        assertTrue(bounds.matches());
        bounds.flags = 0x4000;
        assertFalse(bounds.matches());
    }

    @Test
    public void iteratorSurvivesRemovalOfItsNode() {
        NodeList list = new NodeList();
        Node a = new Node("a", 1);
        Node b = new Node("b", 2);
        Node c = new Node("c", 3);
        // The three nodes are linked by hand in both directions.
        list.head = a;
        a.next = b;
        b.previous = a;
        b.next = c;
        c.previous = b;
        NodeIterator2 it = new NodeIterator2(list);
        assertSame(a, it.next());
        assertSame(b, it.next());
        // Removal is reported before b's links are rewired, and the iterator must still move on to
        // c and then end.
        it.onNodeRemoved(b);
        a.next = c;
        c.previous = a;
        assertSame(c, it.next());
        assertFalse(it.hasNext());
    }

    @Test
    public void transitionPropertiesMoveCornersAndAlpha() {
        View view = new View(context);
        RectAnimationState bounds = new RectAnimationState(view);
        // bottomRight is set before topLeft, giving bounds from 10,20 to 30,40.
        new TypedPropertyAdapter("bottomRight", 1, PointF.class).set(bounds, new PointF(30, 40));
        new TypedPropertyAdapter("topLeft", 0, PointF.class).set(bounds, new PointF(10, 20));
        assertEquals(new Rect(10, 20, 30, 40), new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
        // The adapter built with 5 reads and writes transitionAlpha; 0.5 must round-trip.
        TypedPropertyAdapter alpha = new TypedPropertyAdapter("transitionAlpha", 5, Float.class);
        alpha.set(view, 0.5f);
        assertEquals(0.5f, (Float) alpha.get(view), 0f);
    }

    @Test
    public void animatorSetAppliesItsDurationAndEndsOnce() {
        View view = new View(context);
        ViewAnimationGroup group = new ViewAnimationGroup();
        group.animators.add(new AnimatedTarget(view));
        // The group's delay of 250 is expected to become the view animator's duration.
        group.delay = 250;
        group.start();
        assertEquals(250, view.animate().getDuration());
        assertTrue(group.started);
        group.cancel();
        // Cancelling clears started.
        assertFalse(group.started);
    }

    @Test
    public void epicenterOfAnEmptyRectIsNone() {
        // With 1 an empty rect yields null; with 0 the empty rect is returned as is.
        assertNull(new NonEmptyRectProvider(1, new Rect()).getRect());
        assertEquals(new Rect(), new NonEmptyRectProvider(0, new Rect()).getRect());
    }

    @Test
    public void fragmentManagerStateSurvivesAParcel() {
        FragmentState state = new FragmentState();
        state.stateNames = new ArrayList<>(List.of("f0"));
        state.tagNames = new ArrayList<>(List.of("tag"));
        state.records = new androidx.fragment.app.b[] {new androidx.fragment.app.b()};
        state.records[0].name = "record";
        state.index = 4;
        state.name = "primary";
        state.secondaryNames = new ArrayList<>();
        state.states = new ArrayList<>();
        state.otherStates = new ArrayList<>();
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The parcel is rewound so reading starts at the first written value.
        parcel.setDataPosition(0);
        FragmentState back = FragmentState.CREATOR.createFromParcel(parcel);
        assertEquals(List.of("f0"), back.stateNames);
        assertEquals("record", back.records[0].name);
        assertEquals(4, back.index);
        assertEquals("primary", back.name);
    }

    @Test
    public void popBackStackStateTakesTheRecordsDownToTheId() {
        androidx.fragment.app.s manager = new androidx.fragment.app.s();
        // Back stack holds 1, 2 and 3; popping down to id 2 moves 3 then 2 into records and leaves
        // 1.
        manager.backStack.addAll(List.of(1, 2, 3));
        ArrayList records = new ArrayList();
        ArrayList pops = new ArrayList();
        assertTrue(new BackStackPopAction(manager, 2).run(records, pops));
        assertEquals(List.of(3, 2), records);
        assertEquals(List.of(1), manager.backStack);
    }

    @Test
    public void backGestureStartPicksTheNewestEnabledCallback() {
        androidx.activity.b dispatcher = new androidx.activity.b();
        BackCallback older = new BackCallback(true) {
            public void handleOnBackPressed() {
            }
        };
        BackCallback newest = new BackCallback(false) {
            public void handleOnBackPressed() {
            }
        };
        // The callbacks are added in order, the later one disabled; the earlier, enabled one is
        // expected to be picked.
        dispatcher.b.add(older);
        dispatcher.b.add(newest);
        new BackCallbackAction(dispatcher, 0).invoke(null);
        assertSame(older, dispatcher.c);
    }

    @Test
    public void floatPropertyCompatAdaptsAPlatformProperty() {
        View view = new View(context);
        // Wraps the platform View.ALPHA property; reads and writes go through it and its name
        // becomes mPropertyName.
        FloatPropertyCompat alpha = FloatPropertyCompat.createFloatPropertyCompat((FloatProperty<View>) View.ALPHA);
        alpha.setValue(view, 0.25f);
        assertEquals(0.25f, alpha.getValue(view), 0f);
        assertEquals("alpha", alpha.mPropertyName);
    }

    @Test
    public void touchScrollRunsThePendingResizeAtOnce() {
        int[] runs = new int[1];
        PopupWindow window = new PopupWindow(new View(context));
        PopupOwner owner = new PopupOwner(window, new Handler(Looper.getMainLooper()), () -> runs[0]++);
        // Scroll state 1, touch scrolling, runs the pending resize at once; state 0, idle, does
        // not, so one run is counted.
        new PopupScrollListener(owner).onScrollStateChanged(null, 1);
        new PopupScrollListener(owner).onScrollStateChanged(null, 0);
        assertEquals(1, runs[0]);
    }

    @Test
    public void receiverRecordDescribesItself() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
            }
        };
        ReceiverRecord record = new ReceiverRecord(receiver, new IntentFilter("a"));
        // A dead record ends its description with DEAD.
        record.dead = true;
        assertTrue(record.toString().startsWith("Receiver{" + receiver + " filter="));
        assertTrue(record.toString().endsWith(" DEAD}"));
    }

    @Test
    public void api30InsetsAreReadFromThePlatform() {
        android.view.WindowInsets platform = new android.view.WindowInsets.Builder()
                .setInsets(android.view.WindowInsets.Type.statusBars(), android.graphics.Insets.of(0, 24, 0, 0)).build();
        // No compat owner is given; the 24-pixel status bar inset comes through and absent
        // navigation bars give Insets.NONE.
        ConsumedWindowInsets impl = new ConsumedWindowInsets(null, platform);
        assertEquals(androidx.core.graphics.Insets.of(0, 24, 0, 0), impl.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()));
        assertEquals(androidx.core.graphics.Insets.NONE, impl.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars()));
    }

    @Test
    public void overflowPopupDismissClosesTheMenu() {
        androidx.appcompat.view.menu.MenuBuilder menu = new androidx.appcompat.view.menu.MenuBuilder(context);
        ActionMenuPresenter presenter = new ActionMenuPresenter();
        presenter.menu = menu;
        OverflowMenuPopup popup = new OverflowMenuPopup(presenter, context, menu, new View(context));
        presenter.overflowPopup = popup;
        // The overflow popup defaults to END gravity.
        assertEquals(android.view.Gravity.END, popup.gravity);
        // Dismissing clears the presenter's reference to the popup.
        popup.onDismiss();
        assertNull(presenter.overflowPopup);
    }

    @Test
    public void actionModeFinishesOnceAndShowsItsTitle() {
        // The AppCompat theme is set before building ActionBarContextView, which reads AppCompat
        // theme attributes.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        ActionModeImpl mode = new ActionModeImpl();
        mode.context = context;
        mode.contextView = new androidx.appcompat.widget.ActionBarContextView(context);
        int[] destroyed = new int[1];
        mode.callback = new androidx.appcompat.view.ActionMode.Callback() {
            public boolean onCreateActionMode(androidx.appcompat.view.ActionMode m, android.view.Menu menu) {
                return true;
            }

            public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode m, android.view.Menu menu) {
                return true;
            }

            public boolean onActionItemClicked(androidx.appcompat.view.ActionMode m, android.view.MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(androidx.appcompat.view.ActionMode m) {
                destroyed[0]++;
            }
        };
        mode.setTitle("Selected");
        assertEquals("Selected", mode.getTitle().toString());
        mode.finish();
        // The second finish must not call onDestroyActionMode again.
        mode.finish();
        assertEquals(1, destroyed[0]);
    }
}
