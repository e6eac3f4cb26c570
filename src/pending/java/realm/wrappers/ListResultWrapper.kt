/*
 * Exposes a FlowConvertibleList as the list property of FlowListAccessor.
 */
package realm.wrappers

import flowlist.FlowConvertibleList
import realm.api.FlowListAccessor

class ListResultWrapper(override val list: FlowConvertibleList) : FlowListAccessor
