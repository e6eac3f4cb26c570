package notification

/** Shows an in-app banner over the current activity (MainActivity shows push messages with it). */
interface InAppNotifier {
    fun show(subtitle: String?, title: String?, iconRes: Int?, backgroundColor: Int?, textColor: Int?)
}
