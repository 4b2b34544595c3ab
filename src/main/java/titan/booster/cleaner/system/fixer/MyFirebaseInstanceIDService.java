/*
 * Declares an empty class with no fields or methods.
 */
package titan.booster.cleaner.system.fixer;

public class MyFirebaseInstanceIDService{

}
