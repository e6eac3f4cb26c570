// Zoom in: body between fragment_shader_prefix and fragment_shader_suffix.
vec4 transition(vec2 uv) {
    vec2 center = vec2(0.5);
    vec2 zoomed = center + (uv - center) * (1.0 - 0.5 * progress);
    return mix(getFromColor(zoomed), getToColor(uv), progress);
}
