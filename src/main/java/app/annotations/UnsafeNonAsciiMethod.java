/*
 * Runtime-retained method annotation holding a required array of strings, plus an
 * allowUnsafeNonAsciiValues flag that stays false unless a use site sets it.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UnsafeNonAsciiMethod {
  abstract public java.lang.String[] value();
  abstract public boolean allowUnsafeNonAsciiValues() default false;
}
