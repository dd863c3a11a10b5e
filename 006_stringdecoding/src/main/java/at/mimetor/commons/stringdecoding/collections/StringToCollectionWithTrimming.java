/*
 * Splits text with the stored pattern and collects the tokens. By default each token is trimmed
 * and empty ones are dropped, while the nested WithoutTrimming subclass passes tokens through
 * unchanged. Instances never change; each with method returns this when nothing differs, and
 * otherwise builds a new instance that keeps the same collector.
 */
package at.mimetor.commons.stringdecoding.collections;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collector;
import java.util.stream.Stream;

class StringToCollectionWithTrimming<T extends Collection<String>> implements StringToCollection<T> {
    protected final Collector<String, ?, T> collector;
    protected final Pattern splitPattern;


    StringToCollectionWithTrimming(final Collector<String, ?, T> collector, final Pattern splitPattern) {
        this.collector = collector;
        this.splitPattern = splitPattern;
    }


    /**
     * WithoutTrimming overrides this hook. Splitting "a , ,b" on "," gives "a ", " " and "b",
     * which become "a" and "b".
     */
    protected Stream<String> decoratedStream(final Stream<String> tokenStream) {
        return tokenStream
                .map(String::trim)
                .filter(token -> !token.isEmpty());
    }


    @Override
    public T decode(final String encoded) {
        // Pattern.split drops trailing empty strings but keeps a leading one when the input starts
        // with a separator, so " x y" gives "", "x" and "y". Empty input gives a single "".
        // Trimming filters these out, while WithoutTrimming collects them.
        final String[] tokens = splitPattern.split(encoded);
        return decoratedStream(Arrays.stream(tokens))
                .collect(collector);
    }


    @Override
    public StringToCollection<T> withoutTrimming() {
        return new WithoutTrimming<>(collector, splitPattern);
    }


    @Override
    public StringToCollection<T> withTrimming() {
        return this;
    }


    @Override
    public StringToCollection<T> withSplitPattern(final Pattern pattern) {
        Objects.requireNonNull(pattern, "pattern");

        return new StringToCollectionWithTrimming<>(collector, pattern);
    }


    private static final class WithoutTrimming<U extends Collection<String>> extends StringToCollectionWithTrimming<U> {
        private WithoutTrimming(final Collector<String, ?, U> collector, final Pattern splitPattern) {
            super(collector, splitPattern);
        }


        @Override
        public StringToCollection<U> withTrimming() {
            return new StringToCollectionWithTrimming<>(collector, splitPattern);
        }


        @Override
        public StringToCollection<U> withoutTrimming() {
            return this;
        }


        @Override
        public StringToCollection<U> withSplitPattern(final Pattern pattern) {
            Objects.requireNonNull(pattern, "pattern");

            return new WithoutTrimming<>(collector, pattern);
        }


        @Override
        protected Stream<String> decoratedStream(final Stream<String> tokenStream) {
            return tokenStream;
        }
    }
}
