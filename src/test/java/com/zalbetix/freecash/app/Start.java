/*
 * Follows at most one hop from Splash to whichever activity it started. It then lists the visible
 * text of that screen and of the latest dialog, and draws both views to image files.
 */
package com.zalbetix.freecash.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher would on a fresh install, under Robolectric, its host: the real
 * Application and Splash, the main looper run through the splash animation and delay. Prints the
 * screen and dialog that show and writes a PNG of each under target/. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
        // Five seconds covers the splash animation and delay, so by then Splash has either started
        // another activity or shown its dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // On a fresh install Splash starts nothing and shows the refer dialog, so screen stays
        // Splash.
        if (next != null) {
            // The started intent is reused so extras such as COLLECT reach the next screen; the
            // class is loaded by name from the intent's component.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + texts(screen.getWindow().getDecorView()));
        save(screen.getWindow().getDecorView(), "target/start-screen.png");
        // The latest dialog may belong to either activity: the refer dialog on Splash, or a reward
        // dialog opened by Main.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.getClass().getSimpleName() + texts(dialog.getWindow().getDecorView()));
            save(dialog.getWindow().getDecorView(), "target/start-dialog.png");
        } else {
            System.out.println("Dialog: none");
        }
    }

    // The texts a person reads in a view tree, in order.
    private static String texts(View view) {
        // A TextView, including a Button or EditText, gives its text and ends the descent; groups
        // join their children's texts depth-first, and other views add nothing.
        if (view instanceof TextView) {
            return " [" + ((TextView) view).getText() + "]";
        }
        String all = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return all;
    }

    private static void save(View view, String path) throws Exception {
        // Each side is at least 1, because Bitmap.createBitmap rejects a zero width or height,
        // which a view that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Drawing yields real pixels because the class runs in native graphics mode.
        view.draw(new Canvas(bitmap));
        // The stream is closed by try-with-resources; the target directory must already exist, or
        // FileOutputStream fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + path);
    }
}
