/*
 * Enum of four outcomes for a permission request, from granted to revoked by policy.
 */
package permissions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionResult2 {
  GRANTED,
  DENIED,
  DENIED_NOT_SHOWN,
  REVOKED_BY_POLICY;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
