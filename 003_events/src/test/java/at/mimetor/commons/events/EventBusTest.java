/*
 * Checks both EventBus implementations: subscriptions filtered by type that stop delivering once
 * cancelled, direct listener registration on the thread-safe bus, and a GenericEventListener that
 * ignores events outside its declared class. Delivered events collect in the received list in
 * delivery order.
 */
package at.mimetor.commons.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class EventBusTest {

	private final List<Object> received = new ArrayList<>();

	@Test
	void synchronousBusDeliversSubscribedTypesUntilCancelled() {
		EventBus bus = new SynchronousEventBus();
		// With the Number filter, 1 is delivered, the String is skipped and 2L arrives after
		// cancel, so only 1 is recorded.
		EventBus.Subscription subscription = bus.subscribe(Number.class, received::add);

		bus.publishEvent(1);
		bus.publishEvent("not a number");
		subscription.cancel();
		bus.publishEvent(2L);

		assertEquals(List.of(1), received);
		// A null event is rejected with NullPointerException rather than delivered or ignored.
		assertThrows(NullPointerException.class, () -> bus.publishEvent(null));
	}

	@Test
	void threadSafeBusDeliversToRegisteredListeners() {
		ThreadSafeEventBus bus = new ThreadSafeEventBus();
		// Kept in a variable because removal takes the same instance; a listener registered this
		// way receives events of every type.
		EventListener<Object> listener = received::add;
		bus.registerEventListener(listener);

		bus.publishEvent("a");
		bus.publishEvent(1);
		bus.removeEventListener(listener);
		bus.publishEvent("b");

		assertEquals(List.of("a", 1), received);
	}

	@Test
	void threadSafeBusSubscribesByType() {
		EventBus bus = new ThreadSafeEventBus();
		EventBus.Subscription subscription = bus.subscribe(String.class, received::add);

		bus.publishEvent("a");
		bus.publishEvent(1);
		subscription.cancel();
		bus.publishEvent("b");

		assertEquals(List.of("a"), received);
	}

	@Test
	void genericListenerGetsOnlyItsEventClass() {
		EventBus bus = new SynchronousEventBus();
		// The subscription accepts every Object, so the filtering to CharSequence below comes from
		// the listener itself.
		bus.subscribe(Object.class, new GenericEventListener<CharSequence>(CharSequence.class) {
			@Override
			protected void processEvent(CharSequence event) {
				received.add(event);
			}
		});

		bus.publishEvent("text");
		bus.publishEvent(1);

		assertEquals(List.of("text"), received);
		IllegalArgumentException ex = assertThrows(IllegalArgumentException.class,
				() -> new GenericEventListener<Object>(null) {
					@Override
					protected void processEvent(Object event) {
					}
				});
		// The message follows the format built by Arguments.require: argument name, the matcher's
		// expectation, then the mismatch.
		assertEquals("Argument eventClass: expected not null but was null", ex.getMessage());
	}
}
