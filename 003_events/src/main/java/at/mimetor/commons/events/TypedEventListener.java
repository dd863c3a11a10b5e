/*
 * Wraps a listener so it only receives events that are instances of its subscribed type, casting
 * them before delegating.
 */
package at.mimetor.commons.events;

final class TypedEventListener<T> implements EventListener<T> {

	private final Class<T> eventType;
	private final EventListener<? super T> delegate;

	TypedEventListener(Class<T> eventType, EventListener<? super T> delegate) {
		this.eventType = eventType;
		this.delegate = delegate;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onEvent(Object event) {
		// Subtypes match too: an Integer event reaches a Number subscriber.
		if (eventType.isAssignableFrom(event.getClass())) {
			delegate.onEvent((T) event);
		}
	}
}
