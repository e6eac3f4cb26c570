package util.geom;

/**
 * Compares input text against expected text, accounting for a trailing carriage return.
 */
public class CrlfMatcher {
  private final String text;
  public final float height;
  public final float width;

  private static String LINE_TERMINATOR = "\r";

  public CrlfMatcher( String text, float position, float scale ) {
    this.text = text;
    // The position is stored as width and the scale as height.
    this.width = position;
    this.height = scale;
  }

  /**
   * Checks if the input string matches the expected text, ignoring case and a trailing carriage return.
   */
  public boolean matches( String input ) {
    if (text.equalsIgnoreCase(input)) { return true; }
    // Only the expected text's trailing CR is dropped, not the input's; "Ok\r" matches "ok".
    if (text.endsWith(LINE_TERMINATOR)) { // handle trailing carriage return
      final String stripped = text.substring(0, text.length() - 1);
      return stripped.equalsIgnoreCase(input);
    }
    return false;
  }

}
