package renterix.me.phone.activity;

import android.os.Handler;
import android.os.Message;

final class SplashHandler
  extends Handler
{
  final SplashActivity activity;

  SplashHandler(SplashActivity splashactivity)
  {
    this.activity = splashactivity;
  }
  
  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Only MSG_FINISH moves on from the splash screen; other messages are ignored.
    if (msg.what == SplashActivity.MSG_FINISH)
      this.activity.gotoHome();
  }
}
