/*
 * Checks a fixed set of runtime permissions for an activity and, on API 23 and up, asks for any
 * that are missing. check returns true only when every permission is already granted. Otherwise it
 * sends a request with code 12 and returns false, so the outcome arrives later in the activity's
 * onRequestPermissionsResult.
 */
package co.uk.cyvenor.snatch.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionChecker {

    private Activity mActivity;
    private String[] mPermissions;

    public PermissionChecker(Activity activity, String[] permissions) {
        mActivity = activity;
        mPermissions = permissions;
    }

    @TargetApi(23)
    public boolean check() {

        boolean permissionApproved = arePermissionsApproved();

        // Below API 23 no runtime request is possible, so the plain check result is returned.
        if (Build.VERSION.SDK_INT >= 23 && !permissionApproved) {
            // The reply comes to the activity's onRequestPermissionsResult with request code 12.
            ActivityCompat.requestPermissions(mActivity, mPermissions, 12);
            return false;
        } else {
            return permissionApproved;
        }

    }

    public boolean arePermissionsApproved() {

        boolean allPermsApproved = false;

        // Stops at the first permission not granted; an empty array returns true.
        for (String perm : mPermissions) {

            int permCheck = ActivityCompat.checkSelfPermission(mActivity, perm);
            if (permCheck != PackageManager.PERMISSION_GRANTED) {
                return allPermsApproved;
            }

        }
        allPermsApproved = true;
        return allPermsApproved;
    }
}
