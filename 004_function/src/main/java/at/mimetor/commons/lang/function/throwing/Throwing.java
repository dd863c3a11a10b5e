package at.mimetor.commons.lang.function.throwing;

import static java.util.Objects.requireNonNull;

import java.util.function.Function;

/**
 * Common base of the throwing functional interfaces: toUnchecked turns one into its plain
 * counterpart, and the no-argument form wraps checked exceptions in ThrewCheckedException.
 */
public interface Throwing<E extends Exception, T> {

  default T toUnchecked() {
    return toUnchecked(ThrewCheckedException::new);
  }

  T toUnchecked(Function<? super Exception, ? extends RuntimeException> exceptionMapper);

  static <E extends Exception> Function<? super Exception, ? extends RuntimeException> typeCheckingExceptionMapper(
      final Class<E> exceptionType,
      final Function<? super E, ? extends RuntimeException> typedMapper)
  {
    requireNonNull(exceptionType, "exceptionType");
    requireNonNull(typedMapper, "typedMapper");

    // The returned mapper casts each exception to the expected type first, so an exception of any
    // other type escapes as ThrewUnmappableCheckedException and never reaches typedMapper.
    return ex -> {
      try {
        return typedMapper.apply(exceptionType.cast(ex));
      } catch (ClassCastException classCastEx) {
        throw new ThrewUnmappableCheckedException(ex, classCastEx);
      }
    };
  }
}
