/*
 * Interface whose constant a is an empty anonymous implementation.
 */
package bt;

public interface k_2 {
    k_2 a = new k_2() {
    };
}
