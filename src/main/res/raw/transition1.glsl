// Fade: body between fragment_shader_prefix and fragment_shader_suffix.
vec4 transition(vec2 uv) {
    return mix(getFromColor(uv), getToColor(uv), progress);
}
