// Wipe down: body between fragment_shader_prefix and fragment_shader_suffix.
vec4 transition(vec2 uv) {
    return uv.y > 1.0 - progress ? getToColor(uv) : getFromColor(uv);
}
