/*
 * Raw resource ids of the shader sources as static constants. Android hands a raw resource back as
 * a byte stream through openRawResource, so the source text has to be read from that stream before
 * it can be compiled.
 */
package resources;

// Resource holder: each field names the resource of the type its callers use.
public final class ShaderResources {
    /**
     * Private constructor and final class: only the static fields are used.
     */
    private ShaderResources() {
    }

    public static final int VERTEX_SHADER = blog.selmetec.android.R.raw.vertex_shader;
    public static final int BLUR_PASS_FRAGMENT_SHADER = blog.selmetec.android.R.raw.blur_pass_fragment_shader;
    public static final int BACKGROUND_VERTEX_SHADER = blog.selmetec.android.R.raw.background_vertex_shader;
    public static final int BACKGROUND_FRAGMENT_SHADER = blog.selmetec.android.R.raw.background_fragment_shader;
    public static final int FOREGROUND_FRAGMENT_SHADER = blog.selmetec.android.R.raw.foreground_fragment_shader;
    /**
     * Prefix and suffix are separate raw resources from the other fragment shaders.
     */
    public static final int FRAGMENT_SHADER_PREFIX = blog.selmetec.android.R.raw.fragment_shader_prefix;
    public static final int FRAGMENT_SHADER_SUFFIX = blog.selmetec.android.R.raw.fragment_shader_suffix;
}
