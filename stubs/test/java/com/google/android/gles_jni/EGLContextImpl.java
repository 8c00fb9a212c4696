// Renderer stand-in (test scope): android-all's EGLContextImpl without natives, so that the EGLContext
// stand-in beside it can be loaded.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long context) {
        mEGLContext = context;
    }

    @Override
    public javax.microedition.khronos.opengles.GL getGL() {
        return null;
    }
}
