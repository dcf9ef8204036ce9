// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates in an app build (no processor runs here): written from this app's calls.
package androidx.databinding;

/** The app's binding-adapter component; this app defines no instance binding adapters. */
public interface DataBindingComponent {
}
