package renterix.me.phone.activity;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

final class SmbAnimationTask
  implements Runnable
{
  final SmbManagerAcitvity activity;

  SmbAnimationTask(SmbManagerAcitvity acitvity)
  {
    this.activity = acitvity;
  }
  
  @Override
  public final void run() {
    if (this.activity.listView != null) {
      // Slides the list up by its refreshing header's height, e.g. a 120-pixel header moves from 0
      // to -120 over 500 ms.
      TranslateAnimation translateanimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, this.activity.listView.getViewHeight() * -1);
      translateanimation.setDuration(500L);
      this.activity.listView.startAnimation(translateanimation);
      translateanimation.setInterpolator(new AccelerateDecelerateInterpolator());
      translateanimation.setAnimationListener(new SmbAnimationListener(this));
    }
  }
}
