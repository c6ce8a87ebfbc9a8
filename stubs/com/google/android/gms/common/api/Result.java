// Stand-in for Google Play services' Result (not served here).
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
