precision mediump float;
uniform sampler2D sTexture;
uniform vec3 iResolution;
varying vec2 vTextureCoord;

void main() {
    vec2 texel = 1.0 / iResolution.xy;
    vec4 sum = vec4(0.0);
    for (int x = -4; x <= 4; x++) {
        for (int y = -4; y <= 4; y++) {
            sum += texture2D(sTexture, vTextureCoord + vec2(float(x), float(y)) * texel * 2.0);
        }
    }
    gl_FragColor = sum / 81.0;
}
