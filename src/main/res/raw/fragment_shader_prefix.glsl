#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform float progress;
uniform sampler2D uFromTexture;
uniform samplerExternalOES uToTexture;
varying vec2 vTextureCoord;

vec4 getFromColor(vec2 uv) {
    return texture2D(uFromTexture, uv);
}

vec4 getToColor(vec2 uv) {
    return texture2D(uToTexture, uv);
}
