/*
 * Tagged response with no fields; its type alone marks it.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;

public class SayHelloResponse extends FreshResponse {
}
