// Cross fade through black: body between fragment_shader_prefix and fragment_shader_suffix.
vec4 transition(vec2 uv) {
    float a = clamp(1.0 - progress * 2.0, 0.0, 1.0);
    float b = clamp(progress * 2.0 - 1.0, 0.0, 1.0);
    return getFromColor(uv) * a + getToColor(uv) * b;
}
