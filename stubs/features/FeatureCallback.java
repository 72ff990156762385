// Stand-in for the SDK's callback of a feature check.
package features;

public interface FeatureCallback {
    void onCompleted(boolean enabled);
}
