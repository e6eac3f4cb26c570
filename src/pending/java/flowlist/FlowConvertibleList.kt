/*
 * A List of Any that also carries the Flowable2 and Sequenced markers and converts to a ListFlow.
 */
package flowlist

import flows.ListFlow
import markers.Flowable2
import markers.Sequenced

interface FlowConvertibleList : List<Any>, Flowable2, Sequenced {
    fun asFlow(list: List<Any>? = null): ListFlow
}
