/*
 * Runs the launcher activity once, prints what its menu and the screen picked from it hold, and
 * saves a picture after each step. Both steps act on the one activity, so each draw captures
 * whatever that step left on screen: first the menu, then the notice list that replaces it.
 */
package dynamic.school;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import dynamic.school.informatics.mvvm.model.MoreModel;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric for a person, against the API at school.api.url (the README's
 * start command points it at the stand-in): prints the menu that the launcher shows, chooses the
 * Notice Board and prints its rows, and draws each screen to a PNG under target/. Its name does not
 * end in Test, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setupActivity carries the activity through creation to resumed and visible, so the menu
        // list is laid out before it is read or drawn.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView menu = AppTestBase.menu(activity);
        System.out.println("More menu:");
        for (int i = 0; i < menu.getCount(); i++) {
            System.out.println("  " + ((MoreModel) menu.getItemAtPosition(i)).getTitle());
        }
        draw(activity, "target/menu.png");

        ListAdapter notices = AppTestBase.choose(activity, 2);
        System.out.println("Notice Board:");
        // If choose hands back null, this check skips the rows instead of throwing.
        for (int i = 0; notices != null && i < notices.getCount(); i++) {
            System.out.println("  " + notices.getItem(i));
        }
        draw(activity, "target/notice-board.png");
    }

    private static void draw(Activity activity, String file) throws IOException {
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and a width or height of 0 would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screen drawn to " + file + ")");
    }
}
