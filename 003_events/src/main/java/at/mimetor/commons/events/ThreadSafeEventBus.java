package at.mimetor.commons.events;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ThreadSafeEventBus implements EventBus {

/**
 * A listener registered twice is stored once.
 */
private Set<EventListener> listenerSet = new CopyOnWriteArraySet<EventListener>();
	
	@Override
	public void registerEventListener(EventListener listener) {
		this.listenerSet.add(listener);
	}

	@Override
	public void removeEventListener(EventListener listener) {
		this.listenerSet.remove(listener);
	}

	@Override
	public void publishEvent(Object event) {
		// Iterates a snapshot, so listeners added or removed while publishing count only from the
		// next event.
		for (EventListener listener : listenerSet) {
			listener.onEvent(event);
		}

	}
}
