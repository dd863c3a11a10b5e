/*
 * Delivers each published event on the caller's thread to every subscribed listener, each wrapped
 * in a type filter.
 */
package at.mimetor.commons.events;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SynchronousEventBus implements EventBus {

	/**
	 * Copy-on-write lets listeners subscribe or cancel mid-publish without disturbing the running
	 * loop.
	 */
	private final Set<TypedEventListener<?>> listeners = new CopyOnWriteArraySet<>();

	@Override
	public <T> Subscription subscribe(Class<T> type, EventListener<? super T> listener) {
		TypedEventListener<?> eventListener = new TypedEventListener<T>(type, listener);
		listeners.add(eventListener);
		// Subscribing one listener twice yields two distinct wrappers, so it runs twice per event.
		return () -> listeners.remove(eventListener);
	}

	@Override
	public void publishEvent(Object event) {
		Objects.requireNonNull(event, "event");

		for (TypedEventListener<?> listener : listeners) {
			listener.onEvent(event);
		}
	}
}
