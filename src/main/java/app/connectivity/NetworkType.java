/*
 * Three connectivity states: mobile data, Wi-Fi, or no network at all.
 */
package app.connectivity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkType {
  MOBILE_DATA,
  WIFI,
  NO_NETWORK;

  /**
   * Kotlin's EnumEntries list built from the array that values() returns.
   */
  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
