/*
 * Declares an empty public class with no fields or methods.
 */
package tv.melladex.app.melladex_tv.data;

public class HttpBasicAuthentication {
}
