/*
 * An empty type with no fields, emitted by the remote source's upgrade check.
 */
package anda.travel.passenger.data.entity;

public class UpgradeEntity {
}
