/*
 * Holds a reactive-streams Subscription in a DisposableReference; when onDisposed is invoked with
 * it, the subscription is cancelled.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

import org.reactivestreams.Subscription;

public final class SubscriptionCanceller extends DisposableReference<Subscription> {

  private static final long serialVersionUID = -707001650852963139L;

  public SubscriptionCanceller(Subscription disposable) {
    super(disposable);
  }

  @Override
  public void onDisposed(@NonNull Subscription disposable) {
    disposable.cancel();
  }
}
