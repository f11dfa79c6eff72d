/*
 * Wraps an error so it can be posted as a Runnable; running it passes the stored exception to the
 * owner's handleError, on whichever thread the poster runs it.
 */
package renterix.me.phone.backup;

/**
 * Hands an error that reached a controller's onError to its handleError, on the handler's thread.
 */
final class ExceptionNotifier implements Runnable {

    final AbstractController owner;
    final Exception error;

    ExceptionNotifier(AbstractController owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        owner.handleError(error);
    }
}
