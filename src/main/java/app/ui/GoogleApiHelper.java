/*
 * Base type for a Google Play services helper. Its Builder gathers a client's settings: scopes,
 * two listener maps, connection and failure callbacks, a looper and an API version. The two
 * interfaces receive connection success, suspension and failure.
 */
package app.ui;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.WeakHashMap;

public abstract class GoogleApiHelper {
   static {
      Collections.newSetFromMap(new WeakHashMap<>());
   }

   public static final class Builder {
      public final HashSet requiredScopes = new HashSet<>();
      private final HashSet scopes = new HashSet<>();
      private final Context appContext;
      public final ListenerMap clientListeners = new ListenerMap();
      public final ListenerMap apiListeners = new ListenerMap();
      private int apiVersion = -1;
      /**
       * Defaults are an API version of -1 (none chosen), the shared availability helper and the
       * sign-in client factory.
       */
      private ApiAvailabilityHelper availabilityHelper = ApiAvailabilityHelper.getInstance();
      private ClientFactory clientBuilder = ClientFactory.SIGN_IN_CLIENT_BUILDER;
      private Looper looper;
      public String packageName;
      public String className;
      private final ArrayList<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
      private final ArrayList<ConnectionFailedListener> connectionFailedListeners = new ArrayList<>();

      /**
       * Takes the main looper, package name and runtime class name from the given context, so a
       * builder made from an Activity records that activity's class.
       */
      public Builder(Context context) {
         this.appContext = context;
         this.looper = context.getMainLooper();
         this.packageName = context.getPackageName();
         this.className = context.getClass().getName();
      }
   }

   public interface ConnectionFailedListener {
      void onConnectionFailed(ConnectionResult result);
   }

   public interface ConnectionCallbacks {
      void onConnected();

      void onConnectionSuspended();
   }
}
