/*
 * Base for screen controllers that switch between a loading view and a content view and relay
 * async callbacks onto a Handler. onError, onPost and onThumbnailReady each post their work to the
 * handler, so it runs on the handler's thread rather than the caller's, and it is dropped when the
 * handler is null. Subclasses must implement handleError, and the static sendMessage publishes
 * events through the application.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import renterix.me.lib.async.ThumbnailCallback;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.lib.util.Logger;
import renterix.me.phone.R;
import renterix.me.phone.helper.Result;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.view.ListViewFooter;

public abstract class AbstractController
  implements ImageCallback
{	
  
    /**
     * Used to decode drawables in showMessage, so it must be non-null whenever a message is shown.
     */
    protected Activity activity;
    
    /**
     * Either view may be null; every visibility change checks before using it.
     */
    public LinearLayout contentView, loadingView;    
    protected Handler handler;
    /**
     * pageSize defaults to 40, while retryCount and playState start at 0.
     */
    protected int retryCount, pageSize = 40, playState;
    protected ListViewFooter footer;
    protected boolean loading = false;
        
    public AbstractController(Activity activity, Handler handler) {
        this.activity = activity;        
        this.handler = handler;         
    }
     
    public abstract void handleError(Exception e);        

    @Override
    public final void onError(Exception e) {
        if (handler != null)
            handler.post(new ExceptionNotifier(this, e));
    }
    
    @Override
    public final void onPost(Runnable action) {
        if (handler != null)
            handler.post(action);
    }
    
    @Override
    public final void onThumbnailReady(ThumbnailCallback callback, Bitmap bitmap, String tag) {
        if (handler != null)
            handler.post(new BitmapCallbackTask(this, callback, bitmap, tag));                  
    }
    
    /**
     * Static, so any class can publish an action and payload through SelveVelApp.postEvent.
     */
    public static void sendMessage(String action, Object o) {
      Result result = new Result(action,o);
      SelveVelApp.getInstance().postEvent(result);
      Logger.info("AbstractController", "send messsage");
    }
    
    /**
     * loadingView must contain views with the ids ico and txt. Types 0 to 3 all show the decoded
     * drawable, type 4 hides the icon, and any other type leaves the icon as it was. The drawable
     * is decoded for every type, and content is hidden even when loadingView is null.
     */
    public final void showMessage(String msg, int type, int drawableId) {//状态切换
      
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);           
            ImageView view = (ImageView) loadingView.findViewById(R.id.ico);                          
            TextView text = (TextView) loadingView.findViewById(R.id.txt); 
            text.setText(msg);
            Bitmap bitmap = BitmapUtils.decodeResource(this.activity, drawableId);
            if(type == 1)
            	view.setImageBitmap(bitmap);
            else if(type == 0){
            	view.setImageBitmap(bitmap);
            }else if(type == 2){
            	view.setImageBitmap(bitmap);
            }else if(type == 3){
            	view.setImageBitmap(bitmap);
            }else if(type == 4){
            	view.setVisibility(View.GONE);
            }
        }                
        if (contentView != null)
            contentView.setVisibility(View.GONE);                    
    }
    
    /**
     * Has the same visibility effect as hideLoading, but is final, so subclasses cannot change it.
     */
    public final void showContent() {
    	
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (contentView != null)
            contentView.setVisibility(View.VISIBLE); 
    }
    
    /**
     * Hides the loading view once a result has arrived and shows content. Screens with another
     * loading indicator override it.
     */
    public void hideLoading() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (contentView != null)
            contentView.setVisibility(View.VISIBLE);        
    }
}
