/*
 * Holds listeners in a copy-on-write set and hands each published event to every registered
 * listener in turn. subscribe wraps a listener with its type and returns a Subscription that
 * unregisters that wrapper.
 */
package at.mimetor.commons.events;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ThreadSafeEventBus implements EventBus {

private Set<EventListener> listenerSet = new CopyOnWriteArraySet<EventListener>();
	
	@Override
	public <T> Subscription subscribe(Class<T> type, EventListener<? super T> listener) {
		EventListener<T> eventListener = new TypedEventListener<T>(type, listener);
		registerEventListener(eventListener);
		// The lambda captures the wrapper instance, which callers never see.
		return () -> removeEventListener(eventListener);
	}

	public void registerEventListener(EventListener listener) {
		this.listenerSet.add(listener);
	}

	public void removeEventListener(EventListener listener) {
		this.listenerSet.remove(listener);
	}

	@Override
	public void publishEvent(Object event) {
		// Iteration runs over a snapshot, so listeners that register or unregister during delivery
		// don't disturb this loop.
		for (EventListener listener : listenerSet) {
			listener.onEvent(event);
		}

	}
}
