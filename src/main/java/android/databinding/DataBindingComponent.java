// Stands in for the interface data binding would generate for the app's binding adapters (there are none).
package android.databinding;

/**
 * Empty: the app declares no binding adapters.
 */
public interface DataBindingComponent {
}
