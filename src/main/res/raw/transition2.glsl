// Wipe left: body between fragment_shader_prefix and fragment_shader_suffix.
vec4 transition(vec2 uv) {
    return uv.x > 1.0 - progress ? getToColor(uv) : getFromColor(uv);
}
