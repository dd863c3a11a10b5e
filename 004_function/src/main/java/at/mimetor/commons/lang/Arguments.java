package at.mimetor.commons.lang;

import org.hamcrest.Description;
import org.hamcrest.Matcher;
import org.hamcrest.StringDescription;

/**
 * Checks method arguments against hamcrest matchers.
 */
public final class Arguments {

  private Arguments() {
  }

  /**
   * Returns the value when the matcher matches it; otherwise the IllegalArgumentException names
   * the argument and tells what the matcher expected.
   */
  public static <T> T require(final String name, final T value, final Matcher<? super T> matcher) {
    if (!matcher.matches(value)) {
      final Description description = new StringDescription()
          .appendText("Argument ").appendText(name)
          .appendText(": expected ").appendDescriptionOf(matcher)
          .appendText(" but ");
      matcher.describeMismatch(value, description);
      throw new IllegalArgumentException(description.toString());
    }
    return value;
  }
}
