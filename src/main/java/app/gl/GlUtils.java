/*
 * Helpers for OpenGL ES 2.0 that load shader text from raw resources, compile and link it into a
 * program, pack float arrays for GL, and check GL errors. createProgram calls loadShader once per
 * stage. checkGlError runs after each create or attach call and throws a RuntimeException on any
 * GL error. Compile and link failures are logged and reported as 0 instead. GLES20 calls need a
 * current GL context on the calling thread.
 */
package app.gl;

import logging.Logger;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.io.Closeable;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import kotlin.io.CloseableKt;

public abstract class GlUtils {
    /**
     * A shared 4x4 identity matrix, filled once by the static block; writing into it changes it
     * for every reader.
     */
    public static final float[] identityMatrix = new float[16];

    static {
        Matrix.setIdentityM(identityMatrix, 0);
    }

    /**
     * Reads one pending GL error code; a code of 1282 gives a message such as "glLinkProgram:
     * glError 0x502", which is logged and then thrown.
     */
    public static void checkGlError(String op) {
        int error;
        if ((error = GLES20.glGetError()) != 0) {
            StringBuilder message = (new StringBuilder()).append(op);
            StringBuilder suffix = (new StringBuilder()).append(": glError 0x");
            String msg = message.append(suffix.append(Integer.toHexString(error)).toString()).toString();
            Logger.error(msg);
            throw new RuntimeException(msg);
        }
    }

    /**
     * A negative location means the named attribute or uniform was not found in the linked
     * program.
     */
    public static void checkLocation(int location, String label) {
        if (location < 0)
            throw new RuntimeException("Unable to locate '" + label + "' in program");
    }

    /**
     * Allocates 4 bytes per float, so 3 values take 12 bytes, in native byte order for GL. The
     * position is reset to 0 because put advances it past the data.
     */
    public static FloatBuffer toFloatBuffer(float[] values) {
        ByteBuffer result = ByteBuffer.allocateDirect(values.length * 4);
        result.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = result.asFloatBuffer();
        floatBuffer.put(values);
        ((Buffer) floatBuffer).position(0);
        return floatBuffer;
    }

    /**
     * Returns a linked program id, or 0 on failure. When the fragment shader fails, the already
     * compiled vertex shader is deleted. On success both shaders stay attached and the caller owns
     * the program.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader;
        if ((vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)) == 0)
            return 0;
        else {
            int fragmentShader;
            if ((fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)) == 0) {
                GLES20.glDeleteShader(vertexShader);
                return 0;
            } else {
                int program = GLES20.glCreateProgram();
                checkGlError("glCreateProgram");
                if (program == 0)
                    Logger.error("Could not create program");

                GLES20.glAttachShader(program, vertexShader);
                checkGlError("glAttachShader");
                GLES20.glAttachShader(program, fragmentShader);
                checkGlError("glAttachShader");
                GLES20.glLinkProgram(program);
                int[] linkStatus = new int[1];
                GLES20.glGetProgramiv(program, 35714, linkStatus, 0);
                // Any status other than 1 is treated as a failed link: the info log is written,
                // and the program and both shaders are deleted.
                if (linkStatus[0] != 1) {
                    Logger.error("Could not link program: ");
                    int gl = program;
                    String infoLog = GLES20.glGetProgramInfoLog(program);
                    Logger.error(infoLog);
                    GLES20.glDeleteProgram(gl);
                    GLES20.glDeleteShader(vertexShader);
                    GLES20.glDeleteShader(fragmentShader);
                    program = 0;
                }

                return program;
            }
        }
    }

    /**
     * Returns the compiled shader id, or 0 after logging the compile log and deleting the shader.
     */
    public static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        checkGlError("glCreateShader type=" + shaderType);

        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Logger.error("Could not compile shader " + shaderType + ':');
            StringBuilder message = (new StringBuilder()).append(" ");
            String infoLog = GLES20.glGetShaderInfoLog(shader);
            Logger.error(message.append(infoLog).toString());
            GLES20.glDeleteShader(shader);
            shader = 0;
        }

        return shader;
    }

    /**
     * Sizes the buffer by available() and fills it with one read call, then decodes it with the
     * platform default charset. closeFinally closes the stream even on failure. Any Throwable is
     * logged and yields null.
     */
    public static String readRawResource(int resId, Context context) {

        try {
            InputStream inputStream = context.getResources().openRawResource(resId);
            Closeable closeable = inputStream;
            Throwable cause = null;

            String text;
            try {
                InputStream inputStream2 = inputStream;
                byte[] arr = new byte[inputStream2.available()];
                inputStream2.read(arr);
                text = new String(arr);
            } catch (Throwable e) {
                cause = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(closeable, cause);
            }
            return text;
        } catch (Throwable throwable) {
            Logger.exception(throwable);
            return null;
        }
    }

}
