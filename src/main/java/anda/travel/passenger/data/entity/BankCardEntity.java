/*
 * Reply type of the bank-card calls; it declares no fields.
 */
package anda.travel.passenger.data.entity;

public class BankCardEntity {
}
