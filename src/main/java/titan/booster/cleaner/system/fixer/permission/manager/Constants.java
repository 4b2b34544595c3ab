/*
 * Integer codes for permission groups, each distinct, from 1 to 10. The fields are public static
 * but not final, so any code may reassign them, and they cannot be used as switch case labels.
 */
package titan.booster.cleaner.system.fixer.permission.manager;

public class Constants {
    public static int CONTACTS_PERMISSION = 1;
    public static int CALL_LIST_PERMISSION = 8;
    public static int PHONE_PERMISSION = 2;
    public static int STORAGE_PERMISSION = 3;
    public static int LOCATION_PERMISSION = 4;
    public static int MICROPHONE_PERMISSION = 5;
    public static int SENSOR_PERMISSION = 6;
    public static int SMS_PERMISSION = 7;
    public static int CAMERA_PERMISSION = 9;
    public static int CALENDAR_PERMISSION = 10;
}
