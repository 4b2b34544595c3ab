/*
 * Changes a static counter: it adds 5 when the argument mod 5 is 1 and subtracts 1 otherwise.
 */
package titan.booster.cleaner.system.fixer;

public class TitanCounter {
    private static int counter = 0;

    public static void increase(int randomInt) {
        if (randomInt % 5 == 1) {
            counter += 5;
        } else {
            counter = counter - 1;
        }
    }
}
