/*
 * Background loop that polls the AirPlay device about once a second while airPlayActive is true.
 * Each reply with non-null content goes to the UI thread as a PollUpdateRunnable.
 */
package renterix.me.phone.backup;

import android.util.Log;

final class PollRunnable implements Runnable {//正在播放

    final AirPlayController controller;

    PollRunnable(AirPlayController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        while (this.controller.airPlayActive) {
            if(this.controller.airPlayService != null) {
                cn.pellador.a.b.f requestSender = cn.pellador.a.b.g.a(this.controller.airPlayService);
                if(requestSender != null) {
                	if(this.controller.httpClient!=null){
                		// State 4 posts PollStopRunnable, but this loop keeps polling until the UI
                		// thread clears airPlayActive.
                		if(this.controller.httpClient.state==4){
                			this.controller.activity.runOnUiThread(new PollStopRunnable(this));
                    	}
                	}
                	
                    cn.pellador.a.b.h response = requestSender.a(new cn.pellador.a.a.d(this.controller.airPlayService));
                    if (response != null) {
                        String content = response.c();
                        Log.i("ActionBarController", "content" + content);
                        if(content != null)
                            this.controller.activity.runOnUiThread(new PollUpdateRunnable(this, response));
                    }
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        this.controller.airPlayActive = false;
                    }
                } else {
                    // Without a request sender, the loop stops.
                    this.controller.airPlayActive = false;
                }
            }
        }
    }
}
