/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package tv.melladex.app.melladex_tv.models;

public class PaymentData {
}
