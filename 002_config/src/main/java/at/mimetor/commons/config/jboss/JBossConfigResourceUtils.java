package at.mimetor.commons.config.jboss;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Utility class to resolve project resources from the JBoss configuration directory or the classpath.
 */
public final class JBossConfigResourceUtils {

    /**
     * System property naming the server configuration directory. When it is unset, the property is
     * read as null and the path starts with the text "null".
     */
    public static final String CONFIG_DIR_PROPERTY = "jboss.server.config.dir";
    /**
     * Subdirectory below the configuration directory. The resource name is appended directly after
     * it.
     */
    public static final String CONFIG_DIRECTORY = "/sv/";

    private JBossConfigResourceUtils() {}

    /**
     * Resolve the given path to a resource that contains configuration data.
     * These configurations contain project values that might be tweaked by the system administrator depending on the
     * system.
     * @param name path to the resource
     * @return URI of the file in the configuration directory, otherwise of the classpath resource.
     * Might return null when the resource has not been found.
     */
    public static URI getResource(final String name) {
        // search config directory on jboss
        final File file = new File(System.getProperty(CONFIG_DIR_PROPERTY) + CONFIG_DIRECTORY + name);
        // A readable file in the configuration directory wins over the classpath copy, so
        // administrators can override packaged defaults without rebuilding.
        if (file.canRead()) {
            return file.toURI();
        }

        // fall back to default resources
        final URL url = JBossConfigResourceUtils.class.getResource(name);

        if (url != null) {
            try {
                return url.toURI();
            } catch (URISyntaxException ex) {
                // A malformed URL is reported as an exception rather than as null, so null always
                // means "not found".
                throw new IllegalArgumentException("Could not convert URL of Base-Resource to URI", ex);
            }
        }

        return null;
    }

    /**
     * Resolve the given path to a stream for resource that contains configuration data.
     * These configurations contain project values that might be tweaked by the system administrator depending on the
     * system.
     * @param name path to the resource
     * @return Stream to read the resource from, or null when it could not be found or opened. Caller must close this.
     */
    public static InputStream getResourceAsStream(final String name) {
        final URI resource = getResource(name);
        // Returns null for a missing resource and also for one that exists but cannot be opened,
        // so callers cannot tell the two apart.
        if (resource == null) {
            return null;
        }

        try {
             return resource.toURL().openStream();
        } catch (IOException ex) {
            return null; // resource could not be opened
        }
    }

}
