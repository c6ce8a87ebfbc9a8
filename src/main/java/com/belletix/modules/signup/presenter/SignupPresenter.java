/*
 * Drives a signup screen: it prefills the form from the stored user, checks username availability
 * as the user types, validates the picked date of birth, and on Done sends username, email, date
 * of birth and gender to the interactor as four separate Rx requests. Each of these requests runs
 * on jobScheduler, retries at most once after a non-400 HTTP error, and reports back on
 * uiScheduler through a did... or didFail... callback. The four success flags are cleared on Done
 * and set by the success callbacks. Once all four are set, Helpshift is told and the marketing
 * opt-in is sent, and its success logs the sign-up event and routes to the main game UI.
 * passInjections must run before any request, since it supplies the schedulers and the service.
 */
package com.belletix.modules.signup.presenter;

import android.support.annotation.NonNull;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.controller.User;
import co.uk.cyvenor.snatch.model.api.ResponseError;
import co.uk.cyvenor.snatch.util.HelpshiftCampaigns;
import co.uk.cyvenor.snatch.util.Utils;

import com.alnenex.moviper.base.presenter.BaseRxPresenter;
import com.belletix.modules.signup.SignupContracts;
import com.belletix.modules.signup.entity.UserData;
import com.belletix.modules.signup.interactor.SignupInteractor;
import com.belletix.modules.signup.router.SignupRouter;
import com.belletix.services.SignupService;
import com.belletix.statistic.AnalyticsEvents;
import com.belletix.statistic.AnalyticsParameters;
import com.belletix.statistic.AnalyticsValues;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Presenter for the signup screen; it reaches view, interactor and router only through the base
 * class accessors, and each getView() call here sits behind isViewAttached().
 */
