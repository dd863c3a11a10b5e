/*
 * Unchecked wrapper that carries a checked exception out of a lambda; checkedCauseAs lets the
 * catcher get the cause back as a chosen exception type.
 */
package at.mimetor.commons.lang.function.throwing;

public class ThrewCheckedException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  private final Exception checkedCause;

  ThrewCheckedException(Exception cause)
  {
    super(cause);
    assert !(cause instanceof RuntimeException) : "unchecked Exception erhalten";
    this.checkedCause = cause;
  }

  public final <T extends Exception> T checkedCauseAs(Class<T> causeType) {
    try {
      return causeType.cast(this.checkedCause);
    } catch (ClassCastException ex) {
      // When the cause is not of the requested type, the ClassCastException is kept alongside the
      // original cause.
      throw new ThrewUnmappableCheckedException(this.checkedCause, ex);
    }
  }
}
