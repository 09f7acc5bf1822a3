/*
 * Key names for values stored with Operations.savePreference and read with readPreferences.
 */
package eldatix.com.muslimazkarandroid;

public class C {
    public static String purchasedadsid = "PURCHASEDADSID";
    public static String lastAdtime = "LASTADTIME";
    public static String startupad = "STARTUPAD";
    public static String fontsize = "FONTSIZE";
}
