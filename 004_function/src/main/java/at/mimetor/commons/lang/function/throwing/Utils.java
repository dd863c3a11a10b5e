/*
 * Shared conversion step used by every toUnchecked lambda in this package.
 */
package at.mimetor.commons.lang.function.throwing;

import java.util.function.Function;

final class Utils {

  private Utils() {
  }

  static <E extends Exception> RuntimeException toUnchecked(
      final Exception ex,
      final Function<? super Exception, ? extends RuntimeException> exceptionMapper)
  {
    // Runtime exceptions need no mapping and are returned as they are.
    if (ex instanceof RuntimeException) { return (RuntimeException) ex; }

    try {
      return exceptionMapper.apply(ex);
    } catch (Exception mappingEx) {
      // If the mapper itself throws, both the original exception and the mapping failure are kept.
      throw new ThrewUnmappableCheckedException(ex, mappingEx);
    }
  }
}
