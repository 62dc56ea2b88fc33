/*
 * Stand-in for the LuckyWheelView of the wheel library rubikstudio.library, which no package
 * registry serves. Written from the app's calls only: a wheel of coloured slots that turns a given
 * number of rounds to a chosen slot, under the pointer at its top, and then tells the listener.
 */
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import model.SpinItem;

public class LuckyWheelView extends View {
    public interface LuckyRoundItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<SpinItem> items = new ArrayList<>();
    private LuckyRoundItemSelectedListener listener;
    private int rounds = 1;
    private boolean touchEnabled = true;
    // Clockwise turn of the wheel in degrees; slot 0 starts right of the top pointer.
    private float angle;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<SpinItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int rounds) {
        this.rounds = rounds;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel, counter-clockwise when direction is negative, until the middle of slot index
     * stands under the pointer, then tells the listener; without animation it gets there at once.
     */
    public void spinTo(final int index, int direction, boolean animated) {
        float sweep = 360f / items.size();
        float target = 360f - (index * sweep + sweep / 2);
        float start = angle % 360f;
        float end = direction < 0 ? target - 360f * (rounds + 1) : target + 360f * rounds;
        if (!animated) {
            angle = end % 360f;
            invalidate();
            listener.onItemSelected(index);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(1000L * Math.max(rounds, 1));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                angle = angle % 360f;
                listener.onItemSelected(index);
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        bounds.set(0, 0, size, size);
        float sweep = 360f / items.size();
        paint.setTextSize(size / 14f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.size(); i++) {
            // Canvas angles start at three o'clock, so -90 puts slot 0's start at the top.
            float from = -90f + angle + i * sweep;
            paint.setColor(items.get(i).color);
            canvas.drawArc(bounds, from, sweep, true, paint);
            double middle = Math.toRadians(from + sweep / 2);
            paint.setColor(Color.WHITE);
            canvas.drawText(items.get(i).value, (float) (size / 2 + size / 3 * Math.cos(middle)),
                    (float) (size / 2 + size / 3 * Math.sin(middle)), paint);
        }
        paint.setColor(Color.BLACK);
        canvas.drawRect(size / 2 - 4, 0, size / 2 + 4, size / 10, paint);
    }
}
