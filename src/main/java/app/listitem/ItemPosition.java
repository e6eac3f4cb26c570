/*
 * Enum of four positions an item can take within a list, from single to last.
 */
package app.listitem;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The entries field is built from values(), so it lists the four constants in declaration order.
 */
public enum ItemPosition {
  SINGLE_ITEM,
  FIRST_ITEM,
  MIDDLE_ITEM,
  LAST_ITEM;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
