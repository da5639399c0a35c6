package androidx.databinding;

/**
 * Written by hand where a Gradle build would generate it: this app has no binding adapters, so
 * the component is empty.
 */
public interface DataBindingComponent {
}
