uniform mat4 uMVPMatrix;
uniform mat4 uSTMatrix;
attribute vec4 aPosition;
attribute vec4 aTextureCoord;
varying vec2 vTextureCoord;
uniform vec2 uScaleFact;

void main() {
    gl_Position = uMVPMatrix * vec4(aPosition.xy * uScaleFact, aPosition.z, 1.0);
    vTextureCoord = (uSTMatrix * aTextureCoord).xy;
}
