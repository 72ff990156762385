// Stand-in for WebRTC's shared EGL thread (a renderer's): it counts the renderers that hold it.
package org.webrtc;

public final class EglThread {
    public int renderers;

    // True once no renderer holds the thread.
    public static boolean canRelease(EglThread thread) {
        return thread.renderers == 0;
    }

    public interface ReleaseMonitor {
        boolean onRelease(EglThread eglThread);
    }
}
