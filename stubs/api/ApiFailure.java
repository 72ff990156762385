// Stand-in for Play services' ApiException: a failure carrying the call's status.
package api;

public final class ApiFailure extends Exception {
    public final Status status;

    /**
     * Takes a code and message; Play's ApiException takes a Status.
     */
    public ApiFailure(int code, String message) {
        super(message);
        status = new Status(code);
    }

    public static final class Status {
        public final int code;

        public Status(int code) {
            this.code = code;
        }
    }
}
