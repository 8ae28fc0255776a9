/*
 * Interface whose constant a is an empty anonymous implementation shared through that static
 * field.
 */
package bt;

public interface p_2 {
    p_2 a = new p_2() {
    };
}
