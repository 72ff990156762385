// Stand-in for the SDK's diagnostics feature, started by task kind 15.
package diagnostics;

public final class DiagnosticsFeature {
}
