/*
 * Raised when a checked exception could not be mapped to the wanted form; it keeps the original
 * exception as cause and the failure of the mapping separately.
 */
package at.mimetor.commons.lang.function.throwing;

public final class ThrewUnmappableCheckedException extends ThrewCheckedException {

  private static final long serialVersionUID = 1L;

  private final Exception mappingFailureCause;

  ThrewUnmappableCheckedException(final Exception cause, final Exception mappingFailureCause)
  {
    super(cause);
    this.mappingFailureCause = mappingFailureCause;
  }

  public Exception mappingFailureCause()
  {
    return this.mappingFailureCause;
  }
}
