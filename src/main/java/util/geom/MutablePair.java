package util.geom;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

public class MutablePair{
  @Nullable
  Object first;
  @Nullable
  Object second;

  private static boolean objectsEqual(@Nullable Object a, @Nullable Object b) {
    return a == b || (a != null && a.equals(b));
  }

  public void set(Object first, Object second) {
    // Both fields are replaced together, and null is accepted for either.
    this.first = first;
    this.second = second;
  }

  /**
   * Checks the two objects for equality by delegating to {@link Object#equals(Object)}.
   */
  @Override
  public boolean equals(@Nullable Object o) {
    // Only androidx Pair instances can compare equal; another MutablePair never does.
    if (!(o instanceof Pair)) {
      return false;
    }
    Pair<?, ?> p = (androidx.core.util.Pair<?, ?>) o;
    return objectsEqual(p.first, first) && objectsEqual(p.second, second);
  }

  /**
   * Compute a hash code using the hash codes of the underlying objects
   */
  @Override
  public int hashCode() {
    // XOR makes swapped members, (a, b) and (b, a), hash the same; null counts as 0.
    return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode());
  }

  @Override
  public String toString() {
    return "Pair{" + first + " " + second + "}";
  }

}
