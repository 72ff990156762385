// Stand-in for the login SDK's analytics starter.
package analytics;

public final class AnalyticsStarter {
    public static final AnalyticsStarter INSTANCE = new AnalyticsStarter();
    public static boolean started;
}
