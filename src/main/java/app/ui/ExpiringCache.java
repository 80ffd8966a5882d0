/*
 * Stores a timeout and size limit for a map of string keys to long values. The default constructor
 * uses 60000 ms and 10; the other constructor takes the timeout and uses 1024.
 */
package app.ui;

public final class ExpiringCache {
   private final long timeoutMillis;
   private final int maxSize;
   private final CacheMap<String, Long> entries;

   public ExpiringCache() {
      this.timeoutMillis = 60000L;
      this.maxSize = 10;
      this.entries = new CacheMap<>(10);
   }

   public ExpiringCache(long timeoutMillis) {
      this.timeoutMillis = timeoutMillis;
      this.maxSize = 1024;
      this.entries = new CacheMap<>();
   }
}
