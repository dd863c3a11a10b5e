/*
 * Checks that resource lookup prefers a file in the "sv" subdirectory of the directory named by
 * the config-dir system property over the classpath resource of the same name. A name found in
 * neither place yields null from both lookup methods.
 */
package at.mimetor.commons.config.jboss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JBossConfigResourceUtilsTest {

    private static final String NAME = "/jboss-resource.properties";

    /**
     * Reads the whole stream as UTF-8 and trims it, so a trailing newline in the file does not
     * affect the comparison.
     */
    private static String read(String name) throws IOException {
        try (InputStream in = JBossConfigResourceUtils.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    @Test
    void configDirFileWinsOverClasspath(@TempDir Path configDir) throws IOException {
        System.setProperty(JBossConfigResourceUtils.CONFIG_DIR_PROPERTY, configDir.toString());
        assertEquals("value=classpath", read(NAME));

        // The leading slash is stripped because Path.resolve with an absolute name would discard
        // configDir/sv.
        Path file = Files.createDirectory(configDir.resolve("sv")).resolve(NAME.substring(1));
        Files.writeString(file, "value=config dir");
        assertEquals(file.toUri(), JBossConfigResourceUtils.getResource(NAME));
        assertEquals("value=config dir", read(NAME));

        assertNull(JBossConfigResourceUtils.getResource("/missing.properties"));
        assertNull(JBossConfigResourceUtils.getResourceAsStream("/missing.properties"));
    }
}
