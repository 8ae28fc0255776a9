/*
 * Runtime-retained parameter marker whose only element is a boolean flag, false by default, so
 * reflection can read it at run time.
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
public @interface UnsafeNonAsciiParam {
  abstract public boolean allowUnsafeNonAsciiValues() default false;
}
