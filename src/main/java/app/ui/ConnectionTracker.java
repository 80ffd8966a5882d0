/*
 * Lazily created singleton that reads comma-separated exclusion lists and one expiration value
 * from TrackerFlags, the expiration feeding two ExpiringCache instances. It also has a static
 * bindService wrapper that refuses stopped packages and a connectionKey helper that builds a
 * per-process id for a connection. The constructor consults resolveState, whose result is cached
 * in the static cachedState.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ConnectionTracker
  {
    private static final Object lock = new Object();
    private static ConnectionTracker instance;
    
    private ExpiringCache bindTimeout;
    private ExpiringCache unbindTimeout;
    private static Integer cachedState;
    private final List<String> excludedServices;
    private final List<String> excludedProcesses;
    private final List<String> excludedPackages;
    private final List<String> excludedComponents;
    
    public static boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags)
    {
    final ComponentName component = intent.getComponent();
    // A null component, as with an implicit intent, skips the stopped check and goes straight to
    // Context.bindService.
    boolean stopped = component == null ? false:ConnectionInfo.isPackageStopped(context, component.getPackageName());


              if (stopped)
            {
              Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
              return false;
            }
            boolean bound = context.bindService(intent, connection, flags);

            if (bound)
            {
              android.os.Process.myPid();
            }
            return bound;
    }
    
    private ConnectionTracker()
    {
        // resolveState as written stores and returns DISABLED, so construction ends here with four
        // empty immutable lists and both caches left null.
        if (resolveState() == TrackingState.DISABLED)
          {
            excludedServices = Collections.emptyList();
            excludedProcesses = Collections.emptyList();
            excludedPackages = Collections.emptyList();
            excludedComponents = Collections.emptyList();
            return;
          }
        String servicesFlag = (String)TrackerFlags.Config.EXCLUDED_SERVICES.get();
        // A flag of "a,b" gives [a, b]; Arrays.asList is fixed size, so these lists cannot grow.
        excludedServices = (servicesFlag == null ? Collections.emptyList() : Arrays.asList(servicesFlag.split(",")));
        
        String processesFlag = (String)TrackerFlags.Config.EXCLUDED_PROCESSES.get();
        excludedProcesses = (processesFlag == null ? Collections.emptyList() : Arrays.asList(processesFlag.split(",")));
        
        String packagesFlag = (String)TrackerFlags.Config.EXCLUDED_PACKAGES.get();
        excludedPackages = (packagesFlag == null ? Collections.emptyList() : Arrays.asList(packagesFlag.split(",")));
        
        String componentsFlag = (String)TrackerFlags.Config.EXCLUDED_COMPONENTS.get();
        excludedComponents = (componentsFlag == null ? Collections.emptyList() : Arrays.asList(componentsFlag.split(",")));
        // Both caches get the same EXPIRATION value, unboxed from a Long.
        bindTimeout = new ExpiringCache(((Long)TrackerFlags.Config.EXPIRATION.get()).longValue());
        unbindTimeout = new ExpiringCache(((Long)TrackerFlags.Config.EXPIRATION.get()).longValue());
      }
    
    public static String connectionKey(ServiceConnection obj)
    {
      // The pid goes in the upper 32 bits and the identity hash in the lower bits, so pid 1234 and
      // hash 42 give 5299989643306.
      long connectionId = (long) android.os.Process.myPid() << 32;
      long id = System.identityHashCode(obj);
      return String.valueOf(connectionId | id);
    }
    
    public static ConnectionTracker getInstance()
    {
      // All access goes through lock, so concurrent first calls build only one instance.
      synchronized (lock)
      {
        if (instance == null) {
          instance = new ConnectionTracker();
        }
       return instance;
      }
      
    }
    
    private static int resolveState()
    {
      // cachedState is static, so the state is resolved once per process.
      if (cachedState == null) {
        try
        {
          cachedState = TrackingState.DISABLED;
        }
        catch (SecurityException e)
        {
          cachedState = TrackingState.DISABLED;
        }
      }
      return cachedState.intValue();
    }
  }
