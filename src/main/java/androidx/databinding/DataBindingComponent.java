package androidx.databinding;

/**
 * Stands in for the interface the data-binding compiler generates. The bindings call their
 * adapters statically, so it declares no getters.
 */
public interface DataBindingComponent {
}
