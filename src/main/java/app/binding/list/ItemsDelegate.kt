package app.binding.list

import kotlin.reflect.KProperty

/** Exposes an adapter's current list as a property; assigning submits a new list. */
public class ItemsDelegate {
    /**
     * Returns the differ's current list, so a list just assigned is not visible until its diff
     * completes.
     */
    public operator fun getValue(thisRef: ItemListAdapter, property: KProperty<*>): MutableList<Any> =
        thisRef.currentList

    /**
     * Assignment hands the list to submitList, which diffs it asynchronously instead of replacing
     * items at once.
     */
    public operator fun setValue(
        thisRef: ItemListAdapter,
        property: KProperty<*>,
        value: MutableList<Any>,
    ): Unit = thisRef.submitList(value)
}
