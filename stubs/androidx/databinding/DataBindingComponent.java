// Stand-in for androidx.databinding:databinding-runtime (not served by any registry): the
// DataBindingComponent interface. The real one is generated per app and gets one getter per class
// that holds instance @BindingAdapter methods; the app's bindings call none, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
