/*
 * Checks KeyValueConfiguration over a JNDI Context: typed lookups of bound objects and strings,
 * slash-separated names into subcontexts, prefix views built from subcontexts, and the wrapping of
 * NamingException into SourceException. Each test gets a fresh in-memory naming context from
 * bindValues. The static block points InitialContext at the same naming implementation, so
 * backedByInitialContext can also be read.
 */
package at.mimetor.commons.config.keyvalue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Hashtable;
import java.util.Optional;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.naming.NamingContext;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JndiConfigurationTest {

    static {
        // This runs at class load, before any InitialContext is created, because the factory
        // property is read when an InitialContext is built.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.naming.java.javaURLContextFactory");
    }

    private Context context;

    @BeforeEach
    void bindValues() throws NamingException {
        context = new NamingContext(new Hashtable<>(), "test");
        // Bound as an Integer object, not a string; the test below shows intValueOf accepts it
        // while longValueOf gives empty, so a bound object is not widened to another type.
        context.bind("port", 8080);
        // Bound as a string, which the typed getters parse, so requiredLongValueOf returns 30.
        context.bind("timeout", "30");
        context.bind("plain", "text");
        // An empty subcontext; a prefix naming it gives an EmptyConfiguration, as a missing prefix
        // does.
        context.createSubcontext("empty");
        Context db = context.createSubcontext("db");
        db.bind("url", "jdbc:x");
        db.bind("debug", Boolean.TRUE);
    }

    @Test
    void readsTypedAndStringBindings() {
        KeyValueConfiguration config = KeyValueConfiguration.backedBy(context);

        assertEquals(Optional.of(8080), config.intValueOf("port"));
        assertEquals(Optional.empty(), config.longValueOf("port"));
        assertEquals(30L, config.requiredLongValueOf("timeout"));
        assertEquals(Optional.of("jdbc:x"), config.valueOf("db/url"));
        assertEquals(Optional.empty(), config.valueOf("missing"));
    }

    @Test
    void pathPrefixScansTheBindings() {
        KeyValueConfiguration config = KeyValueConfiguration.backedBy(context);

        KeyValueConfiguration db = config.withPrefix("db/");
        assertEquals(Optional.of("jdbc:x"), db.valueOf("url"));
        assertEquals(Optional.of(true), db.booleanValueOf("debug"));
        assertInstanceOf(EmptyConfiguration.class, config.withPrefix("empty/"));
        assertInstanceOf(EmptyConfiguration.class, config.withPrefix("missing/"));
    }

    @Test
    void otherNamingFailuresBecomeSourceException() {
        KeyValueConfiguration config = KeyValueConfiguration.backedBy(context);

        assertInstanceOf(NamingException.class,
                assertThrows(SourceException.class, () -> config.valueOf("plain/x")).getCause());
        // "plain" is a string, not a context, so descending into it raises a naming error that is
        // wrapped, whereas a missing name only gives empty.
        assertThrows(SourceException.class, () -> config.withPrefix("plain/"));
    }

    @Test
    void initialContextIsRead() throws NamingException {
        // new InitialContext uses the factory set in the static block, so this binding is visible
        // through backedByInitialContext.
        new InitialContext().bind("initial.name", "from initial context");

        assertEquals("from initial context",
                KeyValueConfiguration.backedByInitialContext().requiredValueOf("initial.name"));
    }
}
