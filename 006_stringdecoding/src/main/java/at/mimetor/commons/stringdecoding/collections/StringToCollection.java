/*
 * Splits a string by a regex and gathers the tokens with a Collector. collectedBy starts out
 * splitting on runs of Unicode white space with trimming on, and each with method yields a variant
 * with another pattern or trimming setting.
 */
package at.mimetor.commons.stringdecoding.collections;

import at.mimetor.commons.stringdecoding.StringTo;

import java.util.Collection;
import java.util.regex.Pattern;
import java.util.stream.Collector;

public interface StringToCollection<T extends Collection<String>> extends StringTo<T> {
    Pattern DEFAULT_PATTERN = Pattern.compile("\\p{IsWhite_Space}+");

    static <T extends Collection<String>> StringToCollection<T> collectedBy(final Collector<String, ?, T> collector) {
        return new StringToCollectionWithTrimming<>(collector, DEFAULT_PATTERN);
    }

    StringToCollection<T> withSplitPattern(final Pattern pattern);


    StringToCollection<T> withTrimming();


    StringToCollection<T> withoutTrimming();
}
