/*
 * Lets fragment transition code work with androidx.transition objects passed as plain Object
 * values, casting each one to Transition or TransitionSet. Target handling walks TransitionSet
 * trees recursively: addTargets and replaceTargets visit each child and change only leaf
 * transitions that have no id, name or type targets. The merge methods build new TransitionSets
 * around the given transitions, and the listener methods attach listener objects to a transition.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import java.util.ArrayList;
import java.util.List;

/** androidx.transition's support for fragment transitions: runs androidx.transition Transitions for the fragment manager. */
public class TransitionImpl extends TransitionBase {

  /**
   * Despite its name, this returns true when the transition has at least one target id, target
   * name or target type. Callers negate it to find leaves without such criteria.
   */
  public static boolean hasNoTargets(Transition transition) {
    return !TransitionBase.isNullOrEmpty(transition.getTargetIds())
        || !TransitionBase.isNullOrEmpty(transition.getTargetNames())
        || !TransitionBase.isNullOrEmpty(transition.getTargetTypes());
  }

  @Override
  public final void addTarget(Object transition, View target) {
    ((Transition) transition).addTarget(target);
  }

  @Override
  public final void removeTarget(Object transition, View target) {
    ((Transition) transition).removeTarget(target);
  }

  /**
   * A leaf gets the views only when it has no id, name or type criteria and no View targets yet,
   * so a transition that already has targets is left alone. Null does nothing, and each child of a
   * set goes through this same method.
   */
  @Override
  public final void addTargets(Object transition, ArrayList views) {
    final Transition t = (Transition) transition;
    if (t == null) {
      return;
    }

    if (t instanceof TransitionSet) {
      TransitionSet set = (TransitionSet) t;
      int numTransitions = set.getTransitionCount();
      for (int i = 0; i < numTransitions; i++) {
        // The child count is read before the loop, and the bounds test passes null for any index
        // that is no longer valid.
        addTargets(i >= 0 && i < set.getTransitionCount() ? set.getTransitionAt(i) : null,
            views);
      }
    } else if (!hasNoTargets(t) && TransitionBase.isNullOrEmpty(t.getTargets())) {
      int numViews = views.size();
      for (int i = 0; i < numViews; i++) {
        t.addTarget((View) views.get(i));
      }
    }
  }

