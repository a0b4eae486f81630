/*
 * Kinds of map passed to MapFragment.newInstance; HOME is the only one.
 */
package anda.travel.passenger.module.map;

public enum MapType {
    HOME
}
