// Stand-in for android.arch.lifecycle.LifecycleRegistry (lifecycle 1.1.1, not served here): keeps an owner's state
// and walks each observer through the events between its state and the owner's.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {

    /**
     * A strong reference here; the library holds the owner weakly.
     */
    private final LifecycleOwner mOwner;
    private final Map<LifecycleObserver, State> mObservers = new LinkedHashMap<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                mState = State.CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                mState = State.STARTED;
                break;
            case ON_RESUME:
                mState = State.RESUMED;
                break;
            case ON_DESTROY:
                mState = State.DESTROYED;
                break;
            default:
                // ON_ANY just returns here; the library's registry throws
                // IllegalArgumentException.
                return;
        }
        List<LifecycleObserver> observers = new ArrayList<>(mObservers.keySet());
        for (LifecycleObserver observer : observers) {
            sync(observer);
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        mObservers.put(observer, mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    private void sync(LifecycleObserver observer) {
        State state = mObservers.get(observer);
        while (state != null && state != mState) {
            Event event;
            State next;
            if (state.compareTo(mState) < 0) {
                next = state == State.DESTROYED ? State.INITIALIZED : State.values()[state.ordinal() + 1];
                event = next == State.CREATED ? Event.ON_CREATE
                        : next == State.STARTED ? Event.ON_START : next == State.RESUMED ? Event.ON_RESUME : null;
            } else {
                next = state == State.CREATED ? State.DESTROYED : State.values()[state.ordinal() - 1];
                event = state == State.RESUMED ? Event.ON_PAUSE
                        : state == State.STARTED ? Event.ON_STOP : state == State.CREATED ? Event.ON_DESTROY : null;
            }
            mObservers.put(observer, next);
            // Only GenericLifecycleObserver gets events here; the library also dispatches to other
            // observers, such as annotated @OnLifecycleEvent methods.
            if (event != null && observer instanceof GenericLifecycleObserver) {
                ((GenericLifecycleObserver) observer).onStateChanged(mOwner, event);
            }
            state = mObservers.get(observer);
        }
    }
}
