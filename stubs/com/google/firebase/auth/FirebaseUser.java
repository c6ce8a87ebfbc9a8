// Stand-in for Firebase's FirebaseUser (not served here): a user signed in with a phone number. The
// ID token is "phone:" followed by the number; a user that has been signed out gets none.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String phoneNumber;

    FirebaseUser(FirebaseAuth auth, String phoneNumber) {
        this.auth = auth;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (auth.getCurrentUser() != this) {
            return Tasks.forException(new IllegalStateException("This user is no longer signed in"));
        }
        return Tasks.forResult(new GetTokenResult("phone:" + phoneNumber));
    }
}
