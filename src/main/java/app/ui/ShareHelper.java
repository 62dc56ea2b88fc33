/*
 * Builds and starts outgoing intents: the app's store page, a support e-mail aimed at Gmail, and a
 * chooser for a referral message. Instance methods use the context given at construction, while
 * sendEmail is static and takes an Activity.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zalbetix.freecash.app.MyApp;
import com.zalbetix.freecash.app.R;

/**
 * Helpers for sharing the referral code, sending e-mail and opening the Play Store.
 */
public class ShareHelper {
    public final String marketUrl;
    public final Context context;

    public ShareHelper(Context context) {
        // The URL is built once: the market_link resource with this app's package name appended.
        this.marketUrl = context.getString(R.string.market_link) + context.getPackageName();
        this.context = context;
    }

    public void openPlayStore() {
        Uri uri = Uri.parse(marketUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When no app can view the URI, startActivity throws ActivityNotFoundException, which
        // becomes a toast here.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.playstore_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    public static void sendEmail(Activity root, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.setType("text/html");
        // Limiting the intent to Gmail means there is no chooser fallback; without Gmail,
        // startActivity throws and a toast is shown.
        intent.setPackage("com.google.android.gm");
        try {
            root.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(MyApp.instance, "Gmail App not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareReferral(String code) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String appName = context.getString(R.string.app_name);
        // The link in the message is built from the package name alone and does not use marketUrl.
        String message = "Install " + appName + " from the Play Store using my Referral Code " + code + " and get 100 INR bonus on trying our offers.\n\n"
                + "Win Rewards with " + appName + " by doing simple tasks:\n"
                + "1. Installing Apps\n2. Watching Videos\n3. Spin and Earn\n4. Daily Check In\n5. Scratch and Win\n6. Referring your friends\n\n"
                + "Install Now!\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // Wrapping the intent in a chooser lets the user pick any app that accepts plain text.
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_via)));
    }

    /**
     * It declares no methods, so callers cast implementers such as CallbackDispatcher back to
     * their class to use them.
     */
    public interface ResultHandler {
    }
}
