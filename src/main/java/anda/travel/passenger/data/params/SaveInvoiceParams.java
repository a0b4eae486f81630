/*
 * An empty class that declares no fields or methods of its own.
 */
package anda.travel.passenger.data.params;

public class SaveInvoiceParams {
}
