package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A View.OnTouchListener that forwards touches landing outside
 * the dialog's inset content area to the dialog, so that it can
 * handle them as outside touches.
 */
public class OutsideTouchListener implements View.OnTouchListener
{
    /**
     * Fields are set once in the constructor; touchSlop is read from the dialog's context, in
     * pixels for that display.
     */
    public final Dialog dialog;
    public final int contentLeft;
    public final int contentTop;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect contentPadding) {
        this.dialog = dialog;
        contentLeft=contentPadding.left;
        contentTop = contentPadding.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, final MotionEvent event)
    {
        final View content=view.findViewById(android.R.id.content);

        // The hit area is the content view's bounds shifted by the left and top padding. Width and
        // height stay unpadded.
        final int left=contentLeft+content.getLeft();
        final int right = left+content.getWidth();
        final int top = contentTop+content.getTop();
        final int bottom = top+content.getHeight();
        final RectF rect=new RectF(left, top, right, bottom);


        // Touches inside the content fall through, so normal dispatch keeps handling them.
        if (rect.contains(event.getX(), event.getY())) {
            return false;
        }
        // Work on a copy so the caller's event is left unchanged.
        final MotionEvent copy=MotionEvent.obtain(event);
        if (event.getAction()==MotionEvent.ACTION_UP) {
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (  Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // older platforms only treat a down event outside the slop as an outside touch
            copy.setAction(MotionEvent.ACTION_DOWN);
            // With a slop of 16 the point becomes (-17, -17), just past the slop margin.
            copy.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        view.performClick();
        return dialog.onTouchEvent(copy);
    }
}
