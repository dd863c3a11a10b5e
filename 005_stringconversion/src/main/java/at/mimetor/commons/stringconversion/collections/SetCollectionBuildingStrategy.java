/*
 * Supplies a HashSet sized for the token count and wraps it read-only. Duplicate tokens collapse
 * into one, and input order is not kept.
 */
package at.mimetor.commons.stringconversion.collections;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Konvertierungsstrategie für Strings die als Inhalt Sets haben.
 */
enum SetCollectionBuildingStrategy implements CollectionBuildingStrategy<Set<String>> {
    SINGLETON;

    @Override
    public Set<String> create(int size) {
        // The size is only an initial capacity. With trimming, fewer elements than this may be
        // added.
        return new HashSet<String>(size);
    }

    @Override
    public Set<String> makeUnmodifiable(Set<String> collection) {
        return Collections.unmodifiableSet(collection);
    }
}
