// Stand-in for DataBindingComponent of androidx.databinding:databinding-runtime, which no Maven registry
// here serves. In a Gradle build the data-binding compiler generates it; this app declares no component
// getters, so it stays empty.
package androidx.databinding;

public interface DataBindingComponent {
}
