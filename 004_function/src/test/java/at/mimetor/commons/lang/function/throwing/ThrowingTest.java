/*
 * Checks the throwing functional interfaces. uncheckedOf and toUnchecked turn them into
 * java.util.function types, wrapping checked exceptions in ThrewCheckedException or passing them
 * to an exception mapper, while runtime exceptions pass through unchanged. The tests also cover
 * typed unwrapping with checkedCauseAs, nested ThrewUnmappableCheckedException when a mapper
 * cannot handle the exception, the call order of composition and predicate combinators, and the of
 * adapters. The shared CHECKED instance lets assertSame show that one exception object travels
 * through every wrapper.
 */
package at.mimetor.commons.lang.function.throwing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class ThrowingTest {

  private static final IOException CHECKED = new IOException("io");

  /**
   * Throws the shared instance on every call; the int return lets it serve as a function, a
   * consumer body and a predicate operand.
   */
  private static int failing(String s) throws IOException {
    throw CHECKED;
  }

  @Test
  void uncheckedWrapsCheckedExceptions() {
    Function<String, Integer> function = ThrowingFunction.uncheckedOf(ThrowingTest::failing);
    ThrewCheckedException ex = assertThrows(ThrewCheckedException.class, () -> function.apply("a"));
    // checkedCauseAs returns the wrapped cause cast to the requested type, the same object as
    // getCause.
    assertSame(CHECKED, ex.checkedCauseAs(IOException.class));
    assertSame(CHECKED, ex.getCause());

    // The cause is an IOException, so the cast to InterruptedException fails, and that
    // ClassCastException is kept as the mapping failure cause.
    ThrewUnmappableCheckedException wrongType = assertThrows(ThrewUnmappableCheckedException.class,
        () -> ex.checkedCauseAs(InterruptedException.class));
    assertInstanceOf(ClassCastException.class, wrongType.mappingFailureCause());

    ThrowingRunnable<IOException> runnable = () -> {
      throw CHECKED;
    };
    assertThrows(ThrewCheckedException.class, ThrowingRunnable.uncheckedOf(runnable)::run);
    ThrowingSupplier<String, IOException> supplier = () -> {
      throw CHECKED;
    };
    assertThrows(ThrewCheckedException.class, ThrowingSupplier.uncheckedOf(supplier)::get);
    ThrowingConsumer<String, IOException> consumer = s -> failing(s);
    assertThrows(ThrewCheckedException.class, () -> ThrowingConsumer.uncheckedOf(consumer).accept("a"));
    ThrowingPredicate<String, IOException> predicate = s -> failing(s) > 0;
    assertThrows(ThrewCheckedException.class, () -> ThrowingPredicate.uncheckedOf(predicate).test("a"));
  }

  @Test
  void runtimeExceptionsPassUnchanged() {
    IllegalStateException runtime = new IllegalStateException();
    ThrowingSupplier<String, IOException> supplier = () -> {
      throw runtime;
    };
    // The IllegalStateException is unchecked, so the caller gets that same instance rather than
    // the mapper's result.
    assertSame(runtime, assertThrows(IllegalStateException.class,
        supplier.toUnchecked(ex -> new UncheckedIOException((IOException) ex))::get));
  }

  @Test
  void exceptionMappersTurnCheckedExceptions() {
    Function<String, Integer> mapped = ThrowingFunction.uncheckedOf(ThrowingTest::failing,
        Throwing.typeCheckingExceptionMapper(IOException.class, UncheckedIOException::new));
    assertSame(CHECKED, assertThrows(UncheckedIOException.class, () -> mapped.apply("a")).getCause());

    Function<String, Integer> mismatched = ThrowingFunction.uncheckedOf(ThrowingTest::failing,
        Throwing.typeCheckingExceptionMapper(InterruptedException.class, IllegalStateException::new));
    // There are two levels: the outer exception has CHECKED as its cause and an inner unmappable
    // exception as its mapping failure cause, and the inner one's mapping failure cause is the
    // ClassCastException from the type check.
    ThrewUnmappableCheckedException ex = assertThrows(ThrewUnmappableCheckedException.class,
        () -> mismatched.apply("a"));
    assertSame(CHECKED, ex.getCause());
    ThrewUnmappableCheckedException inner = assertInstanceOf(ThrewUnmappableCheckedException.class,
        ex.mappingFailureCause());
    assertInstanceOf(ClassCastException.class, inner.mappingFailureCause());
  }

  @Test
  void compositionKeepsOrder() throws Exception {
    ThrowingFunction<String, Integer, IOException> length = String::length;
    // The length runs first and the doubling second: "abc" gives 3, then 6.
    assertEquals(6, length.andThen(n -> n * 2).apply("abc"));
    // compose runs its argument first: 2 gives "xx", whose length is 2.
    assertEquals(2, length.<Integer>compose(n -> "x".repeat(n)).apply(2));
    assertThrows(IOException.class, () -> length.andThen(n -> failing("")).apply("a"));

    ThrowingPredicate<String, IOException> empty = String::isEmpty;
    ThrowingPredicate<String, IOException> fails = s -> failing(s) > 0;
    // and short-circuits: "a" is not empty, so fails is not called and no IOException arises.
    assertFalse(empty.and(fails).test("a"));
    // or short-circuits on a true first operand; with "a" below the first operand is false, so
    // fails runs and its IOException propagates unwrapped.
    assertTrue(empty.or(fails).test(""));
    assertTrue(empty.negate().test("a"));
    assertThrows(IOException.class, () -> empty.or(fails).test("a"));

    List<String> calls = new ArrayList<>();
    ThrowingConsumer<String, IOException> first = s -> calls.add("first " + s);
    first.andThen(s -> calls.add("then " + s)).accept("x");
    assertEquals(List.of("first x", "then x"), calls);
  }

  @Test
  void ofAdaptsPlainFunctionalTypes() {
    // of lifts a plain java.util.function type, and toUnchecked converts it back so it can be
    // called without a throws clause.
    assertEquals(3, ThrowingFunction.of(String::length).toUnchecked().apply("abc"));
    assertEquals("s", ThrowingSupplier.of(() -> "s").toUnchecked().get());
    assertTrue(ThrowingPredicate.<String>of(String::isEmpty).toUnchecked().test(""));
    List<String> calls = new ArrayList<>();
    ThrowingConsumer.<String>of(calls::add).toUnchecked().accept("c");
    ThrowingRunnable.of(() -> calls.add("r")).toUnchecked().run();
    assertEquals(List.of("c", "r"), calls);
  }
}
