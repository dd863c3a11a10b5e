/*
 * Supplies a pre-sized ArrayList that keeps token order and duplicates, and wraps the filled list
 * as a read-only view.
 */
package at.mimetor.commons.stringconversion.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Strategie zum Erzeugen von Listen von Strings.
 */
enum ListCollectionBuildingStrategy implements CollectionBuildingStrategy<List<String>> {
    SINGLETON;

    @Override
    public List<String> create(int size) {
        return new ArrayList<String>(size);
    }

    @Override
    public List<String> makeUnmodifiable(List<String> collection) {
        return Collections.unmodifiableList(collection);
    }
}
