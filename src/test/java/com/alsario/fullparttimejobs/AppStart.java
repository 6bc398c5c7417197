/*
 * Runs the app's entry path under Robolectric with native graphics, so the screen can be drawn to
 * real pixels. The manifest's content providers are registered first. The launcher activity is
 * then built from the package manager's launch intent and taken through setup. After a waitFor
 * call, the decor view's visible texts are printed depth-first. The view is then measured and laid
 * out at a fixed 480 by 800, drawn into an ARGB bitmap and saved as a PNG.
 */
package com.alsario.fullparttimejobs;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, as the README says: not a test (it asserts nothing, and the test
 * command leaves it out). It installs the manifest's providers, opens the manifest's launcher
 * activity, prints the texts on its screen and writes the screen to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppHarness {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Providers are registered before the activity exists, so a provider query made during
        // onCreate finds its authority. The unchecked cast takes each manifest provider class to
        // extend ContentProvider.
        for (ProviderInfo provider : packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
        }
        // getLaunchIntentForPackage returns null when no activity carries the launcher category,
        // and the next line would then throw a NullPointerException.
        Intent launch = packageManager.getLaunchIntentForPackage(packageName);
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch)
                .setup().get();
        // The condition is already true, so any pause here comes from waitFor itself, not from the
        // screen's state.
        waitFor(() -> true);

        View screen = activity.getWindow().getDecorView();
        System.out.println("Server: " + System.getProperty("jobs.server"));
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(screen);
        // The decor view has no real window here, so it is measured and laid out by hand with
        // EXACTLY specs. Without this its size may stay 0 and the bitmap would stay blank.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so a target folder must exist
        // there or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped together
     * with all its children, and a TextView with empty text prints nothing. Buttons and EditTexts
     * are TextView subclasses, so their labels are printed too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
