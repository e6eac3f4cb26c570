// Slide left: body between fragment_shader_prefix and fragment_shader_suffix.
vec4 transition(vec2 uv) {
    vec2 shifted = uv + vec2(progress, 0.0);
    return shifted.x < 1.0 ? getFromColor(shifted) : getToColor(shifted - vec2(1.0, 0.0));
}
