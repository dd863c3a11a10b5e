/*
 * Shared helpers for this package: one JNDI InitialContext that all callers share, and the message
 * for missing required values.
 */
package at.mimetor.commons.config.keyvalue;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

final class Utils {

    private static final class InitialContextHolder {
        /**
         * The holder class creates the context on first use only. If creation throws, later
         * accesses fail with class initialization errors.
         */
        private static final Context INSTANCE = initialContext();
        static private Context initialContext() {
            try {
                return new InitialContext();
            } catch (final NamingException ex) {
                throw new SourceException(ex);
            }
        }
    }

    private Utils() {}

    public static Context initialContextSingleton() {
        return InitialContextHolder.INSTANCE;
    }

    public static String requiredValueNotDefinedMessage(final String name) {
        // For example, "db.url" gives "Missing required configuration value db.url".
        return "Missing required configuration value ".concat(name);
    }

}
