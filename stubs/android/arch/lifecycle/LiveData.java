// Stand-in for android.arch.lifecycle.LiveData (lifecycle 1.1.1, not served here): holds a value and hands each new
// value to the observers whose owner is at least started; an observer goes away when its owner is destroyed.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {

    private static final Object NOT_SET = new Object();

    private final Map<Observer<T>, ObserverWrapper> mObservers = new LinkedHashMap<>();
    private Object mData = NOT_SET;
    private int mVersion = -1;

    public void observe(LifecycleOwner owner, Observer<T> observer) {
        // A second observe of one observer with another owner is silently ignored here, where the
        // library throws IllegalArgumentException; nor is the main thread checked.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || mObservers.containsKey(observer)) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(owner, observer);
        mObservers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void removeObserver(Observer<T> observer) {
        ObserverWrapper wrapper = mObservers.remove(observer);
        if (wrapper != null) {
            wrapper.mOwner.getLifecycle().removeObserver(wrapper);
            wrapper.mActive = false;
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return mData == NOT_SET ? null : (T) mData;
    }

    protected void setValue(T value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        mVersion++;
        mData = value;
        for (ObserverWrapper wrapper : new ArrayList<>(mObservers.values())) {
            wrapper.considerNotify();
        }
    }

    protected void postValue(final T value) {
        // Each post becomes its own setValue here; the library keeps only the latest value posted
        // before the main thread runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    private class ObserverWrapper implements GenericLifecycleObserver {
        final LifecycleOwner mOwner;
        final Observer<T> mObserver;
        boolean mActive;
        int mLastVersion = -1;

        ObserverWrapper(LifecycleOwner owner, Observer<T> observer) {
            mOwner = owner;
            mObserver = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(mObserver);
                return;
            }
            mActive = mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
            considerNotify();
        }

        @SuppressWarnings("unchecked")
        void considerNotify() {
            if (mActive && mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                    && mLastVersion < mVersion) {
                mLastVersion = mVersion;
                mObserver.onChanged((T) mData);
            }
        }
    }
}
