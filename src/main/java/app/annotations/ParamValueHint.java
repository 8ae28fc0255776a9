/*
 * Runtime-retained parameter annotation carrying a required string value and a flag, false unless
 * set, for allowing unsafe non-ASCII values.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParamValueHint {
  abstract public java.lang.String value();
  abstract public boolean allowUnsafeNonAsciiValues() default false;
}
