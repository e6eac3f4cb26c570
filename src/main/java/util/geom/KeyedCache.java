/*
 * Keeps recently used Lottie compositions in one shared least-recently-used cache, reached through
 * getInstance. Null keys are ignored: get returns null for them and put stores nothing.
 */
package util.geom;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

/**
 * LRU Cache for LottieComposition instances with a cache size of 20.
 *
 */

public class KeyedCache {

  private static final KeyedCache INSTANCE = new KeyedCache();
  private final LruCache cache;

  KeyedCache() {
    // LruCache counts each entry as size one by default, so the cache holds at most twenty
    // compositions.
    cache = new LruCache(20);
  }

  public static KeyedCache getInstance() {
    return INSTANCE;
  }

  public LottieComposition get(@Nullable String cacheKey) {
    if (cacheKey == null) {
      return null;
    }
    return (LottieComposition) cache.get(cacheKey);
  }

  public void put(@Nullable String cacheKey, LottieComposition composition) {
    if (cacheKey == null) {
      return;
    }
    cache.put(cacheKey, composition);
  }
}
