/*
 * Declares a bus where listeners subscribe per event type and cancel via the returned handle.
 */
package at.mimetor.commons.events;

public interface EventBus {

	<T> Subscription subscribe(Class<T> type, EventListener<? super T> listener);

	void publishEvent(Object event);

	interface Subscription {

		void cancel();
	}
}
