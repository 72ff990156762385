// Stand-in for the Flutter engine's activity binding interface.
package activityaware;

/**
 * Empty here, unlike Flutter's ActivityPluginBinding, which offers getActivity and getLifecycle.
 */
public interface ActivityBinding {
}
