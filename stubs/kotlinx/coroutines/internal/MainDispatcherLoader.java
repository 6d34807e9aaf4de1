// Stand-in for kotlinx.coroutines' MainDispatcherLoader: dispatcher is the main-thread dispatcher.
package kotlinx.coroutines.internal;

import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatcherLoader {

    public static final MainCoroutineDispatcher dispatcher = new MainCoroutineDispatcher(false);
}