public class SignupPresenter
        extends BaseRxPresenter<SignupContracts.ViewInterface, SignupContracts.InteractorInterface, SignupContracts.PresenterRoutingInterface>
        implements SignupContracts.PresenterViewInterface, SignupContracts.PresenterInteractorInterface {

    /**
     * Window in milliseconds for throttleFirst on a username check: the first response passes and
     * any further item of that same chain within 3,000 ms is dropped. Each onUsernameInput call
     * builds its own chain, so the window does not span calls.
     */
    private static final int CHECK_USERNAME_DEBOUNCE_MS = 3_000;

    /**
     * Both schedulers are set only by passInjections and are null until then. RxJava's subscribeOn
     * and observeOn reject a null scheduler, so every request method needs passInjections first.
     */
    private Scheduler jobScheduler;
    private Scheduler uiScheduler;

    /**
     * Per-field success flags for the current Done attempt. onDoneClicked clears all four before
     * sending, each success callback sets its own, and checkRegistrationComplete acts only when
     * all are true, so the four requests may finish in any order.
     */
    private boolean successfulRegisterUserName = false;
    private boolean successfulRegisterEmail = false;
    private boolean successfulRegisterDob = false;
    private boolean successfulRegisterGender = false;

    /**
     * Copied from the Done click so that checkRegistrationComplete, which runs later from
     * whichever callback finishes last, can send the user's choice.
     */
    private boolean optedInForMarketing = false;

    /**
     * Supplies a fresh router; getRouting() is used for context strings in onDateSet and for
     * navigation after the marketing opt-in succeeds.
     */
    @Override @NonNull
    public SignupContracts.PresenterRoutingInterface createRouting() {
        return new SignupRouter();
    }

    /**
     * Supplies a fresh interactor; passInjections hands it the SignupService, and every network
     * call here goes through getInteractor().
     */
    @Override @NonNull
    public SignupContracts.InteractorInterface createInteractor() {
        return new SignupInteractor();
    }

    /**
     * Prefills the form from the application's user manager so the stored email and username
     * appear; nothing happens if no view is attached.
     */
    @Override
    public void onStart() {
        if (isViewAttached()) {
            UserData userData = new UserData();
            User usermgr = SnatchApplication.getInstance().getUser_2();
            userData.email = usermgr.getEmail();
            userData.username = usermgr.getUserName();
            getView().updateView(userData);
        }
    }

    /**
     * Called after each successful field registration. The call that finds all four flags true
     * goes on: e.g. if email, dob and gender finished first, the username callback is the one that
     * triggers it. It notifies Helpshift, then sends the stored marketing choice; navigation waits
     * on that request.
     */
    private void checkRegistrationComplete() {
        if (successfulRegisterGender && successfulRegisterDob &&
                successfulRegisterEmail && successfulRegisterUserName) {
            HelpshiftCampaigns.INSTANCE.onUserRegistered();
            registerOptedInForMarketing(optedInForMarketing);
        }
    }

    /**
     * Asks the interactor whether the typed name is free. On success, response.status is treated
     * as availability and passed with an empty message. On an HTTP error the body is parsed into a
     * ResponseError and its first username message is shown. A body that cannot be parsed gives
     * null. Any exception while reading, such as an absent or empty username list, falls back to
     * the generic check-failed string.
     */
    @Override
    public void onUsernameInput(String username) {
        addSubscription(getInteractor().checkUsername(username)
                .throttleFirst(CHECK_USERNAME_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(jobScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        response -> {
                            Timber.d("checkUsername: %s", response.toString());
                            didCheckUsername(response.status, "");
                        },
                        throwable -> {
                            if (throwable instanceof HttpException) {
                                try {
                                    HttpException httpEx = (HttpException) throwable;
                                    ResponseBody responseBody = httpEx.response().errorBody();
                                    ResponseError error = Utils.extractResponseError(responseBody);
                                    if (error != null) {
                                        didFailCheckUsername(
                                                error.error.info.username.get(0));
                                    }
                                    else {
                                        // Could not parse error into an object - revert to generic
                                        didFailCheckUsername(null);
                                    }

                                } catch (Exception ex) {
                                    // Revert to generic message
                                    Timber.e("Exception reading network response: %s", ex.getLocalizedMessage());
                                    didFailCheckUsername(
                                            SnatchApplication.getInstance().getString(R.string.sign_up_failed_check_username));
                                }
                            }
                            else {
                                // Unexpected error type - revert to generic message
                                didFailCheckUsername(
                                        SnatchApplication.getInstance().getString(R.string.sign_up_failed_check_username));
                            }
                        }
                )
        );
    }

    /**
     * Routes the check result to the view: true shows the available state, false shows the
     * unavailable state with the given message, which onUsernameInput passes as an empty string.
     */
    @Override
    public void didCheckUsername(boolean available, String message) {
        if (isViewAttached()) {
            if (available) {
                getView().showUsernameAvailable();
            }
            else {
                getView().showUsernameUnavaliable(message);
            }
        }
    }

    /**
     * Failures reuse the unavailable display; message may be null when the error body could not be
     * parsed into a ResponseError.
     */
    @Override
    public void didFailCheckUsername(String message) {
        if (isViewAttached()) {
            getView().showUsernameUnavaliable(message);
        }
    }

    /**
     * Sends the username as one of the four Done requests. throttleFirst(800 ms) lets the first
     * response through and drops any other within 800 ms of it. subscribeOn sits before retryWhen,
     * so after the retry timer fires, which waits on RxJava's computation scheduler, the
     * resubscribed request starts again on jobScheduler.
     */
    private void registerUserName(String username) {
        addSubscription(getInteractor().registerUsername(username)

                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribeOn(jobScheduler)
                .retryWhen(o -> {
                    // retryWhen pairs each upstream error with 1, then 2, from this range. Trace:
                    // the first error gets i=1; if it is an HTTP error other than 400, the chain
                    // resubscribes after Math.pow(4, 1) = 4 seconds. The second error gets i=2,
                    // fails the i < 2 test and is re-emitted, which ends the chain. A 400 or any
                    // non-HTTP error is re-emitted at once, so a validation rejection is never
                    // retried.
                    Observable<Integer> range = Observable.range(1, 2);
                    return Observable.merge(o.zipWith(range, (e, i) -> {
                        if ((i < 2) && (e instanceof HttpException)) {
                            HttpException ex = (HttpException) e;
                            if (ex.code() != 400) {
                                long delay = (long) Math.pow(4, i);
                                return Observable.timer(delay, TimeUnit.SECONDS);
                            }
                        }
                        return Observable.error(e);
                    }));
                })
                .observeOn(uiScheduler)
                .subscribe(
                        response -> {
                            // A response with status false fails with the generic message.
                            if (response.status) {
                                Timber.d("registerUsername: %s", response.toString());
                                // Success only sets a flag and leaves the progress bar showing;
                                // only the failure paths here dismiss it.
                                didRegisterUsername(response.status);
                            } else didFailRegisterUsername(SnatchApplication.getInstance().getString(R.string.sign_up_failed_register_username));
                        },
                        throwable -> {
                            if (throwable instanceof HttpException) {
                                try {
                                    HttpException httpEx = (HttpException) throwable;
                                    ResponseBody errorBody = httpEx.response().errorBody();
                                    ResponseError error = Utils.extractResponseError(errorBody);
                                    if (error != null) {
                                        // Uses the first server message for the username field. If
                                        // that list is missing or empty, the resulting exception
                                        // lands in the catch below and the generic text is shown.
                                        didFailRegisterUsername(
                                                error.error.info.username.get(0));
                                    }
                                    else {
                                        // Could not parse error into an object - revert to generic
                                        didFailRegisterUsername(null);
                                    }

                                } catch (Exception ex) {
                                    // Revert to generic message
                                    Timber.e("Exception reading network response: %s", ex.getLocalizedMessage());
                                    didFailRegisterUsername(
                                            SnatchApplication.getInstance().getString(R.string.sign_up_failed_register_username));
                                }
                            }
                            else {
                                // Unexpected error type - revert to generic message
                                didFailRegisterUsername(
                                        SnatchApplication.getInstance().getString(R.string.sign_up_failed_register_username));
                            }
                        }
                )
                );
    }

    /**
     * Sets the username flag regardless of the argument; here it is called only after
     * response.status was true.
     */
    @Override
    public void didRegisterUsername(boolean successful) {
        successfulRegisterUserName = true;
        checkRegistrationComplete();
    }

    /**
     * Hides the progress bar and shows the message against the username field. The other three
     * requests keep running and no flag is cleared here; a later Done click resets the flags and
     * resends all four fields.
     */
    @Override
    public void didFailRegisterUsername(String message) {

        if (isViewAttached()) {
            getView().dismissProgressBar();
            getView().showUsernameUnavaliable(message);

        }
    }

    /**
     * Same request, throttle and single-retry policy as registerUserName, applied to the email;
     * error details come from the email list of the parsed ResponseError.
     */
    private void registerEmail(String email) {
        addSubscription(getInteractor().registerEmail(email)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribeOn(jobScheduler)
                .retryWhen(o -> {
                    Observable<Integer> range = Observable.range(1, 2);
                    return Observable.merge(o.zipWith(range, (e, i) -> {
                        if ((i < 2) && (e instanceof HttpException)) {
                            HttpException ex = (HttpException) e;
                            if (ex.code() != 400) {
                                long delay = (long) Math.pow(4, i);
                                return Observable.timer(delay, TimeUnit.SECONDS);
                            }
                        }
                        return Observable.error(e);
                    }));
                })
                .observeOn(uiScheduler)
                .subscribe(
                        response -> {
                            if (response.status) {
                                Timber.d("registerEmail: %s", response.toString());
                                didRegisterEmail(response.status);
                            } else didFailRegisterEmail(SnatchApplication.getInstance().getString(R.string.sign_up_failed_register_email));
                        },
                        throwable -> {
                            if (throwable instanceof HttpException) {
                                try {
                                    HttpException httpEx = (HttpException) throwable;
                                    ResponseBody errorBody = httpEx.response().errorBody();
                                    ResponseError error = Utils.extractResponseError(errorBody);
                                    // A null parse result yields a null message; a missing or
                                    // empty email list throws into the catch and gives the generic
                                    // email string.
                                    didFailRegisterEmail(
                                            error != null ? error.error.info.email.get(0) : null);
                                } catch (Exception ex) {
                                    // Revert to generic message
                                    Timber.e("Exception reading network response: %s", ex.getLocalizedMessage());
                                    didFailRegisterEmail(
                                            SnatchApplication.getInstance().getString(R.string.sign_up_failed_register_email));
                                }
                            }
                            else {
                                // Unexpected error type - revert to generic message
                                didFailRegisterEmail(
                                        SnatchApplication.getInstance().getString(R.string.sign_up_failed_register_email));
                            }
                        }
                ));
    }

    @Override
    public void didRegisterEmail(boolean successful) {
        successfulRegisterEmail = true;
        checkRegistrationComplete();
    }

    /**
     * Mirrors didFailRegisterUsername for the email field, leaving successfulRegisterEmail as it
     * was.
     */
    @Override
    public void didFailRegisterEmail(String message) {
            if (isViewAttached()) {
                getView().dismissProgressBar();
                getView().showEmailUnavaliable(message);
            }
    }

    private void registerDob(Date dobDate) {
        // The service takes the date as text: for 5 March 1990 in the device time zone the
        // formatter yields "1990-03-05". SimpleDateFormat is not thread-safe, and this instance is
        // local to the call.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dob = dateFormat.format(dobDate);
        // Unlike username and email, this chain uses debounce; its callbacks are delivered on
        // uiScheduler.
        addSubscription(getInteractor().registerDob(dob)
                .debounce(800, TimeUnit.MILLISECONDS)
                .subscribeOn(jobScheduler)
                .retryWhen(o -> {
                    // Same schedule as registerUserName: one retry after 4 seconds for a non-400
                    // HTTP error, otherwise the error ends the chain.
                    Observable<Integer> range = Observable.range(1, 2);
                    return Observable.merge(o.zipWith(range, (e, i) -> {
                        if ((i < 2) && (e instanceof HttpException)) {
                            HttpException ex = (HttpException) e;
                            if (ex.code() != 400) {
                                long delay = (long) Math.pow(4, i);
                                return Observable.timer(delay, TimeUnit.SECONDS);
                            }
                        }
                        return Observable.error(e);
                    }));
                })
                .observeOn(uiScheduler)
                .subscribe(
                        response -> {
                            if (response.status) {
                                Timber.d("registerDob: %s", response.toString());
                                didRegisterDob(response.status);
                                // The birth year is pushed to Helpshift only after the server
                                // accepted the date. It runs after didRegisterDob, so it may
                                // follow a checkRegistrationComplete that has already started the
                                // opt-in.
                                HelpshiftCampaigns.INSTANCE.updateBirthYear(dobDate);
                            } else didFailRegisterDob(SnatchApplication.getInstance().getString(R.string.sign_up_failed_register_dob));
                        },
                        throwable -> {
                            if (throwable instanceof HttpException) {
                                try {
                                    HttpException httpEx = (HttpException) throwable;
                                    ResponseBody errorBody = httpEx.response().errorBody();
                                    ResponseError error = Utils.extractResponseError(errorBody);
                                    didFailRegisterDob(
                                            error != null ? error.error.info.dob.get(0) : null);
                                } catch (Exception ex) {
                                    // Revert to generic message
                                    Timber.e("Exception reading network response: %s", ex.getLocalizedMessage());
                                    didFailRegisterDob(
                                            SnatchApplication.getInstance().getString(R.string.sign_up_failed_register_dob));
                                }
                            }
                            else {
                                // Unexpected error type - revert to generic message
                                didFailRegisterDob(
                                        SnatchApplication.getInstance().getString(R.string.sign_up_failed_register_dob));
                            }
                        }

                        ));
    }

    /**
     * Besides setting its flag, marks the date field as accepted in the view, which the username
     * and email success paths do not do.
     */
    @Override
    public void didRegisterDob(boolean successful) {

        successfulRegisterDob = true;
        checkRegistrationComplete();
        if (isViewAttached()){
            getView().showDobAvailable();
        }
    }

    @Override
    public void didFailRegisterDob(String message) {
            if (isViewAttached()) {
                getView().dismissProgressBar();
                getView().showDobUnavailable(message);
            }
    }

    /**
     * Validates a picked date locally before any request. A future instant shows the future-date
     * error, a date before 1 January 1900 shows the past-date error, and any other date tells the
     * view the input is valid. The error strings need the router's context, so with no context
     * attached an invalid date produces no message.
     */
    @Override
    public void onDateSet(Date date) {
        if (isViewAttached()) {
            if (date.getTime() > System.currentTimeMillis()) {

                if (getRouting().isContextAttached()) {
                    getView().showDobUnavailable(getRouting().getRelatedContext().getString(R.string.sign_up_dob_invalid_future));
                }
            }
            else {
                // Built from the current time in the default time zone with year, month, day, hour
                // and minute overwritten. Seconds and milliseconds keep their current values, so
                // the cutoff lies within the first minute of 1 January 1900. E.g. 31 December 1899
                // is rejected and 2 January 1900 is accepted.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, 1900);
                c.set(Calendar.MONTH, Calendar.JANUARY);
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                if (date.getTime() < c.getTimeInMillis()){
                    //DOB before 1900
                    if (getRouting().isContextAttached()) {
                        getView().showDobUnavailable(getRouting().getRelatedContext().getString(R.string.sign_up_dob_invalid_past));
                    }
                }
                else {
                    getView().checkDobInput(true);
                }
            }

        }
    }

    /**
     * Must run before onUsernameInput or onDoneClicked. The service goes to the interactor, and
     * the schedulers stay here for subscribeOn and observeOn.
     */
    @Override
    public void passInjections(SignupService signupService, Scheduler jobScheduler, Scheduler uiScheduler) {
        getInteractor().passInjectionsToInteractor(signupService);
        this.jobScheduler = jobScheduler;
        this.uiScheduler = uiScheduler;
    }

    @Override
    public void onDoneClicked(String userName, String email, Date dOb, SignupContracts.Gender gender, boolean optedInForMarketing) {
        // The opt-in choice is stored even when no view is attached, but the requests are sent
        // only while a view is attached.
        this.optedInForMarketing = optedInForMarketing;
        if (isViewAttached()) {
            getView().showProgressBar();

            // Clearing the flags first means a repeated Done needs all four requests to succeed
            // again before registration counts as complete.
            successfulRegisterUserName = false;
            successfulRegisterEmail = false;
            successfulRegisterDob = false;
            successfulRegisterGender = false;

            // The four requests run in parallel; the order of these calls does not fix the order
            // in which their callbacks arrive.
            registerUserName(userName);
            registerEmail(email);
            registerDob(dOb);
            registerGender(gender);
        }
    }

    /**
     * Same debounce and retry policy as registerDob, applied to the gender. Callbacks are also
     * delivered on uiScheduler.
     */
    private void registerGender(SignupContracts.Gender gender) {
        addSubscription(getInteractor().registerGender(gender)
                .debounce(800, TimeUnit.MILLISECONDS)
                .subscribeOn(jobScheduler)
                .retryWhen(o -> {
                    Observable<Integer> range = Observable.range(1, 2);
                    return Observable.merge(o.zipWith(range, (e, i) -> {
                        if ((i < 2) && (e instanceof HttpException)) {
                            HttpException ex = (HttpException) e;
                            if (ex.code() != 400) {
                                long delay = (long) Math.pow(4, i);
                                return Observable.timer(delay, TimeUnit.SECONDS);
                            }
                        }
                        return Observable.error(e);
                    }));
                })
                .observeOn(uiScheduler)
                .subscribe(
                        response -> {
                            if (response.status) {
                                Timber.d("registerGender: %s", response.toString());
                                didRegisterGender(response.status);
                                // Sent only after the server accepts the gender: MALE maps to
                                // "male" and every other Gender value maps to "female".
                                HelpshiftCampaigns.INSTANCE.updatePrizePreference(gender == SignupContracts.Gender.MALE ? "male" : "female");
                            } else didFailRegisterGender("");
                        },
                        throwable -> {
                            if (throwable instanceof HttpException) {
                                try {
                                    HttpException httpEx = (HttpException) throwable;
                                    ResponseBody errorBody = httpEx.response().errorBody();
                                    ResponseError error = Utils.extractResponseError(errorBody);
                                    // Gender errors use the top-level error.message rather than a
                                    // per-field list; a null parse result gives a null message.
                                    didFailRegisterGender(
                                            error != null ? error.error.message : null);

                                } catch (Exception ex) {
                                    Timber.e(ex.getLocalizedMessage());
                                }
                            }
                            else {
                                // Non-HTTP failures report an empty message, as a false status
                                // does.
                                didFailRegisterGender("");
                            }
                        }));
    }

    /**
     * Last step of signup, run from checkRegistrationComplete, with no retry. Results come back on
     * the Android main thread rather than on the injected uiScheduler. On success it logs the
     * sign-up analytics event with the sign-up method parameter, marks the account as just created
     * on the login manager, then asks the router to show the main game UI.
     */
    private void registerOptedInForMarketing(boolean optedInForMarketing) {
        addSubscription(getInteractor().updateMarketingOptIn(optedInForMarketing)
                .subscribeOn(jobScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // With status false, as on error, the progress bar is dismissed and
                            // the user stays on this screen.
                            if (response.status) {

                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsParameters.INSTANCE.getSIGN_UP_METHOD(), AnalyticsValues.INSTANCE.getPHONE_NUMBER());
                                SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getSIGN_UP(), params);

                                // Set before presentMainGameUi is called.
                                SnatchApplication.getInstance().getLoginManager().setHasJustCreatedAccount(true);
                                getRouting().presentMainGameUi();
                            } else if (isViewAttached()) {
                                getView().dismissProgressBar();
                            }
                        },
                        throwable -> {
                            // A failure only logs the stack trace and hides the progress bar, so
                            // no error text is shown. A new Done click clears the flags and sends
                            // all four requests again.
                            throwable.printStackTrace();
                            if (isViewAttached()) {
                                getView().dismissProgressBar();
                            }
                        }
                ));
    }

    /**
     * Like the other success callbacks, sets its flag and lets checkRegistrationComplete decide
     * whether all four are done.
     */
    @Override
    public void didRegisterGender(boolean successful) {
        successfulRegisterGender = true;
        checkRegistrationComplete();

    }

    @Override
    public void didFailRegisterGender(String message) {
        // Unlike the other failure callbacks, this one also clears its own flag, then hides the
        // progress bar and shows the message on the gender field.
        successfulRegisterGender = false;
        if (isViewAttached()) {
            getView().dismissProgressBar();
            getView().showGenderUnavailable(message);
        }
    }

}
