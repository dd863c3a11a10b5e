package at.mimetor.commons.stringconversion.collections;

import at.mimetor.commons.lang.Arguments;
import at.mimetor.commons.stringconversion.StringConverter;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.hamcrest.Matchers;

/**
 * Builder zur Erzeugung von {@link StringConverter}-Instanzen für konkrete Collection-Typen.
 *
 * @param <T> Collection-Typ
 */
public final class CollectionConverterBuilder<T extends Collection<String>> {
    public static final String DEFAULT_SEPARATOR = " ";
    public static final boolean DEFAULT_TRIM = true;

    /**
     * All fields are final and each with-method returns a new builder, so one builder can serve as
     * a shared template.
     */
    private final CollectionBuildingStrategy<T> buildingStrategy;
    private final String joinSeparator;
    /**
     * null means splitting at the join separator, taken literally; see build().
     */
    private final Pattern splitPattern;
    private final boolean trim;

    private CollectionConverterBuilder(CollectionBuildingStrategy<T> buildingStrategy, String joinSeparator, Pattern splitPattern, boolean trim) {
        this.buildingStrategy = buildingStrategy;
        this.joinSeparator = joinSeparator;
        this.splitPattern = splitPattern;
        this.trim = trim;
    }

    /**
     * Erzeugt einen {@link CollectionConverterBuilder} für einen angegebenen Variablentyp. Als Typ-Parameter werden nur {@code List},
     * {@code Set} und {@code Collection} unterstützt. Der Builder erzeugt dann Instanzen einer Implementationen von {@link ArrayList},
     * {@link HashSet}.
     * 
     * @param <T> Typ-Parameter des {@link StringConverter}s
     * @param clazz Typ-Klasse für die Erzeugung von Collections
     * @return Builder-Instanz
     * @throws IllegalArgumentException wenn {@code clazz} keine der unterstützten Klassen hat
     */
    public static <T extends Collection<String>> CollectionConverterBuilder<T> forType(Class<? super T> clazz) {
        // Starts with a single space as separator and trimming on, so "a  b" decodes to [a, b].
        return new CollectionConverterBuilder<T>(buildingStrategyForType(clazz), DEFAULT_SEPARATOR, null, DEFAULT_TRIM);
    }

    /**
     * Erzeugt einen neuen Builder mit gleichen Einstellungen wie dieser, jedoch wird der angegebene Wert als Trennzeichen zwischen den
     * Collection-Elementen verwendet.
     * 
     * @param separator Trennzeichen zwischen den Tokens
     * @return neuer Builder mit geändertem Trennzeichen
     */
    public CollectionConverterBuilder<T> withJoinSeparator(String separator) {
        Arguments.require("separator", separator, Matchers.not(Matchers.isEmptyOrNullString()));
        // Keeps an explicit split pattern if one was set. Otherwise build() splits at this
        // separator.
        return new CollectionConverterBuilder<T>(buildingStrategy, separator, splitPattern, trim);
    }

    /**
     * Erzeugt einen neuen Builder mit gleichen Einstellungen wie dieser, wobei der angegebene Wert als Trennzeichen (mit
     * java-Regex-Pattern) zwischen den Elementen für die Erzeugung verwendet wird.
     * 
     * @param pattern Pattern, nach dem aufgeteilt wird
     * @return neuer Builder mit geändertem Trennzeichen
     */
    public CollectionConverterBuilder<T> withSplitPattern(Pattern pattern) {
        Arguments.require("pattern", pattern, Matchers.not(Matchers.nullValue()));
        return new CollectionConverterBuilder<T>(buildingStrategy, joinSeparator, pattern, trim);
    }

    /**
     * Erzeugt einen neuen Builder mit gleichen Einstellungen wie dieser, wobei der angegebene Wert als Trennzeichen (mit java-Regex-Pattern)
     * zwischen den Elementen für die Erzeugung verwendet wird.
     * 
     * @param pattern Pattern, nach dem aufgeteilt wird
     * @return neuer Builder mit geändertem Trennzeichen
     */
    public CollectionConverterBuilder<T> withSplitPattern(String pattern) {
        Arguments.require("pattern", pattern, Matchers.not(Matchers.isEmptyOrNullString()));
        // Pattern.compile throws PatternSyntaxException for an invalid expression here, not later
        // during conversion.
        return new CollectionConverterBuilder<T>(buildingStrategy, joinSeparator, Pattern.compile(pattern), trim);
    }

    /**
     * Erzeugt einen neuen Builder mit gleichen Einstellungen wie dieser, der Collection-Element aber trimmt.
     * 
     * @return neuer Builder mit aktiviertem Trimmen
     */
    public CollectionConverterBuilder<T> withTrimming() {
        return new CollectionConverterBuilder<T>(buildingStrategy, joinSeparator, splitPattern, true);
    }

    /**
     * Erzeugt einen neuen Builder mit gleichen Einstellungen wie dieser, der Collection-Element aber nicht trimmt.
     * 
     * @return neuer Builder mit deaktiviertem Trimmen
     */
    public CollectionConverterBuilder<T> withoutTrimming() {
        return new CollectionConverterBuilder<T>(buildingStrategy, joinSeparator, splitPattern, false);
    }

    /**
     * Erzeugt den {@link StringConverter}.
     * 
     * @return {@link StringConverter} mit den im Builder definierten Eigenschaften
     */
    public StringConverter<T> build() {
        // ohne eigenes Split-Pattern wird am Trennzeichen als Literal aufgeteilt
        Pattern pattern = splitPattern != null ? splitPattern : Pattern.compile(Pattern.quote(joinSeparator));
        // Join and split settings are independent: a custom split pattern is never used for
        // joining.
        return new PatternSplittingCollectionConverter<T>(buildingStrategy, joinSeparator, pattern, trim);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Collection<String>> CollectionBuildingStrategy<T> buildingStrategyForType(final Class<? super T> type) {
        // Matches the exact class only, so subtypes such as ArrayList or HashSet are rejected
        // below.
        if (type.equals(List.class)) {
            // The cast bridges the enum's fixed List<String> type to T. The equals check above
            // ties T to List.
            return (CollectionBuildingStrategy<T>) ListCollectionBuildingStrategy.SINGLETON;
        }

        // Collection is backed by a HashSet, so duplicates collapse and element order is not kept.
        if (type.equals(Set.class) || type.equals(Collection.class)) {
            return (CollectionBuildingStrategy<T>) SetCollectionBuildingStrategy.SINGLETON;
        }

        throw new IllegalArgumentException("Es werden aktuell nur die folgenden Typen unterstützt: " + List.class.getName() + ", "
                + Set.class.getName() + ", " + Collection.class.getName());
    }

}
