/*
 * Callback that receives each event delivered to one subscription.
 */
package at.mimetor.commons.events;

public interface EventListener<T> {

	void onEvent(T event);
}
