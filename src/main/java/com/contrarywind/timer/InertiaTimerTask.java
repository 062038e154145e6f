/*
 * Runs one frame of a wheel fling per timer tick, moving the WheelView's scroll offset and slowing
 * by 20 each frame. The velocity field carries state between ticks. Each frame posts a redraw to
 * the view's handler. Once speed is within 20 of zero, the task cancels its future and posts a
 * smooth-scroll message so the view settles.
 */
package com.contrarywind.timer;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class InertiaTimerTask extends TimerTask {
    private final WheelView wheelView;
    private float velocity;
    private final float initialVelocity;
    public InertiaTimerTask(WheelView view, float velocityY) {
        this.wheelView = view;
        this.initialVelocity = velocityY;
        // Integer.MAX_VALUE marks that run has not yet set velocity from initialVelocity.
        this.velocity = Integer.MAX_VALUE;
    }
    public final void run() {
        // first run: clamp the starting velocity to +/-2000
        if (this.velocity == Integer.MAX_VALUE) {
            if (Math.abs(this.initialVelocity) > 2000.0F) {
                if (this.initialVelocity > 0.0F) {
                    this.velocity = 2000.0F;
                } else {
                    this.velocity = -2000.0F;
                }
            } else {
                this.velocity = this.initialVelocity;
            }
        }

        if (Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20.0F) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(WheelView.WHAT_SMOOTH_SCROLL);
        } else {
            // Moves velocity/100 pixels per frame, truncated: 2000 gives 20, and the next frame's
            // 1980 gives 19.
            int step = (int) (this.velocity / 100.0F);
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - step);
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                float top = (-this.wheelView.getInitPosition()) * itemHeight;
                float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;

                double dy = 0.25d * itemHeight;
                if (this.wheelView.getTotalScrollY() - dy < top) {
                    // Within a quarter item of an end, that limit becomes the offset held before
                    // this step, so the check below pins the wheel there.
                    top = this.wheelView.getTotalScrollY() + step;
                } else if (this.wheelView.getTotalScrollY() + dy > bottom) {
                    bottom = this.wheelView.getTotalScrollY() + step;
                }
                if (this.wheelView.getTotalScrollY() <= top) {
                    // Hitting an end sets speed to 40, and the decrement below makes it 20, so the
                    // next run stops the fling.
                    this.velocity = 40.0F;
                    this.wheelView.setTotalScrollY((int) top);
                } else if (this.wheelView.getTotalScrollY() >= bottom) {
                    this.wheelView.setTotalScrollY((int) bottom);
                    this.velocity = -40.0F;
                }
            }

            if (this.velocity < 0.0F) {
                this.velocity += 20.0F;
            } else {
                this.velocity -= 20.0F;
            }

            this.wheelView.getHandler().sendEmptyMessage(WheelView.WHAT_INVALIDATE_LOOP_VIEW);
        }

    }
}
