package decoder;

import java.util.Collections;
import java.util.List;

import app.subtitle.i_2;
import y0.a_2;

/** A subtitle with a single event at time zero; its cues apply from then on. */
final class StaticSubtitle implements i_2 {

  private final List cues;

  public StaticSubtitle(List cues) {
    this.cues = cues;
  }

  @Override
  public int h() {
    return 1;
  }

  @Override
  public long e(int index) {
    a_2.a(index == 0);
    return 0;
  }

  /**
   * A negative time points at event 0, the only event. From time zero on, no later event exists.
   */
  @Override
  public int d(long timeUs) {
    // -1: there is no event after time zero
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public List f(long timeUs) {
    // Cues show from time zero onward. Earlier times get an empty list.
    return timeUs >= 0 ? cues : Collections.emptyList();
  }
}
