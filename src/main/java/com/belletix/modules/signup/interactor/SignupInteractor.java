/*
 * Sends the signup form to the server one field at a time through the injected SignupService. Each
 * register method builds a new UserData with only one field set and passes it to putEditUser,
 * returning the service's Observable unchanged. Checking a username and updating the marketing
 * opt-in call their own service methods. passInjectionsToInteractor has to run first, because the
 * service field starts as null.
 */
package com.belletix.modules.signup.interactor;

import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;
import co.uk.cyvenor.snatch.model.api.ResponseUsernameAvailability;

import com.alnenex.moviper.base.interactor.BaseRxInteractor;
import com.belletix.modules.signup.SignupContracts;
import com.belletix.modules.signup.entity.UserData;
import com.belletix.services.SignupService;
import com.belletix.services.user.model.MarketingOptinDto;

import io.reactivex.Observable;
import io.reactivex.Single;

public class SignupInteractor extends BaseRxInteractor implements SignupContracts.InteractorInterface {

    private SignupService signupService;

    @Override
    public void passInjectionsToInteractor(SignupService signupService) {
        this.signupService = signupService;
    }

    @Override
    public Observable<ResponseGenericSingleData<ResponseUsernameAvailability>>
        checkUsername(String username) {
        // A null username yields an Observable that completes at once with no value, so no request
        // is sent.
        return username == null ? Observable.empty() : signupService.getUsernameAvailability(username);
    }

    @Override
    public Observable<ResponseGenericSingleData<ResponseStatus>>
        registerUsername(String username) {

        // A new UserData starts with zero in its numeric fields and null in its strings; only
        // username is set, so the other fields go out empty.
        UserData user = new UserData();
        user.username = username;

        return signupService.putEditUser(user);
    }

    @Override
    public Observable<ResponseGenericSingleData<ResponseStatus>>
        registerEmail(String email) {

        UserData user = new UserData();
        user.email = email;

        return signupService.putEditUser(user);
    }

    @Override
    public Observable<ResponseGenericSingleData<ResponseStatus>>
        registerDob(String dob) {

        UserData user = new UserData();
        user.dob = dob;

        return signupService.putEditUser(user);
    }

    @Override
    public Observable<ResponseGenericSingleData<ResponseStatus>>
        registerGender(SignupContracts.Gender gender) {

        UserData user = new UserData();
        // setGender stores the lower-case first letter of the display name, so MALE becomes m.
        user.setGender(gender);

        return signupService.putEditUser(user);
    }

    @Override
    public Single<ResponseGenericSingleData<Void>> updateMarketingOptIn(boolean gdprOptIn) {
        // The opt-in flag travels in its own MarketingOptinDto rather than in a UserData.
        return signupService.updateMarketingOptIn(new MarketingOptinDto(gdprOptIn));
    }
}
