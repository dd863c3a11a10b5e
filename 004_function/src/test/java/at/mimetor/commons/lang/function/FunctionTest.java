/*
 * Checks three helpers: Mapping, an immutable key-to-value lookup extended with and; Memoized, a
 * function wrapper that caches results per key or per transformed key; and Functionals, which
 * gives a lambda a target type so that default methods can be chained. The tests use only the
 * public factories.
 */
package at.mimetor.commons.lang.function;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class FunctionTest {

  @Test
  void mappingAndLeavesTheReceiverUnchanged() {
    Mapping<String, Integer> empty = Mapping.empty();
    Mapping<String, Integer> one = empty.and("a", 1);
    Mapping<String, Integer> two = one.and("b", 2);
    // Adding "a" again shadows the earlier 1 in the new mapping, while one and two still answer 1.
    Mapping<String, Integer> three = two.and("a", 3);

    assertEquals(Optional.empty(), empty.apply("a"));
    assertEquals(Optional.of(1), one.apply("a"));
    assertEquals(Optional.empty(), one.apply("b"));
    assertEquals(Optional.of(1), two.apply("a"));
    assertEquals(Optional.of(2), two.apply("b"));
    assertEquals(Optional.of(3), three.apply("a"));
    assertEquals(Optional.of(1), Mapping.of("a", 1).apply("a"));
  }

  @Test
  void mappingsRejectNulls() {
    // Null keys and values are rejected both when a mapping is built and on lookup.
    assertThrows(NullPointerException.class, () -> Mapping.of(null, 1));
    assertThrows(NullPointerException.class, () -> Mapping.empty().apply(null));
    assertThrows(NullPointerException.class, () -> Mapping.of("a", 1).and("b", null));
    assertThrows(NullPointerException.class, () -> Mapping.of("a", 1).and("b", 2).and(null, 3));
  }

  @Test
  void memoizedComputesOncePerKey() {
    List<String> computed = new ArrayList<>();
    Function<String, Integer> length = Memoized.of(s -> {
      computed.add(s);
      return s.length();
    });

    assertEquals(3, length.apply("abc"));
    assertEquals(3, length.apply("abc"));
    assertEquals(List.of("abc"), computed);
    // Memoizing an already memoized function without a transformer returns it unchanged instead of
    // adding a second cache.
    assertSame(length, Memoized.of(length));
  }

  @Test
  void memoizedWithKeyTransformerSharesResultsOfEqualKeys() {
    Function<String, String> lowerCase = String::toLowerCase;
    Function<String, String> first = Memoized.of(s -> s, lowerCase);

    assertEquals("Abc", first.apply("Abc"));
    // "ABC" lowercases to the same key as "Abc", so the cached "Abc" is returned.
    assertEquals("Abc", first.apply("ABC"));
    assertSame(first, Memoized.of(first, lowerCase));
    // A different transformer gives a new wrapper.
    assertNotSame(first, Memoized.of(first, s -> s));
  }

  @Test
  void memoizedRejectsNullResult() {
    Function<String, String> nothing = Memoized.of(s -> null);

    // A null result is refused rather than cached, and the exception message contains the key,
    // here "x".
    assertTrue(assertThrows(NullPointerException.class, () -> nothing.apply("x"))
        .getMessage().contains("x"));
  }

  @Test
  void functionalsGiveLambdasATargetType() {
    // function gives the method reference a Function type so andThen can be called on it: " abc "
    // trims to "abc", whose length is 3.
    assertEquals(3, Functionals.function(String::trim).andThen(String::length).apply(" abc "));
    assertTrue(Functionals.<String>predicate(String::isEmpty).negate().test("a"));
  }
}
