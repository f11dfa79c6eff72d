/*
 * Copies the arial.ttf asset of the given Activity into media/Fonts under the given directory,
 * creating the folders first. An IOException from open, copy or close is printed and ends the run,
 * and the streams are closed only after a successful copy.
 */
package renterix.me.lib.util;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class FontInstaller implements Runnable
{
  final File directory;
  final Activity activity;

  FontInstaller(File dir, Activity parent)
  {
    this.directory = dir;
    this.activity = parent;
  }

  public final void run() 
  {
    try
    {
      File fontDir = new File(this.directory, "/media/Fonts/");
      fontDir.mkdirs();
      InputStream input = this.activity.getAssets().open("arial.ttf");
      FileOutputStream output = new FileOutputStream(new File(fontDir.getAbsoluteFile(), "arial.ttf"));

      FileUtils.copyStream(input, output);
      input.close();
      output.close();
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
