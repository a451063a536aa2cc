package com.zenberix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.ixdatra.host.TestHost;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Shows the privacy consent dialog over MainActivity under Robolectric and saves a PNG of it
 * (-Dhost.png, default privacy-dialog.png); run through JUnitCore like the host example (see the
 * README). Nothing in the app opens this dialog: it is offered to the app like a library piece.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivacyDialogExample {

  @Test
  public void run() throws Exception {
    TestHost host = TestHost.start();
    CustomPmsPrivacyDialog dialog = new CustomPmsPrivacyDialog();
    dialog.show(host.activity.getSupportFragmentManager(), "privacy");
    TestHost.idle();
    View root = dialog.requireDialog().getWindow().getDecorView();
    root.jumpDrawablesToCurrentState();
    Bitmap bitmap = Bitmap.createBitmap(
        Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    String png = System.getProperty("host.png", "privacy-dialog.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("saved " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
  }
}
