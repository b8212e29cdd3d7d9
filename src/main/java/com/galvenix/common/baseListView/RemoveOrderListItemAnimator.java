/*
 * Item animator for RecyclerView that records add, remove and move requests in pending lists and
 * starts them all when runPendingAnimations is called. Removed rows slide right by their own width
 * while fading out. Moved rows glide vertically back to translation zero. Added rows rise from a
 * quarter of the root view's height while fading in. Each started animation stays in a running
 * list until its end callback removes it, and isRunning checks all six lists, so
 * dispatchAnimationsFinished fires only after the last one ends. Change animations are declined
 * outright.
 */
package com.galvenix.common.baseListView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.galvenix.common.utils.UiUtils;

import java.util.ArrayList;

public class RemoveOrderListItemAnimator extends SimpleItemAnimator {

    /**
     * Requests queued by animateAdd, animateRemove and animateMove, waiting for
     * runPendingAnimations.
     */
    private ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    /**
     * Animations started but not yet ended; each end callback removes only its own entry.
     */
    private ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    private ArrayList<MoveInfo> moveAnimations = new ArrayList<>();

    /**
     * Shared by every add, remove and move animation; the duration below is in milliseconds.
     */
    private Interpolator interpolator = new LinearInterpolator();
    private long duration = 200;

    @Override public void runPendingAnimations() {
        boolean removalHasPending = !pendingRemovals.isEmpty();
        boolean movedHasPending = !pendingMoves.isEmpty();
        boolean addHasPending = !pendingAdditions.isEmpty();

        // Nothing is queued, so it returns without dispatching anything.
        if (!removalHasPending && !movedHasPending && !addHasPending) {
            return;
        }

        // Removals, moves and additions all start in this one call, with no delay between the
        // groups.
        if (removalHasPending) {
            for (RecyclerView.ViewHolder holder : pendingRemovals) {
                runRemoveAnimation(holder);
            }
            // Cleared only after the loop; runRemoveAnimation never touches pendingRemovals, so
            // iterating it directly is unaffected.
            pendingRemovals.clear();
        }

        if (movedHasPending) {
            // Pending moves are copied and cleared before any start, so from here isRunning
            // depends on moveAnimations, which runMoveAnimation fills before starting each
            // animator.
            ArrayList<MoveInfo> moves = new ArrayList<>();
            moves.addAll(pendingMoves);
            pendingMoves.clear();
            for (MoveInfo moveInfo : moves) {
                runMoveAnimation(moveInfo);
            }
            moves.clear();
        }

        if (addHasPending) {
            ArrayList<RecyclerView.ViewHolder> additions = new ArrayList<>();
            additions.addAll(pendingAdditions);
            pendingAdditions.clear();
            for (RecyclerView.ViewHolder holder : additions) {
                runAddAnimation(holder);
            }
            additions.clear();
        }
    }


    private void runAddAnimation(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Registered before the animation starts, so isRunning stays true until
        // DefaultAddVpaListener's end callback removes it.
        addAnimations.add(holder);

        // Animates from the offset and zero alpha set by setupAddState back to translationY 0 and
        // full opacity.
        ViewCompat.animate(view)
                .translationY(0)
                .alpha(1)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .start();
    }

    /**
     * Holds one queued move; only holder is read when animating, and the coordinates are stored as
     * animateMove adjusted them.
     */
    class MoveInfo {
        private RecyclerView.ViewHolder holder;
        private int fromX, fromY, toX, toY;

