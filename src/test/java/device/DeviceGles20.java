package device;

import android.opengl.GLES20;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/** Device-level stand-in for OpenGL ES (host has no GPU): Robolectric's GLES20 shadow, drawing nothing; shaders compile with empty logs. */
@Implements(GLES20.class)
public class DeviceGles20 extends ShadowGLES20 {

    @Implementation
    protected static String glGetProgramInfoLog(int program) {
        return "";
    }

    @Implementation
    protected static String glGetShaderInfoLog(int shader) {
        return "";
    }
}
