/*
 * Sort orders for the trick list: by name, favourite flag or completion time, each either way.
 */
package se.drademex.tricktip.tricktip;

public enum Order {
    LEX_ASC,
    LEX_DESC,
    FAV_FIRST,
    FAV_LAST,
    FINISHED_FIRST,
    FINISHED_LAST
}
