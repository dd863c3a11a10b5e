/*
 * Passes an event on to processEvent only when its runtime class matches eventClass, and ignores
 * all other events.
 */
package at.mimetor.commons.events;

import at.mimetor.commons.lang.Arguments;

import org.hamcrest.Matchers;

public abstract class GenericEventListener<T> implements EventListener {

	private final Class<T> eventClass;

	protected GenericEventListener(Class<T> eventClass) {
		super();
		this.eventClass = Arguments.require("eventClass", eventClass, Matchers.notNullValue());
	}

	@Override
	public void onEvent(Object event) {
		// isAssignableFrom also accepts subclasses, so a Number listener receives Integer events
		// too; the unchecked cast below relies on this check.
		if (this.eventClass.isAssignableFrom(event.getClass())) {
			processEvent((T) event);
		}
	}
	
	protected abstract void processEvent(T event);
}
