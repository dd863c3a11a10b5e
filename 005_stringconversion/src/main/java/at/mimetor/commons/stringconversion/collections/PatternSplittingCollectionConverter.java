/*
 * Splits text by a regex into tokens, optionally trims them and drops empty ones, and collects
 * them into a collection from the strategy, which is returned read-only. The reverse direction
 * joins elements with the literal separator. A round trip therefore only reproduces the elements
 * when the split pattern matches that separator.
 */
package at.mimetor.commons.stringconversion.collections;

import at.mimetor.commons.lang.Arguments;
import at.mimetor.commons.stringconversion.StringConverter;

import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.hamcrest.Matchers;

/**
 * Converter für eine String-Auflistung, bei der die einzelnen Elemente beliebige Länge haben können und durch ein vordefiniertes- String-Token
 * getrennt sind. Bei aktivem Trimmen werden Tokens, die leer sind, entfernt.
 */
final class PatternSplittingCollectionConverter<T extends Collection<String>> implements StringConverter<T> {

    private final CollectionBuildingStrategy<T> buildingStrategy;
    private final String joinSeparator;
    private final Pattern splitPattern;
    private final boolean trim;

    PatternSplittingCollectionConverter(final CollectionBuildingStrategy<T> buildingStrategy,
            final String joinSeparator, final Pattern splitPattern, final boolean trim) {
        this.buildingStrategy = Arguments.require("buildingStrategy", buildingStrategy, Matchers.notNullValue());
        this.joinSeparator = Arguments.require("joinSeparator", joinSeparator, Matchers.not(Matchers.isEmptyOrNullString()));
        this.splitPattern = Arguments.require("splitPattern", splitPattern, Matchers.notNullValue());
        this.trim = trim;
    }

    @Override
    public T convertFromString(final String encoded) {
        // Pattern.split drops trailing empty strings, so "a,b," yields two tokens even without
        // trimming, while a leading separator yields a leading empty token. Empty input yields one
        // empty token: trimming then gives an empty collection, and without trimming the
        // collection holds "".
        final String[] tokens = splitPattern.split(encoded);
        final T result = buildingStrategy.create(tokens.length);
        for (final String token : tokens) {
            if (trim) {
                final String actual = token.trim();
                // A whitespace-only token is empty after trimming and is skipped. For example, " a
                // , ,b" split on "," gives [a, b].
                if (!actual.isEmpty()) {
                    result.add(actual);
                }
            } else {
                result.add(token);
            }
        }
        return buildingStrategy.makeUnmodifiable(result);
    }

    @Override
    public String convertToString(final T decoded) {
        StringBuilder sb = new StringBuilder();
        Iterator<String> iter = decoded.iterator();
        while (iter.hasNext()) {
            String token = iter.next();
            sb.append(token);
            // The separator is appended only when another element follows, so there is no trailing
            // separator. An empty collection gives "".
            if (iter.hasNext()) {
                sb.append(joinSeparator);
            }
        }
        return sb.toString();
    }
}
