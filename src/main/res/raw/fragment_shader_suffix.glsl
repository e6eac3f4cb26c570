
void main() {
    gl_FragColor = transition(vTextureCoord);
}
