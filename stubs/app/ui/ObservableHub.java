package app.ui;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Client of a Play services API (sign-in and the like are services not to be had here: a plain
 * stand-in). Connecting binds the Play services package's service through the StorageService; when
 * Play services is missing the failure callback is told so.
 */
public abstract class ObservableHub<T extends IInterface> {

    /** Told when the connection starts and when it is suspended. */
    public interface Observer {
        void onStarted();

        void onFinished();
    }

    /** Told when connecting fails. */
    public interface ConnectionCallback {
        void onConnectionFailed(ConnectionResult result);
    }

    /** The service connection of this client. */
    public class ResultHandler implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = service;
            connecting = false;
            if (observer != null) {
                observer.onStarted();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
            if (observer != null) {
                observer.onFinished();
            }
        }
    }

    private final Context context;
    private final Handler handler;
    private final StorageService storageService;
    private final ApiAvailabilityHelper availability;
    private final int serviceId;
    private final Observer observer;
    private final ConnectionCallback failureCallback;
    private final String realClientName;
    private final ResultHandler connection = new ResultHandler();
    IBinder binder;
    boolean connecting;

    protected ObservableHub(Context context, Looper looper, StorageService storageService, ApiAvailabilityHelper availability,
            int serviceId, Observer observer, ConnectionCallback failureCallback, String realClientName) {
        this.context = context;
        this.handler = new Handler(looper);
        this.storageService = storageService;
        this.availability = availability;
        this.serviceId = serviceId;
        this.observer = observer;
        this.failureCallback = failureCallback;
        this.realClientName = realClientName;
    }

    public abstract Account getAccount();

    protected abstract Set<Scope> getScopes();

    /** Binds the Play services service of this API, or reports why it can't. */
    public void connect() {
        final int code = availability.getAvailabilityCode(context);
        if (code != 0) {
            report(new ConnectionResult(1, code, availability.getErrorPendingIntent(context, code, 0), null));
            return;
        }
        connecting = true;
        if (!storageService.subscribeWithTag("com.google.android.gms.signin.service.START", GoogleApiUtil.GMS_PACKAGE,
                connection, realClientName)) {
            connecting = false;
            report(new ConnectionResult(1, 8, null, null));
        }
    }

    private void report(final ConnectionResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (failureCallback != null) {
                    failureCallback.onConnectionFailed(result);
                }
            }
        });
    }

    public boolean isConnected() {
        return binder != null;
    }

    public boolean isConnecting() {
        return connecting;
    }
}
