package at.mimetor.commons.config.keyvalue;

import javax.naming.NamingException;

/**
 * Unchecked wrapper for a failure of the configuration source, such as a JNDI naming error.
 */
public class SourceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    SourceException(final NamingException cause) {
        super(cause);
    }
}