        public MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * Reports the whole batch finished once every pending and running list is empty; each end
     * callback calls it after removing its own entry.
     */
    private void dispatchFinishedIfIdle() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    private void runMoveAnimation(final MoveInfo moveInfo) {
        moveAnimations.add(moveInfo);

        final View view = moveInfo.holder.itemView;
        // Animates translationY from whatever animateMove left, for example -180, to 0, so the row
        // slides from its old spot into its laid-out place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY()
                , 0);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                dispatchMoveStarting(moveInfo.holder);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reports the move finished, drops it from the running list, then dispatches the
                // overall finish if it was the last.
                dispatchMoveFinished(moveInfo.holder);
                moveAnimations.remove(moveInfo);
                if (!isRunning()) {
                    dispatchAnimationsFinished();
                }

            }
        });
        animator.start();
    }

    private void runRemoveAnimation(final RecyclerView.ViewHolder holder) {
        removeAnimations.add(holder);
        // Slides the row right by its own width, e.g. 1080 px for a full-width row, while fading
        // it to alpha 0.
        ViewCompat.animate(holder.itemView)
                .translationX(holder.itemView.getWidth())
                .alpha(0)
                .setInterpolator(interpolator)
                .setListener(new DefaultRemoveVpaListener(holder))
                .setDuration(duration).start();
    }

    @Override public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Starts invisible, so the row does not flash in its final place before
        // runPendingAnimations runs.
        holder.itemView.setAlpha(0);
        prepareAddAnimation(holder);
        pendingAdditions.add(holder);
        return true;
    }

    private void prepareAddAnimation(RecyclerView.ViewHolder holder) {
        UiUtils.resetViewProperties(holder.itemView);
        setupAddState(holder);
    }

    protected void setupAddState(RecyclerView.ViewHolder holder) {
        // The offset is a quarter of the root view's height: with a 2000 px root, the row starts
        // 500 px below its slot.
        ViewCompat.setTranslationY(holder.itemView, holder.itemView.getRootView().getHeight() * 0.25f);
        ViewCompat.setAlpha(holder.itemView, 0);
    }

    @Override public void endAnimation(RecyclerView.ViewHolder holder) {

    }

    @Override public boolean animateRemove(RecyclerView.ViewHolder holder) {
        pendingRemovals.add(holder);
        return true;
    }

    @Override public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        // Adds the current translation, so a move that interrupts another starts from where the
        // row is drawn. Example: fromY 100 with translationY 20 gives 120; with toY 300, deltaY is
        // 180.
        fromX = (int) (fromX + ViewCompat.getTranslationX(holder.itemView));
        fromY = (int) (fromY + ViewCompat.getTranslationY(holder.itemView));
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // No net movement, so the move is reported finished at once and false tells RecyclerView
        // nothing is queued for it.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }

        if (deltaX != 0) {
            ViewCompat.setTranslationX(view, -deltaX);
        }
        // Offsets the view back to its old spot; in the example translationY becomes -180, which
        // runMoveAnimation then animates to 0.
        if (deltaY != 0) {
            ViewCompat.setTranslationY(view, -deltaY);
        }
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    /**
     * Returning false declines all change animations. Both holders are reported finished at once,
     * so RecyclerView releases the old row's view.
     */
    @Override public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        // When the two holders are the same, it is reported only once, as the old holder.
        if (newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override public boolean isRunning() {
        // True while anything is queued or still animating; the end callbacks rely on this so the
        // overall finish is dispatched only once.
        return !pendingAdditions.isEmpty() ||
                !pendingMoves.isEmpty() ||
                !pendingRemovals.isEmpty() ||
                !addAnimations.isEmpty() ||
                !removeAnimations.isEmpty() ||
                !moveAnimations.isEmpty();
    }

    @Override public void endAnimations() {
        Log.e(getClass().getSimpleName(), "end----------");
    }


    /**
     * Tracks one removal: it reports the start, and on end it resets the view, reports the removal
     * finished and drops the holder from removeAnimations.
     */
    protected class DefaultRemoveVpaListener extends EmptyVpaListener {
        RecyclerView.ViewHolder holder;

        public DefaultRemoveVpaListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override public void onAnimationStart(View view) {
            dispatchRemoveStarting(holder);
        }

        /**
         * Cancel only passes the view to UiUtils.resetViewProperties and dispatches nothing.
         */
        @Override public void onAnimationCancel(View view) {
            UiUtils.resetViewProperties(view);
        }

        @Override public void onAnimationEnd(View view) {
            // The view goes to UiUtils.resetViewProperties before the removal is reported
            // finished, because RecyclerView may reuse the holder after that report.
            UiUtils.resetViewProperties(view);
            dispatchRemoveFinished(holder);
            removeAnimations.remove(holder);
            dispatchFinishedIfIdle();
        }
    }

    /**
     * Counterpart for one addition, with the same order on end: reset the view, report finished,
     * drop the holder from addAnimations, check for idle.
     */
    protected class DefaultAddVpaListener extends EmptyVpaListener {
        RecyclerView.ViewHolder holder;

        public DefaultAddVpaListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override public void onAnimationStart(View view) {
            dispatchAddStarting(holder);
        }

        @Override public void onAnimationCancel(View view) {
            UiUtils.resetViewProperties(view);
        }

        @Override public void onAnimationEnd(View view) {
            UiUtils.resetViewProperties(view);
            dispatchAddFinished(holder);
            addAnimations.remove(holder);
            dispatchFinishedIfIdle();
        }
    }

    /**
     * No-op base, so the two listeners override only the callbacks they need.
     */
    private static class EmptyVpaListener implements ViewPropertyAnimatorListener {
        @Override public void onAnimationStart(View view) {
        }

        @Override public void onAnimationEnd(View view) {
        }

        @Override public void onAnimationCancel(View view) {
        }
    }
}
