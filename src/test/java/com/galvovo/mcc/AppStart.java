/*
 * Drives the real launch path under Robolectric and prints what it finds. It starts a separate
 * backend process on port 18089 and routes HTTP through it as a proxy. It then opens the launcher
 * activity, the activity that one starts, and the activity started next, waiting for the config
 * flag and the tab drawables in between. Finally it prints each tab's title, visibility and
 * checked state and each visible fragment's tag, and saves a PNG of the window. The process is
 * destroyed in finally, so a failure does not leave it running.
 */
package com.galvovo.mcc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.repository.share_preference.SPApi;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start, not a test: runs the app against the backend stand-in. mvn -q test -Dtest=AppStart */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // stderr is merged into stdout so that one reader drains both and sees the ready line.
        Process server = new ProcessBuilder("java", "stubs/BackendServer.java", "18089").redirectErrorStream(true).start();
        try {
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            while (!out.readLine().startsWith("listening")) ;
            // Standard Java proxy properties: HTTP clients that honour them send every request to
            // the local process, whatever host the URL names.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "18089");

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.galvovo.mcc");
            // Asks the package manager which activity answers the launcher intent instead of
            // naming the class.
            ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo;
            Activity select = open(launch.setClassName(launcher.packageName, launcher.name));
            Activity splash = open(shadowOf(select).getNextStartedActivity());
            // Polls up to 100 times at 100 ms, about 10 s, for the config flag. When time runs out
            // the loop just stops and does not fail.
            for (int i = 0; i < 100 && !SPApi.app().isLoadConfig(); i++) idle(100);
            // Advances the main looper clock by 2 s so that work posted with delays up to that
            // long runs before the next started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            MainActivity main = (MainActivity) open(shadowOf(splash).getNextStartedActivity());
            // Same bounded wait, this time until MainActivity has filled mdrawables.
            for (int i = 0; i < 100 && main.mdrawables == null; i++) idle(100);

            for (RadioButton tab : new RadioButton[]{main.rb_lend, main.rb_rent_lend, main.rb_discover, main.rb_account}) {
                System.out.println("tab " + tab.getText() + (tab.getVisibility() == View.VISIBLE ? " shown" : " hidden") + (tab.isChecked() ? ", checked" : ""));
            }
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page.isVisible()) System.out.println("page shown: " + page.getTag());
            }
            View decor = main.getWindow().getDecorView();
            // The bitmap takes the size of the decor view laid out by setup, and NATIVE graphics
            // mode makes draw produce real pixels for the PNG.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/main-screen.png"));
            System.out.println("screen saved to target/main-screen.png");
        } finally {
            server.destroy();
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // Loads the class named in the intent's component and runs it through setup, which takes
        // it through create, start, resume and visible.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void idle(long millis) throws InterruptedException {
        // The real sleep gives background threads time to progress; idle then runs whatever they
        // posted to the main looper.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
