/*
 * Launches the app the way a launcher would, then follows the app's own navigation. Each screen is
 * set up, and the main looper runs until that screen starts another one or finishes. A started
 * screen is opened next, and a finished one returns its result to the screen that called it, using
 * two stacks kept in step. Along the way, a login screen is filled in with the seeded merchant's
 * mobile and password. When a screen stays put past the time limit, or there is no caller left,
 * the last screen's texts are printed and the screen is drawn, along with any dialog still
 * showing, into a PNG.
 */
package com.miritix.heshequ;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miritix.heshequ.ui.LoginActivity;
import com.miritix.shequzhushou.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README "Start", mvn -q test -Dtest=AppStart; not in the default test run): the stand-ins, then the app from
 * its launcher activity and its own navigation; prints the texts of the screen it lands on and writes target/start-screen.png.
 */
public class AppStart extends AppTestSupport {

    /**
     * Width and height in pixels of the picture, also used as the exact size the root view is
     * measured at.
     */
    private static final int W = 480, H = 800;

    @Test
    public void start() throws Exception {
        // Resolve the launcher activity through the package manager, then name it explicitly so
        // open() can load its class.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo launcher = app().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity screen = open(launch);
        // back holds the calling screens and requests holds the intents they started. Both are
        // pushed and popped together, so the tops of the two stacks always belong to the same hop.
        Deque<Activity> back = new ArrayDeque<>();
        Deque<ShadowActivity.IntentForResult> requests = new ArrayDeque<>();
        // At most 20 hops. The loop also stops as soon as settle times out on a screen that
        // neither moved on nor finished.
        for (int step = 0; step < 20 && settle(screen); step++) {
            ShadowActivity shadow = shadowOf(screen);
            if (shadow.peekNextStartedActivity() != null) {
                // Consumes the intent from the plain started queue. The for-result queue is read
                // next, and in it a plain startActivity shows up with a negative request code.
                shadow.getNextStartedActivity();
                ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
                back.push(screen);
                requests.push(next);
                screen = open(next.intent);
            } else if (!back.isEmpty()) {
                ShadowActivity.IntentForResult request = requests.pop();
                Activity caller = back.pop();
                // Only a start made for a result, with a request code of zero or above, gets the
                // finished screen's result code and data.
                if (request.requestCode >= 0) {
                    shadowOf(caller).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
                }
                screen = caller;
            } else {
                // The first screen finished with no caller, so the walk ends.
                break;
            }
        }
        show(screen);
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // The intent carries an explicit component, so the activity class is loaded by that name.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[start] " + type.getSimpleName());
        // visible() attaches the window, so the view tree can be shown and drawn later.
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        if (activity instanceof LoginActivity) { // nobody logged in: the seeded merchant logs in
            // The click sends the login request, and its answer is processed while settle runs the
            // looper.
            JSONObject merchant = backend.merchants.get("1");
            ((EditText) activity.findViewById(R.id.login_phone)).setText(merchant.getString("mobile"));
            ((EditText) activity.findViewById(R.id.login_password)).setText(merchant.getString("password"));
            activity.findViewById(R.id.login_bt_ok).performClick();
        }
        return activity;
    }

    /** Runs the app's work for up to 8 s; true when the screen opened another one or finished before that. */
    private static boolean settle(Activity screen) throws InterruptedException {
        // An 8000 ms wall-clock deadline. Each round runs the due main-looper tasks and then
        // sleeps 20 ms, so answers from other threads can post.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(screen).peekNextStartedActivity() != null || screen.isFinishing()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static void show(Activity screen) throws Exception {
        System.out.println("[start] landed on " + screen.getClass().getName() + ", visible texts:");
        View root = screen.getWindow().getDecorView();
        texts(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(root, canvas, W, H);
        // Only the most recently created dialog is considered, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[start] over it a dialog:");
            View box = dialog.getWindow().getDecorView();
            texts(box, "  ");
            // Darken the drawn screen before the dialog goes on top.
            canvas.drawColor(0x99000000);
            // The dialog gets the width minus 20 pixels on each side and at most the full height.
            // It is then centred vertically: for example, a box 300 pixels high starts at (800 −
            // 300) / 2 = 250.
            box.measure(View.MeasureSpec.makeMeasureSpec(W - 40, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.AT_MOST));
            canvas.translate(20, (H - box.getMeasuredHeight()) / 2f);
            draw(box, canvas, W - 40, box.getMeasuredHeight());
        }
        // A relative path, so the PNG lands under target of the working directory.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen written to " + png.getAbsolutePath());
    }

    private static void texts(View view, String indent) {
        // A view that is not shown, whether hidden itself or through an ancestor, is skipped
        // together with its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets, so blank input fields still appear in
            // the output.
            if (text.getText().length() > 0) {
                System.out.println(indent + text.getText());
            } else if (text.getHint() != null) {
                System.out.println(indent + "[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static void draw(View view, Canvas canvas, int w, int h) {
        // Measure at an exact width and height and lay out at the origin, so the view fills the
        // given area before it draws.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        view.draw(canvas);
    }
}
