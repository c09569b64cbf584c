/*
 * Walks the app from its manifest launcher to MainActivity the way a first-time user would, saving
 * a PNG of every screen and dialog it passes. Each loop step taps the OK button of a showing
 * dialog, or else the guide's next arrow, drains the main looper, and starts whatever activity the
 * current one launched. start and save share the shot counter, so file names sort in the order the
 * screens appeared. Native graphics mode makes draw produce real pixels.
 */
package com.cq.xiangwan;

import static com.cq.xiangwan.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app from the manifest's launcher with its own Application,
 * taps through what each screen asks (privacy dialog OK, guide "next") until MainActivity, and
 * writes a PNG of each screen to target/screens. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    /**
     * Relative path, so the images land under the working directory of the test run.
     */
    private final File dir = new File("target/screens");
    /**
     * Counts saved images across the run. It is pre-incremented in save, so the first file is
     * numbered 01.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        dir.mkdirs();
        backend.BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        // At most 10 taps. The loop stops as soon as MainActivity is the current screen; a tap
        // that opens nothing leaves the same activity for the next step.
        for (int step = 0; step < 10 && !activity.getClass().getSimpleName().equals("MainActivity"); step++) {
            // getLatestDialog can return a dialog that was already dismissed, hence the isShowing
            // check.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // Saved before the tap so the image still shows the dialog.
                save(activity, dialog);
                tap(dialog.findViewById(R.id.llDialogOkButton));
            } else {
                tap(activity.findViewById(R.id.ivNext));
            }
            idle();
            // Consumes the intent; null means the tap did not open a new screen.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = start(next);
            }
        }
    }

    private Activity start(Intent intent) throws Exception {
        // Resolves the class from the intent's component, so any activity the app launches can be
        // built. asSubclass throws ClassCastException if the class is not an Activity.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        // Every newly started screen is captured once, without a dialog.
        save(activity, null);
        return activity;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(Activity activity, Dialog dialog) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which comes from the screen set by the
        // Config qualifiers. createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        String name = activity.getClass().getSimpleName();
        if (dialog != null) {
            View view = dialog.getWindow().getDecorView();
            // An alpha of 100 out of 255 darkens the screen behind the dialog.
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            // Centres the dialog: with a screen 720 pixels wide and a dialog 600 wide, it shifts
            // right by (720 - 600) / 2 = 60.
            canvas.translate((screen.getWidth() - view.getWidth()) / 2f, (screen.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            name += "-" + dialog.getClass().getSimpleName();
        }
        // For example, the third image of a splash screen showing a dialog is named
        // 03-SplashActivity- followed by the dialog's class name and .png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
