/*
 * Exposes the app's custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package co.uk.cyvenor.snatch;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "co.uk.cyvenor.snatch.permission.C2D_MESSAGE";
    }
}
