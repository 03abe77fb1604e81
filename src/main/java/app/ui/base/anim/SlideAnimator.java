/*
 * Slides a view down by its own height, or back up to rest, animating translationY over 200 ms. It
 * accelerates on the way out and decelerates on the way in.
 */
package app.ui.base.anim;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class SlideAnimator {

    public void slideOut(View viewToHide) {
        int heightToAnimate = viewToHide.getHeight();
        // If the view is already lowered by its full height, slideOut returns, so repeated calls
        // do not restart from 0.
        if (viewToHide.getTranslationY() == heightToAnimate) {
            return;
        }
        ObjectAnimator mover = ObjectAnimator.ofFloat(viewToHide, "translationY", 0, heightToAnimate);
        mover.setInterpolator(new AccelerateInterpolator());
        mover.setDuration(200);
        mover.start();
    }

    public void slideIn(View viewToAppear) {
        // The animation always starts from the full height, so a view already at rest first jumps
        // down. Height is read at call time, and a view not yet laid out has height 0 and does not
        // move.
        ObjectAnimator mover = ObjectAnimator.ofFloat(viewToAppear, "translationY", viewToAppear.getHeight(), 0);
        mover.setInterpolator(new DecelerateInterpolator());
        mover.setDuration(200);
        mover.start();
    }
}