  @Override
  public final void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
    TransitionManager.beginDelayedTransition(sceneRoot, (Transition) transition);
  }

  @Override
  public final boolean canHandle(Object transition) {
    return transition instanceof Transition;
  }

  @Override
  public final Object cloneTransition(Object transition) {
    Transition copy = null;
    // Null passes through as null instead of throwing.
    if (transition != null) {
      copy = ((Transition) transition).clone();
    }
    return copy;
  }

  @Override
  public final Object mergeTransitionsInSequence(Object transition1, Object transition2, Object transition3) {
    Transition transition = (Transition) transition1;
    Transition transition_2 = (Transition) transition2;
    Transition transition_3 = (Transition) transition3;
    // Transitions 1 and 2 are played one after the other when both exist, and otherwise whichever is
    // non-null is used. Transition 3 is then wrapped together with that result in a new set. All
    // three null gives null.
    if (transition != null && transition_2 != null) {
      TransitionSet together = new TransitionSet();
      together.addTransition(transition);
      together.addTransition(transition_2);
      together.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
      transition = together;
    } else if (transition == null) {
      if (transition_2 != null) {
        transition = transition_2;
      } else {
        transition = null;
      }
    }
    if (transition_3 != null) {
      // A new TransitionSet uses the library's default together ordering, so transition 3 runs
      // alongside the sequential result of 1 and 2. For example, with all three set the result is
      // set{sequence{1,2}, 3}.
      TransitionSet combined = new TransitionSet();
      if (transition != null) {
        combined.addTransition(transition);
      }
      combined.addTransition(transition_3);
      transition = combined;
    }

    return transition;
  }

  @Override
  public final Object mergeTransitionsTogether(Object transition1, Object transition2, Object transition3) {
    // A new set is returned even when only transition2 is given, and its members play together
    // under the default ordering.
    TransitionSet fromAndToSets = new TransitionSet();
    if (transition1 != null) {
      fromAndToSets.addTransition((Transition) transition1);
    }
    // transition1 and transition3 are optional, but transition2 is always added.
    fromAndToSets.addTransition((Transition) transition2);
    if (transition3 != null) {
      fromAndToSets.addTransition((Transition) transition3);
    }
    return fromAndToSets;
  }

  @Override
  public final void scheduleHideFragmentView(Object transition, View nonExistentView, ArrayList views) {
    ((Transition) transition)
        .addListener(new StartListener(nonExistentView, views));
  }

  @Override
  public final void scheduleRemoveTargets(
      Object transition,
      Object enterViewsTransition,
      ArrayList enteringViews,
      Object exitViewsTransition,
      ArrayList exitingViews,
      Object sharedElementTransition,
      ArrayList sharedElementsIn) {
    ((Transition) transition)
        .addListener(
        new TargetsListener(this, enterViewsTransition, enteringViews, exitViewsTransition,
            exitingViews));
    // Entering and exiting views share one TargetsListener. Shared elements get a separate
    // listener with null exit arguments, added only when there is a shared element transition.
    if (sharedElementTransition != null) {
      ((Transition) transition).addListener(new TargetsListener(this, sharedElementTransition, sharedElementsIn, null, null));
    }
  }

  @Override
  public final void setEpicenter(Object transition, View epicenterView) {
    // A null view leaves the epicenter unchanged. The rectangle is taken from the view's screen
    // bounds at the time of this call.
    if (epicenterView != null) {
      Transition transition_ = (Transition) transition;
      final Rect epicenter = new Rect();
      TransitionBase.getBoundsOnScreen(epicenter, epicenterView);
      transition_.setEpicenterCallback(new EpicenterRectCallback(0, epicenter));
    }
  }

  @Override
  public final void setEpicenter(Object transition, Rect epicenter) {
    ((Transition) transition).setEpicenterCallback(new EpicenterRectCallback(1, epicenter));
  }

  @Override
  public final void setListenerForTransitionEnd(
      Fragment outFragment,
      Object transition,
      CancellationSignal cancellationSignal,
      Runnable onCancelCallback) {
    Transition transition_ = (Transition) transition;
    // onCancelCallback is handed to both the IndexedAction run on cancelling the signal and the
    // CancelEndListener attached to the transition.
    cancellationSignal.setOnCancelListener(new IndexedAction(12, transition_, onCancelCallback));
    transition_.addListener(new CancelEndListener(onCancelCallback));
  }

  @Override
  public final void setSharedElementTargets(Object transition, View target, ArrayList targets) {
    // The argument must be a TransitionSet. The list from its getTargets is cleared and refilled
    // through bfsAddViewChildren for each shared view, then target is appended to it. target is
    // also appended to targets before addTargets applies the list to eligible child transitions.
    final TransitionSet transition_ = (TransitionSet) transition;
    List<View> tempTargets = transition_.getTargets();
    tempTargets.clear();
    int numTargets = targets.size();
    for (int i = 0; i < numTargets; i++) {
      bfsAddViewChildren(tempTargets, (View) targets.get(i));
    }
    tempTargets.add(target);
    targets.add(target);
    addTargets(transition_, targets);
  }

  @Override
  public final void swapSharedElementTargets(
      Object transition,
      ArrayList oldTargets,
      ArrayList newTargets) {
    // The cast comes before the null check, so a null transition is accepted and ignored. The
    // set's own target list is made equal to newTargets, and replaceTargets then updates matching
    // children.
    Transition transition_ = (TransitionSet) transition;
    if (transition_ != null) {
      transition_.getTargets().clear();
      transition_.getTargets().addAll(newTargets);
      replaceTargets(transition_, oldTargets, newTargets);
    }
  }

  @Override
  public final Object wrapTransitionInSet(Object transition) {
    // Null stays null instead of becoming an empty set.
    if (transition == null) {
      return null;
    }
    TransitionSet copy = new TransitionSet();
    copy.addTransition((Transition) transition);
    return copy;
  }

  @Override
  public final void replaceTargets(
      final Object transition,
      ArrayList oldTargets,
      ArrayList newTargets) {
    final Transition transition_ = (Transition) transition;
    if (transition_ instanceof TransitionSet) {
      TransitionSet set = (TransitionSet) transition_;
      int numTransitions = set.getTransitionCount();
      for (int i = 0; i < numTransitions; i++) {
        replaceTargets(i >= 0 && i < set.getTransitionCount() ? set.getTransitionAt(i) : null,
            oldTargets, newTargets);
      }
    } else if (!hasNoTargets(transition_)) {
      List<View> targets = transition_.getTargets();
      // Targets are swapped only when the leaf's View targets hold the same views as oldTargets
      // and the same count. For example, targets [A,B] with old [B,A] and new [C] become [C]: C is
      // added first, then A and B are removed, last first.
      if (targets.size() == oldTargets.size() && targets.containsAll(oldTargets)) {
        // A null newTargets counts as empty, so the old targets are only removed.
        int newTargetsSize = newTargets == null ? 0 : newTargets.size();
        for (int i = 0; i < newTargetsSize; i++) {
          transition_.addTarget((View) newTargets.get(i));
        }
        for (int i = oldTargets.size() - 1; i >= 0; i--) {
          transition_.removeTarget((View) oldTargets.get(i));
        }
      }
    }
  }
}
