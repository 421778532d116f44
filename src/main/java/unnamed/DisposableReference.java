/*
 * AtomicReference-backed Disposable whose non-null value means "not disposed". dispose swaps in
 * null atomically, so onDisposed runs at most once even when several threads dispose together.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a non-null value until disposed; dispose hands the value to onDisposed once.
 */
abstract class DisposableReference<T> extends AtomicReference<T> implements Disposable {

    DisposableReference(T value) {
        super(value);
        if (value == null) {
            throw new NullPointerException("value is null");
        }
    }

    public abstract void onDisposed(@NonNull T value);

    @Override
    public final void dispose() {
        // Only the caller that gets the value back runs onDisposed; later calls see null.
        T value = getAndSet(null);
        if (value != null) {
            onDisposed(value);
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
