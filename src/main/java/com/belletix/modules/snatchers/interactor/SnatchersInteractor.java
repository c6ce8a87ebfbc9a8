/*
 * Loads nearby snatchers and pages of friends, emitting each as a Single of
 * SnatchersAndAvatarsHolder. Both follow the same two steps: fetch the users, then fetch avatars
 * for their ids, then emit users and avatars together. Nearby snatchers come from
 * SnatchersServices. Friends and friend-request acceptance go through the FriendRepository
 * singleton, where calls start requests and the results arrive on its subjects. passInjection must
 * run first, and the friends page flag is shared state that each received page overwrites.
 */
package com.belletix.modules.snatchers.interactor;

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseSnatchers;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;
import co.uk.cyvenor.snatch.util.satellite.SnatcherSatellite;

import com.alnenex.moviper.base.interactor.BaseRxInteractor;
import com.belletix.modules.snatchers.SnatchersContracts;
import com.belletix.modules.snatchers.entity.Snatcher;
import com.belletix.modules.snatchers.entity.SnatchersAndAvatarsHolder;
import com.belletix.services.SnatchersServices;
import com.belletix.services.friends.FriendRepository;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class SnatchersInteractor
        extends BaseRxInteractor
        implements SnatchersContracts.InteractorInterface {

    /**
     * These scheduler and service fields are set only by passInjection.
     */
    private Scheduler jobScheduler;
    private Scheduler uiScheduler;

    private SnatchersServices snatchersServices;

    /**
     * Starts true so the first page counts as available before any response; each friends page
     * then overwrites it with its has_next.
     */
    private boolean hasNextAvailableFriendsPage = true;

    @Override
    public void passInjection(SnatchersServices snatchersServices, Scheduler jobScheduler, Scheduler uiScheduler) {
        this.snatchersServices = snatchersServices;
        this.jobScheduler = jobScheduler;
        this.uiScheduler = uiScheduler;
    }

    @Override
    public Single<SnatchersAndAvatarsHolder> getNearbySnatchers() {
        return getSnatchers();
    }

    private Single<SnatchersAndAvatarsHolder> getSnatchers() {
        // Nothing is requested until subscription, and each subscription sends new requests. The
        // inner subscriptions are not tied to the emitter, so disposing the Single does not cancel
        // them; the isDisposed checks only drop late results.
        return Single.create(subscriber -> {
            snatchersServices.getSnatchers()
                    .subscribeOn(this.jobScheduler)
                    .observeOn(this.uiScheduler)
                    .subscribe(snatchersResponse -> {
                        // A null body is reported to the subscriber as an error.
                        if (snatchersResponse.body() != null) {

                            List<Snatcher> snatchers = convertResponseToSnatchers(snatchersResponse.body());

                            // An empty list skips the avatar call and emits a holder whose avatar
                            // map will be empty.
                            if (snatchers.isEmpty()) {
                                if (!subscriber.isDisposed()) {
                                    subscriber.onSuccess(new SnatchersAndAvatarsHolder(snatchers, new ArrayList<>()));
                                }
                            } else {
                                // Avatars are requested for the ids in the same order as the
                                // snatcher list.
                                snatchersServices.getAvatars(getListOfSnatcherIds(snatchers))
                                        .subscribeOn(this.jobScheduler)
                                        .observeOn(this.uiScheduler)
                                        .subscribe(avatarResponse -> {
                                            // A null avatar payload is likewise reported as an
                                            // error.
                                            if (avatarResponse.data != null) {
                                                SnatchersAndAvatarsHolder dataHolder = new SnatchersAndAvatarsHolder(snatchers, avatarResponse.data);
                                                if (!subscriber.isDisposed()) {
                                                    subscriber.onSuccess(dataHolder);
                                                }
                                            } else if (!subscriber.isDisposed()) {
                                                subscriber.onError(new IllegalStateException("Empty avatars response"));
                                            }
                                        }, throwable -> {
                                            throwable.printStackTrace();
                                            if (!subscriber.isDisposed()) {
                                                subscriber.onError(throwable);
                                            }
                                        });
                            }
                        } else if (!subscriber.isDisposed()) {
                            subscriber.onError(new IllegalStateException("Empty snatchers response"));
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        if (!subscriber.isDisposed()) {
                            subscriber.onError(throwable);
                        }
                    });
        });
    }

    @Override
    public Single<SnatchersAndAvatarsHolder> getFriends(int page) {
        return getPaginatedFriends(page);
    }

    private Single<SnatchersAndAvatarsHolder> getPaginatedFriends(int page) {
        // The page request is sent when getFriends is called, before anyone subscribes; the Single
        // below only listens on the repository's subject for the response.
        FriendRepository.INSTANCE.getPaginatedFriends(page);
        return Single.create(subscriber -> {
            CompositeDisposable disposables = new CompositeDisposable();
            // Binding the CompositeDisposable to the emitter means disposing the Single also ends
            // both subject subscriptions added below.
            subscriber.setDisposable(disposables);
            disposables.add(FriendRepository.INSTANCE.getPaginatedFriendSubject()
                    .subscribeOn(this.jobScheduler)
                    .observeOn(this.uiScheduler)
                    .map(response -> {
                        // Records has_next before conversion, so hasAvailableFriendsPage follows
                        // the latest page received, e.g. false after a last page with has_next
                        // false.
                        hasNextAvailableFriendsPage = response.pagination.has_next;
                        return convertResponseToSnatchers(response);
                    })
                    .subscribe(snatchers -> {
                        if (snatchers != null) {
                            List<Snatcher> snatchersList = new ArrayList<>();
                            snatchersList.addAll(snatchers);

                            // No friends on this page: emit at once without an avatar request.
                            if (snatchersList.isEmpty()) {
                                subscriber.onSuccess(new SnatchersAndAvatarsHolder(snatchersList, new ArrayList<>()));
                            } else {
                                // The avatar subject is subscribed before the request at the end
                                // of this branch, so that the response is not missed. It
                                // subscribes on Schedulers.io rather than the injected job
                                // scheduler.
                                disposables.add(FriendRepository.INSTANCE.getFriendAvatarSubject()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(this.uiScheduler)
                                        .subscribe(avatarResponse -> {
                                            if (avatarResponse.data != null) {
                                                SnatchersAndAvatarsHolder dataHolder = new SnatchersAndAvatarsHolder(snatchersList, avatarResponse.data);
                                                if (!subscriber.isDisposed()) {
                                                    subscriber.onSuccess(dataHolder);
                                                }
                                            }
                                        }, throwable -> {
                                            throwable.printStackTrace();
                                            if (!subscriber.isDisposed()) {
                                                subscriber.onError(throwable);
                                            }
                                        }));
                                // Starts the avatar request only after the listener above is in
                                // place.
                                FriendRepository.INSTANCE.getFriendAvatars(getListOfSnatcherIds(snatchersList));
                            }
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        if (!subscriber.isDisposed()) {
                            subscriber.onError(throwable);
                        }
                    }));
        });
    }

    @Override
    public Boolean hasAvailableFriendsPage() {
        return hasNextAvailableFriendsPage;
    }

    private List<Snatcher> convertResponseToSnatchers(ResponseGenericArrayData<ResponseSnatchers> responseSnatchers) {
        List<Snatcher> snatchers = new ArrayList<>();

        // Maps each response entry through SnatcherSatellite in order, e.g. three entries give
        // three Snatchers in the same order; data must be non-null.
        for (int i = 0; i < responseSnatchers.data.size(); i++) {
            snatchers.add(SnatcherSatellite.responseToSnatcher(responseSnatchers.data.get(i)));
        }
        return snatchers;
    }

    private List<Long> getListOfSnatcherIds(List<Snatcher> snatchers) {
        // Pre-sized to the list, with ids in the same order as the snatchers.
        List<Long> ids = new ArrayList<>(snatchers.size());

        for (Snatcher s : snatchers) {
            ids.add(s.getId());
        }

        return ids;
    }

    @Override
    public void acceptFriendRequest(long id) {
        // Starts the request and returns no result; callers read the outcome from
        // getFriendAcceptSubject, subscribing beforehand.
        FriendRepository.INSTANCE.acceptFriendRequest(id);
    }

    @Override
    public PublishSubject<ResponseGenericSingleData<ResponseStatus>> getFriendAcceptSubject() {
        return FriendRepository.INSTANCE.getAcceptFriendSubject();
    }
}
