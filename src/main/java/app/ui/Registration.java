package app.ui;

/**
 * A call queued on a client: R is the result it delivers, A the client it runs on.
 * ListenerRegistry keeps the ones still pending.
 */
public abstract class Registration<R, A extends Api.Client> {
}
