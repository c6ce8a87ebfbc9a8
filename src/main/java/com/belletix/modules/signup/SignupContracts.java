/*
 * Declares the contracts that connect the signup screen's view, presenter, interactor and routing,
 * plus the Gender choice. The view reports user actions to the presenter: start, username input,
 * date set and done. The presenter asks the interactor for Observable or Single results that carry
 * the server's responses. The interactor-facing presenter methods receive a success flag or a
 * failure message for each field, and the view offers show methods for each field's status and a
 * progress bar. Routing leads on to the main game screen.
 */
package com.belletix.modules.signup;

import android.support.v7.app.AppCompatActivity;

import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;
import co.uk.cyvenor.snatch.model.api.ResponseUsernameAvailability;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.alnenex.moviper.iface.interactor.ViperRxInteractor;
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor;
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting;
import com.alnenex.moviper.iface.routing.ViperRxRouting;
import com.belletix.modules.signup.entity.UserData;
import com.belletix.services.SignupService;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.Date;

public interface SignupContracts {

    interface PresenterViewInterface extends MvpPresenter<ViewInterface> {
        /**
         * Supplies the signup service and two schedulers; the job scheduler and the UI scheduler
         * share a type and are told apart only by parameter order.
         */
        void passInjections(SignupService signupService, Scheduler jobScheduler,
                            Scheduler uiScheduler);

        void onStart();

        /**
         * Delivers every field of the form in one call, including the marketing opt-in flag.
         */
        void onDoneClicked(String username, String email, Date dob, Gender gender,
                           boolean gdprOptIn);

        void onUsernameInput(String username);

        void onDateSet(Date date);

    }

    interface ViewInterface extends MvpView{

        void updateView(UserData userData);

        void showUsernameAvailable();

        void showUsernameUnavaliable(String message);

        void showEmailUnavaliable(String message);

        void showDobAvailable();

        void showDobUnavailable(String message);

        void showGenderUnavailable(String message);

        void showProgressBar();

        void dismissProgressBar();

        void checkDobInput(boolean dobSet);
    }

    interface InteractorInterface extends ViperRxInteractor {

        void passInjectionsToInteractor(SignupService signupService);

        Observable<ResponseGenericSingleData<ResponseUsernameAvailability>> checkUsername(String username);

        /**
         * Each register method updates one user field and returns an Observable of the server's
         * status response.
         */
        Observable<ResponseGenericSingleData<ResponseStatus>> registerUsername(String username);

        Observable<ResponseGenericSingleData<ResponseStatus>> registerEmail(String email);

        Observable<ResponseGenericSingleData<ResponseStatus>> registerDob(String dob);

        Observable<ResponseGenericSingleData<ResponseStatus>> registerGender(Gender gender);

        /**
         * Unlike the field updates, the opt-in change returns a Single whose response carries no
         * data (Void).
         */
        Single<ResponseGenericSingleData<Void>> updateMarketingOptIn(boolean gdprOptIn);
    }

    interface PresenterInteractorInterface extends ViperPresenterForInteractor<InteractorInterface> {

        /**
         * Reports whether a name is free together with the name that was checked.
         */
        void didCheckUsername(boolean available, String userName);

        void didFailCheckUsername(String message);

        void didRegisterUsername(boolean success);

        void didFailRegisterUsername(String message);

        void didRegisterEmail(boolean success);

        void didFailRegisterEmail(String message);

        void didRegisterDob(boolean success);

        void didFailRegisterDob(String message);

        void didRegisterGender(boolean success);

        void didFailRegisterGender(String message);
    }

    interface PresenterRoutingInterface extends ViperRxRouting<AppCompatActivity> {

        void presentMainGameUi();
    }

    interface RoutingPresenterInterface extends ViperPresenterForRouting<PresenterRoutingInterface> {
    }

    /**
     * Each constant keeps a display name that toString returns, so FEMALE prints as Female;
     * UserData.setGender derives its stored letter from this string.
     */
    enum Gender {
        MALE("Male"), FEMALE("Female");

        private final String gender;

        Gender(final String gender) {
            this.gender = gender;
        }

        @Override
        public String toString() {
            return gender;
        }
    }
}
