package at.mimetor.commons.stringconversion.collections;

import java.util.Collection;

/**
 * Strategie-Interface, um den Collection-Konverter mit unterschiedlichen Typen von Collections zu benutzen.
 *
 * @param <T> Collection-Typ
 */
interface CollectionBuildingStrategy<T extends Collection<String>> {
    /**
     * size is only a capacity hint, taken from the token count.
     */
    T create(int size);

    T makeUnmodifiable(T collection);
}
