/*
 * Starts MainActivity against the test backend on a 360 by 720 dp xhdpi screen. It waits until the
 * first category's name shows, prints every visible text, and then draws the window into a PNG
 * file under target.
 */
package com.valsavex.guangzhongservice;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the backend stand-in on a loopback port, MyApp and MainActivity under
 * Robolectric; prints the texts the launcher screen shows and saves it as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        String firstCategory = server.store.categories.get(0).category_name;
        waitFor(() -> shows(root, firstCategory));
        for (String text : texts(root)) {
            System.out.println(text);
        }
        // xhdpi is 2 pixels per dp, so 360x720 dp becomes the 720x1440 pixels used to measure, lay
        // out and draw the window.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1440);
        Bitmap bitmap = Bitmap.createBitmap(720, 1440, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so the target directory must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }
}
