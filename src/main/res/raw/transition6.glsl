// Circle open: body between fragment_shader_prefix and fragment_shader_suffix.
vec4 transition(vec2 uv) {
    return distance(uv, vec2(0.5)) < progress * 0.75 ? getToColor(uv) : getFromColor(uv);
}
