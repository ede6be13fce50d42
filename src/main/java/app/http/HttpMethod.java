/*
 * Lists the nine standard HTTP request methods as enum constants.
 */
package app.http;

public enum HttpMethod {
    GET,
    HEAD,
    POST,
    PUT,
    DELETE,
    CONNECT,
    OPTIONS,
    TRACE,
    PATCH
}
