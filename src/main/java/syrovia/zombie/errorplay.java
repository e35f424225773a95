/*
 * _process_globals only returns an empty string, and mostCurrent is never assigned in this class.
 */
package syrovia.zombie;

/** A module of the app that nothing starts here; main reads only these members. */
public class errorplay {
    public static errorplay mostCurrent;

    public static String _process_globals() throws Exception {
        return "";
    }
}
