/*
 * Checks KeyValueConfiguration over a Map or Properties. String values are parsed to int, long,
 * boolean or double on request; an absent key gives Optional.empty, or NoSuchElementException
 * naming the key for the required variants. It also checks that backedBy reads the live map while
 * backedByCopyOf takes a snapshot, and how withPrefix composes, reuses instances and falls back to
 * the empty configuration.
 */
package at.mimetor.commons.config.keyvalue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class MapConfigurationTest {

    @Test
    void mapConfigurationGivesTypedValues() {
        // Copied into a HashMap because Map.of is immutable and the test adds a key afterwards.
        Map<String, String> map = new HashMap<>(Map.of("port", "8080", "big", "10000000000",
                "debug", "true", "ratio", "0.5"));
        KeyValueConfiguration config = KeyValueConfiguration.backedBy(map);
        KeyValueConfiguration copy = KeyValueConfiguration.backedByCopyOf(map);
        // Added after both configurations exist: the view sees it, the copy does not.
        map.put("name", "db");

        assertEquals(Optional.of("db"), config.valueOf("name"));
        assertEquals(Optional.empty(), copy.valueOf("name"));
        assertEquals(8080, copy.requiredIntValueOf("port"));
        // 10000000000 is beyond int range, so it is read through the long getter.
        assertEquals(10000000000L, copy.requiredLongValueOf("big"));
        assertTrue(copy.requiredBooleanValueOf("debug"));
        assertEquals(0.5, copy.requiredDoubleValueOf("ratio"));
        assertEquals(Optional.of(0.5), copy.doubleValueOf("ratio"));
        assertEquals(Optional.empty(), copy.intValueOf("missing"));
    }

    @Test
    void propertiesConfigurationReadsProperties() {
        Properties properties = new Properties();
        properties.setProperty("timeout", "30");
        KeyValueConfiguration config = KeyValueConfiguration.backedBy(properties);

        assertEquals(Optional.of(30), config.intValueOf("timeout"));
        assertEquals("30", config.requiredValueOf("timeout"));
    }

    @Test
    void requiredValuesThrowWhenMissing() {
        KeyValueConfiguration config = KeyValueConfiguration.empty();

        NoSuchElementException ex = assertThrows(NoSuchElementException.class,
                () -> config.requiredValueOf("db.url"));
        // The message is "Missing required configuration value " followed by the key.
        assertEquals("Missing required configuration value db.url", ex.getMessage());
        assertThrows(NoSuchElementException.class, () -> config.requiredIntValueOf("a"));
        assertThrows(NoSuchElementException.class, () -> config.requiredLongValueOf("a"));
        assertThrows(NoSuchElementException.class, () -> config.requiredBooleanValueOf("a"));
        assertThrows(NoSuchElementException.class, () -> config.requiredDoubleValueOf("a"));
    }

    @Test
    void withPrefixGivesViewsOfTheMap() {
        KeyValueConfiguration config = KeyValueConfiguration.backedBy(
                Map.of("db", "x", "db.pool.size", "5", "db.url", "jdbc:x"));

        KeyValueConfiguration db = config.withPrefix("db.");
        assertEquals(Optional.of("jdbc:x"), db.valueOf("url"));
        assertEquals(Optional.of(5), db.withPrefix("pool.").intValueOf("size"));
        // Nested prefixes concatenate: "db." then "pool." is equal to a single "db.pool." view.
        assertEquals(config.withPrefix("db.pool."), db.withPrefix("pool."));
        // An empty prefix returns the same instance rather than a new view.
        assertSame(config, config.withPrefix(""));
        assertSame(db, db.withPrefix(""));

        // No key starts with "none.", so the view is of the empty configuration's class.
        assertEquals(KeyValueConfiguration.empty().getClass(), config.withPrefix("none.").getClass());
        // The prefix matches the key "db.pool.size" exactly, but the empty remaining key is not
        // found.
        assertEquals(Optional.empty(), config.withPrefix("db.pool.size").valueOf(""));
        assertEquals(Optional.empty(), db.withPrefix("none.").valueOf("size"));
    }
}
