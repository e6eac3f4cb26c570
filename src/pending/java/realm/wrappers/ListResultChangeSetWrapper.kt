/*
 * Pairs a public FlowConvertibleList with a list change set, typed as FlowListAccessor and
 * ListChangeSetAccessor.
 */
package realm.wrappers

import flowlist.FlowConvertibleList
import realm.api.FlowListAccessor
import realm.api.ListChangeSetAccessor

class ListResultChangeSetWrapper(override val list: FlowConvertibleList, private val listChangeSet: ListChangeSetAccessor) :
        FlowListAccessor, ListChangeSetAccessor
