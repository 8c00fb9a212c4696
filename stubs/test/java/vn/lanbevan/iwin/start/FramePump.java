// Renderer stand-in (test scope): starts MainActivity under Robolectric and drives libGDX's renderer on the
// main thread (surface created, surface changed, then one frame after another), with a GL20 that hands out
// ids, reports compile and link success and draws nothing.
package vn.lanbevan.iwin.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import vn.lanbevan.iwin.MainActivity;

public final class FramePump {
    public static final int WIDTH = 800, HEIGHT = 480;
    private static int ids = 1;
    private final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
    public final ActivityController<MainActivity> controller;

    public FramePump() {
        // the device's media player: every music file plays as a tenth of a second, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        GlSurfaceViewShadow.renderer.onSurfaceCreated(gl10, null);
        Gdx.gl = Gdx.gl20 = nullGl();
        GlSurfaceViewShadow.renderer.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    /** Runs what the main looper holds, then one frame (render and the runnables posted to libGDX). */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        GlSurfaceViewShadow.renderer.onDrawFrame(gl10);
    }

    /** Frames for the given time, about 60 a second, so that replies from other threads come in. */
    public void run(float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            frame();
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    static GL20 nullGl() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                ((IntBuffer) args[2]).put(0, args[1].equals(GL20.GL_ACTIVE_UNIFORMS) || args[1].equals(GL20.GL_ACTIVE_ATTRIBUTES) ? 0 : 1);
                return null;
            }
            if (name.equals("glGetIntegerv")) {
                ((IntBuffer) args[1]).put(0, 4096);
                return null;
            }
            if (name.equals("glGetUniformLocation") || name.equals("glGetAttribLocation")) return 1;
            if (name.startsWith("glCreate") || name.startsWith("glGen")) return ids++;
            if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
            if (name.equals("glGetString")) return args[0].equals(GL20.GL_VERSION) ? "OpenGL ES 2.0" : "";
            if (name.equals("glGetShaderInfoLog") || name.equals("glGetProgramInfoLog")) return "";
            Class<?> type = method.getReturnType();
            return type == int.class ? 0 : type == boolean.class ? false : null;
        });
    }
}
