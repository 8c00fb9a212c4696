// Renderer stand-in (test scope): a GLSurfaceView that keeps its renderer instead of starting a GL thread and takes
// requests to render as done;
// FramePump drives the renderer on the main thread.
package vn.lanbevan.iwin.start;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class GlSurfaceViewShadow extends ShadowGLSurfaceView {
    public static GLSurfaceView.Renderer renderer;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        GlSurfaceViewShadow.renderer = renderer;
    }

    /** The pump draws frame after frame: a request for one more needs nothing. */
    @Implementation
    protected void requestRender() {
    }
}
