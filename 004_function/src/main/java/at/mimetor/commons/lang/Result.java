package at.mimetor.commons.lang;

import static java.util.Objects.requireNonNull;

import at.mimetor.commons.lang.function.throwing.ThrowingFunction;
import at.mimetor.commons.lang.function.throwing.ThrowingSupplier;

import java.util.function.Function;

/**
 * Holds either a value or the exception that was thrown while computing it. An exception thrown by
 * the function given to map or recover becomes the failure of the returned result.
 */
public final class Result<T> {

  private final T value;

  private final Exception failure;

  private Result(final T value, final Exception failure) {
    this.value = value;
    this.failure = failure;
  }

  public static <T> Result<T> of(final ThrowingSupplier<? extends T, ?> supplier) {
    requireNonNull(supplier, "supplier");
    try {
      return new Result<T>(supplier.get(), null);
    } catch (Exception ex) {
      return new Result<T>(null, ex);
    }
  }

  /**
   * A failure is passed over; the mapper is not called.
   */
  public <R> Result<R> map(final ThrowingFunction<? super T, ? extends R, ?> mapper) {
    requireNonNull(mapper, "mapper");
    return failure == null ? of(() -> mapper.apply(value)) : new Result<R>(null, failure);
  }

  public <R> Result<R> flatMap(final Function<? super T, Result<R>> mapper) {
    requireNonNull(mapper, "mapper");
    return failure == null ? mapper.apply(value) : new Result<R>(null, failure);
  }

  /**
   * A value is kept. On a failure the recovery runs on the exception; if it throws, the result
   * fails again with that exception, so a following recover is tried.
   */
  public Result<T> recover(final ThrowingFunction<? super Exception, ? extends T, ?> recovery) {
    requireNonNull(recovery, "recovery");
    return failure == null ? this : of(() -> recovery.apply(failure));
  }

  public <X extends Exception> T orElseThrow(final Function<? super Exception, X> exceptionMapper) throws X {
    requireNonNull(exceptionMapper, "exceptionMapper");
    if (failure != null) {
      throw exceptionMapper.apply(failure);
    }
    return value;
  }
}
