// Renderer stand-in (test scope): replaces android-all's EGLContext, whose natives do not load outside a
// device. It hands out an EGL10 that reports one config and succeeds at everything.
package javax.microedition.khronos.egl;

public abstract class EGLContext {
    static final EGL10 EGL = (EGL10) java.lang.reflect.Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class[]{EGL10.class}, (proxy, method, args) -> {
        if (method.getName().equals("eglChooseConfig")) ((int[]) args[4])[0] = 1;
        Class<?> type = method.getReturnType();
        return type == boolean.class ? true : type == int.class ? 0 : null;
    });

    public static EGL getEGL() {
        return EGL;
    }

    public abstract javax.microedition.khronos.opengles.GL getGL();
}
