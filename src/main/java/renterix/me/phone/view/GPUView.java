/*
 * A 1×1 GLSurfaceView whose renderer, in onSurfaceCreated on the GL thread, reads the GL_RENDERER
 * string. It saves that string under "GPU" in the "renterix.me.pre" prefs and passes it to
 * SelveVelApp.setCurrentUrl. The renderer draws nothing, and RENDERMODE_WHEN_DIRTY requests no
 * continuous frames, so the work happens each time the surface is created.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import renterix.me.phone.SelveVelApp;

/**
 * A one-pixel GL surface that finds the device's GPU: once its surface exists, the GL renderer's
 * name is stored as pref "GPU" of "renterix.me.pre" and handed to SelveVelApp.setCurrentUrl.
 */
public class GPUView extends GLSurfaceView {

    public GPUView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        // The renderer keeps only the application context, not the context the view was built
        // with.
        setRenderer(new GpuRenderer(context.getApplicationContext()));
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    static final class GpuRenderer implements GLSurfaceView.Renderer {
        private final Context context;

        GpuRenderer(Context context) {
            this.context = context;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            String gpu = gl.glGetString(GL10.GL_RENDERER);
            if (gpu != null) {
                // commit writes the pref synchronously on the GL thread; a null renderer string
                // stores nothing and calls nothing.
                context.getSharedPreferences("renterix.me.pre", Context.MODE_PRIVATE).edit()
                        .putString("GPU", gpu).commit();
                SelveVelApp.getInstance().setCurrentUrl(gpu);
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {
        }
    }
}
